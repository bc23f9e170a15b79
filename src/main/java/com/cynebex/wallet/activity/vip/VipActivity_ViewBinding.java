/*
 * Assigns VipActivity's five annotated view fields from the source view and clears them again in
 * unbind. No click listeners are wired here, so the submit button's handling is set elsewhere.
 */
package com.cynebex.wallet.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.widget.image.NetworkImageView;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch fails as soon as binding runs.
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", NetworkImageView.class);
    target.totalVipNumberTv = Utils.findRequiredViewAsType(source, R.id.totalVipNumberTv, "field 'totalVipNumberTv'", TextView.class);
    target.vipTipsTv = Utils.findRequiredViewAsType(source, R.id.vipTipsTv, "field 'vipTipsTv'", TextView.class);
    target.expireTimeTv = Utils.findRequiredViewAsType(source, R.id.expireTimeTv, "field 'expireTimeTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerIv = null;
    target.totalVipNumberTv = null;
    target.vipTipsTv = null;
    target.expireTimeTv = null;
    target.submitBtn = null;

    this.target = null;
  }
}
