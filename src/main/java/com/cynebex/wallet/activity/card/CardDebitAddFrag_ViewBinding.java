/*
 * Links CardDebitAddFrag to its layout: the constructor finds each form view by id and assigns it
 * to the matching field, then wires the submit button to onSubmitClick. unbind reverses this and
 * may run once per binding.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class CardDebitAddFrag_ViewBinding<T extends CardDebitAddFrag> implements Unbinder {
  protected T target;

  private View submitBtnView;

  @UiThread
  public CardDebitAddFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups: every id must be in the inflated layout, or binding fails.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", CardInputView.class);
    target.idCardView = Utils.findRequiredViewAsType(source, R.id.idCardView, "field 'idCardView'", CardInputView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.accountChildBankView = Utils.findRequiredViewAsType(source, R.id.accountChildBankView, "field 'accountChildBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nameView = null;
    target.idCardView = null;
    target.cardNumView = null;
    target.accountBankView = null;
    target.accountChildBankView = null;
    target.mobileView = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
