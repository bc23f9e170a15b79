/*
 * Fills a TabSwitch's radio group and its left and right buttons from the view it was built on,
 * and sets those fields back to null on unbind; a second unbind throws, since the target is
 * cleared last.
 */
package com.cynebex.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the radio group and its two buttons that TabSwitch inflates into itself.
 */
public class TabSwitch_ViewBinding<T extends TabSwitch> implements Unbinder {
  protected T target;

  @UiThread
  public TabSwitch_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its view is missing or of another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.leftRb = Utils.findRequiredViewAsType(source, R.id.leftRb, "field 'leftRb'", RadioButton.class);
    target.rightRb = Utils.findRequiredViewAsType(source, R.id.rightRb, "field 'rightRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.leftRb = null;
    target.rightRb = null;

    this.target = null;
  }
}
