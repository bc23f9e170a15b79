/*
 * Binds FindPasswordActivity's mobile field and its submit button from a source view, and undoes
 * that binding. The constructor assigns the field and gives the button a debouncing listener that
 * calls onSubmitAction. unbind then clears the field, detaches the listener and drops the target.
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

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131624091;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    // The button is only a click source, not a field, so it is looked up without a type cast; the
    // view is kept so unbind can detach the listener.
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;

    view2131624091.setOnClickListener(null);
    view2131624091 = null;

    this.target = null;
  }
}
