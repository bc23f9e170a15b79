/*
 * Populates a HomeEntryAdapter holder with the tile's two images and three texts, looked up by id
 * in the tile view; unbind sets all five back to null and drops the holder, after which the
 * holder's views can no longer be drawn into.
 */
package com.cynebex.wallet.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the five views of a home entry tile.
 */
public class HomeEntryAdapter$ViewHolder_ViewBinding<T extends HomeEntryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeEntryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both images are ImageViews, so a layout that puts another widget type under either id makes
    // this constructor throw.
    target.iconBgIv = Utils.findRequiredViewAsType(source, R.id.iconBgIv, "field 'iconBgIv'", ImageView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitleTv, "field 'subtitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Repeat unbinds throw, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBgIv = null;
    target.iconIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.contentTv = null;

    this.target = null;
  }
}
