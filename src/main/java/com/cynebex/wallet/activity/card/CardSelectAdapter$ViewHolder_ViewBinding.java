/*
 * Binds the nine view fields of a CardSelectAdapter row holder to the views with matching ids
 * inside one inflated row, and clears them again on unbind.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.RoundImageView;

public class CardSelectAdapter$ViewHolder_ViewBinding<T extends CardSelectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bgColorIv = Utils.findRequiredViewAsType(source, R.id.bgColorIv, "field 'bgColorIv'", ImageView.class);
    target.mainCardIv = Utils.findRequiredViewAsType(source, R.id.mainCardIv, "field 'mainCardIv'", ImageView.class);
    target.setMainBt = Utils.findRequiredViewAsType(source, R.id.setMainBt, "field 'setMainBt'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.footerDividerView = Utils.findRequiredView(source, R.id.footerDividerView, "field 'footerDividerView'");
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.cardNumTv, "field 'cardNumTv'", TextView.class);
    target.deleteBt = Utils.findRequiredViewAsType(source, R.id.deleteBt, "field 'deleteBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the check, so a second unbind() finds null and
    // throws instead of quietly doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgColorIv = null;
    target.mainCardIv = null;
    target.setMainBt = null;
    target.dividerView = null;
    target.footerDividerView = null;
    target.logoIv = null;
    target.nameTv = null;
    target.cardNumTv = null;
    target.deleteBt = null;

    // Clearing the target last is what makes any later unbind() call fail with the exception
    // above.
    this.target = null;
  }
}
