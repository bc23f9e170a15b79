/*
 * Binds SettingActivity's logoutBtn field and wires three buttons to onLogoutClick, onAboutClick
 * and onModifyClick; the local view is reused for each lookup, while each button is also saved in
 * its own field because only those references let unbind remove the listeners later.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.view.AccentButton;

/**
 * Binds SettingActivity's logout button and its three row clicks; each clicked view is kept so
 * unbind can detach its listener.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View viewLogoutBtn;

  private View viewAboutBtn;

  private View viewModifyBtn;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // logoutBtn is both a field and a click target, so one lookup serves both and castView checks
    // its type.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onLogoutClick'");
    // castView throws IllegalStateException if the view found is not an AccentButton.
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", AccentButton.class);
    viewLogoutBtn = view;
    // DebouncingOnClickListener drops a tap that lands before its posted re-enable runs, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutBtn, "method 'onAboutClick'");
    viewAboutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn, "method 'onModifyClick'");
    viewModifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoutBtn = null;

    // Detaching all three listeners frees the anonymous classes that capture target; the
    // activity's own logoutBtn field was already nulled above.
    viewLogoutBtn.setOnClickListener(null);
    viewLogoutBtn = null;
    viewAboutBtn.setOnClickListener(null);
    viewAboutBtn = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;

    this.target = null;
  }
}
