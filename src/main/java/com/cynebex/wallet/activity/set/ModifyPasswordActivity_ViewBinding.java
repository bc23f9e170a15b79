/*
 * Binds ModifyPasswordActivity's three password fields and its submit button from a source view; a
 * debouncing listener on the button calls onSubmitAction. unbind nulls the fields, detaches the
 * listener and drops the target, and calling it twice throws.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131624091;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.oldPasswordEt, "field 'oldPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.newPasswordEt, "field 'newPasswordEt'", EditText.class);
    target.repeatPasswordEt = Utils.findRequiredViewAsType(source, R.id.repeatPasswordEt, "field 'repeatPasswordEt'", EditText.class);
    // The submit button is only a click source, not a field, so it is looked up without a type
    // cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.sumbitBtn, "method 'onSubmitAction'");
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.repeatPasswordEt = null;

    // The listener is removed before the view reference is dropped, so the cleared activity gets
    // no further clicks.
    view2131624091.setOnClickListener(null);
    view2131624091 = null;

    this.target = null;
  }
}
