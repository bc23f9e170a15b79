/*
 * Fills WithdrawActivity's balance, amount, card and tips fields from its layout and routes submit
 * taps to onSubmitClick, which validates the amount before any withdrawal is sent. unbind clears
 * the fields and removes the listener. The target's fields and onSubmitClick are package-private,
 * so this class must stay in the activity's package to reach them.
 */
package com.cynebex.wallet.activity.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.MoneyEditText;

/**
 * Links the withdraw screen's views and its submit click. Every id must exist in the layout, or
 * construction throws.
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * The button is held only so that unbind can remove its listener. The activity itself has no
   * field for it.
   */
  private View viewSubmitBtn;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    // amountEt must be a MoneyEditText, because onSubmitClick reads the entered amount through its
    // getMoney.
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.amountEt, "field 'amountEt'", MoneyEditText.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.cardTv, "field 'cardTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    viewSubmitBtn = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends one withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target is the final constructor parameter captured by the listener. A tap that
        // arrives after unbind still calls the activity, but the fields it reads are null by then.
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check runs before anything is cleared, so a second call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balanceTv = null;
    target.amountEt = null;
    target.cardTv = null;
    target.tipsTv = null;

    // Removing the listener drops the button's reference to the target through the anonymous
    // listener.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
