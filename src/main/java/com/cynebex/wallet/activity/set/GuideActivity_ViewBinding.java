/*
 * Sets GuideActivity's banner and routes taps on the jump button to onJumpAction; the button
 * itself is kept only here, in viewJumpBtn, so unbind can detach its listener and null both
 * references.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.banner.Banner;

/**
 * Binds GuideActivity's banner and the jump button's click handler, and releases them in unbind.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View viewJumpBtn;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Only a View is required here, so any view class is accepted; the quoted method name appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.jumpBtn, "method 'onJumpAction'");
    viewJumpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    // Removing the listener drops the anonymous class's hold on target.
    viewJumpBtn.setOnClickListener(null);
    viewJumpBtn = null;

    this.target = null;
  }
}
