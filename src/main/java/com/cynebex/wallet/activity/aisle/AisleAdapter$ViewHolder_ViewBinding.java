/*
 * Fills the seven view fields of an AisleAdapter.ViewHolder from a row view and clears them again
 * on unbind. Each lookup checks both that the id exists under the source view and that the view
 * has the stated type. So a row layout that lacks one of these ids, or uses another widget type,
 * fails when the holder is built rather than later in getView.
 */
package com.cynebex.wallet.activity.aisle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class AisleAdapter$ViewHolder_ViewBinding<T extends AisleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AisleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitleTv, "field 'subtitleTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.feeTv, "field 'feeTv'", TextView.class);
    target.singleTv = Utils.findRequiredViewAsType(source, R.id.singleTv, "field 'singleTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vipTv, "field 'vipTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.statusIv, "field 'statusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared last and so is null only after a
    // completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.subtitleTv = null;
    target.feeTv = null;
    target.singleTv = null;
    target.vipTv = null;
    target.dayTv = null;
    target.statusIv = null;

    this.target = null;
  }
}
