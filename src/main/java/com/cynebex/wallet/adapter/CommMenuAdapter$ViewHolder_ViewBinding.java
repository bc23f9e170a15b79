/*
 * Binds a menu row's icon, title, subtitle and divider views into its ViewHolder, and nulls them
 * on unbind. The holder's constructor runs this through ButterKnife.bind.
 */
package com.cynebex.wallet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the icon, title, subtitle and bottom gap of a menu row; the gap is bound as a plain View.
 */
public class CommMenuAdapter$ViewHolder_ViewBinding<T extends CommMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitleTv, "field 'subtitleTv'", TextView.class);
    // findRequiredView is used without a type cast, so any view type in the layout fits. The
    // adapter only toggles this view's visibility.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.dividerView = null;

    this.target = null;
  }
}
