/*
 * Binds the cancel button of an AisleActivity so that a click calls its onCancelClick, and undoes
 * this binding in unbind.
 */
package com.cynebex.wallet.activity.aisle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class AisleActivity_ViewBinding<T extends AisleActivity> implements Unbinder {
  protected T target;

  private View view2131492904;

  @UiThread
  public AisleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error if the layout has no cancelTv view. The debouncing listener
    // ignores further clicks that arrive right after the first.
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCancelClick'");
    view2131492904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131492904.setOnClickListener(null);
    view2131492904 = null;

    this.target = null;
  }
}
