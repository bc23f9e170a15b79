/*
 * Looks up each view field of VerifiedBankCardActivity by id in the inflated layout and assigns
 * it. The submit button also gets a click listener that calls onSubmitClick. unbind clears every
 * field and the listener; calling it a second time throws.
 */
package com.cynebex.wallet.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.view.AccentButton;

public class VerifiedBankCardActivity_ViewBinding<T extends VerifiedBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the submit button's click listener.
   */
  private View view2131624077;

  @UiThread
  public VerifiedBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws, and the error names the field in the
    // message string.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", VerifiedProgressView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bankCardView, "field 'bankCardView'", VerifiedPhotoView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.accountChildBankView = Utils.findRequiredViewAsType(source, R.id.accountChildBankView, "field 'accountChildBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
    View view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    view2131624077 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.bankCardView = null;
    target.cardNumView = null;
    target.accountBankView = null;
    target.accountChildBankView = null;
    target.mobileView = null;
    target.submitBtn = null;

    // Detaching the listener stops the button from holding a reference to the unbound activity.
    view2131624077.setOnClickListener(null);
    view2131624077 = null;

    this.target = null;
  }
}
