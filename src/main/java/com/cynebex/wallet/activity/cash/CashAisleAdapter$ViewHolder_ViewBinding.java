/*
 * Fills a CashAisleAdapter row holder's four views, looked up by id in the inflated row, when the
 * holder is built; unbind nulls them and forgets the holder.
 */
package com.cynebex.wallet.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the tick and the three texts of a channel row.
 */
public class CashAisleAdapter$ViewHolder_ViewBinding<T extends CashAisleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CashAisleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws, naming the field, if the row layout lacks the id or the view's class does
    // not match.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.statusIv, "field 'statusIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.feeTv, "field 'feeTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limitTv, "field 'limitTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusIv = null;
    target.titleTv = null;
    target.feeTv = null;
    target.limitTv = null;

    this.target = null;
  }
}
