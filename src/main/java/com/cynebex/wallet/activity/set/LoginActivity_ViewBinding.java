/*
 * Binds LoginActivity's two text fields and its visibility button from a source view. Through
 * debouncing listeners, it routes clicks on four buttons to the activity's handlers. The
 * constructor assigns the fields and keeps each clicked view in its own field so unbind can later
 * detach that view's listener. unbind clears the activity's fields, removes all four listeners and
 * drops the target.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131624101;

  private View view2131624102;

  private View view2131624103;

  private View view2131624104;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each description string names the binding it serves, for the library's report if that view
    // is missing from the layout.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    // The visibility button is both a bound field and a click source, so one lookup serves both:
    // castView checks that it is an ImageButton, and the raw view receives the listener.
    view = Utils.findRequiredView(source, R.id.visibleBtn, "field 'visibleBtn' and method 'onVisiblePasswordClick'");
    target.visibleBtn = Utils.castView(view, R.id.visibleBtn, "field 'visibleBtn'", ImageButton.class);
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisiblePasswordClick();
      }
    });
    // The remaining three buttons are click sources only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginAction'");
    view2131624102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.findPasswordBtn, "method 'onFindPasswordAction'");
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindPasswordAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterAction'");
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.passwordEt = null;
    target.visibleBtn = null;

    // Each stored view loses its listener before its reference is dropped, so later clicks no
    // longer reach the activity.
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624104.setOnClickListener(null);
    view2131624104 = null;

    this.target = null;
  }
}
