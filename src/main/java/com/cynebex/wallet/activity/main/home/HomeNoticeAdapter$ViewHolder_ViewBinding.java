/*
 * Sets a HomeNoticeAdapter holder's single text view from the notice line, by id; unbind nulls it
 * and drops the holder.
 */
package com.cynebex.wallet.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the text of a notice flipper line.
 */
public class HomeNoticeAdapter$ViewHolder_ViewBinding<T extends HomeNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming contentTv, if the line layout has no such id or the view is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTv = null;

    this.target = null;
  }
}
