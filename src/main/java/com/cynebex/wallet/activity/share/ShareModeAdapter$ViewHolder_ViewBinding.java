/*
 * Fills a share row's ViewHolder with the row's icon and name views and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor finds and builds this class for the holder.
 */
package com.cynebex.wallet.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the icon and name of a share target.
 */
public class ShareModeAdapter$ViewHolder_ViewBinding<T extends ShareModeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareModeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the item layout has no view with that id or the view is not of the
    // named type, so a layout change fails at inflation.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
