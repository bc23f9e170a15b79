/*
 * Binds the five input views of a CardCreditAddFrag by id and type, and wires the submit button to
 * onSubmitClick through a debouncing listener. unbind clears all of these again, and any id
 * missing from the layout fails at bind time.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class CardCreditAddFrag_ViewBinding<T extends CardCreditAddFrag> implements Unbinder {
  protected T target;

  private View view2131624077;

  @UiThread
  public CardCreditAddFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", CardInputView.class);
    target.idCardView = Utils.findRequiredViewAsType(source, R.id.idCardView, "field 'idCardView'", CardInputView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
    // The submit view is kept in a field only so that unbind can remove its listener. The fragment
    // itself never receives this view.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    view2131624077 = view;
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
    // Unbinding twice throws, because target becomes null only when a full unbind completes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameView = null;
    target.idCardView = null;
    target.cardNumView = null;
    target.accountBankView = null;
    target.mobileView = null;

    // Removing the listener drops its reference to the fragment, so the button no longer keeps the
    // fragment reachable.
    view2131624077.setOnClickListener(null);
    view2131624077 = null;

    this.target = null;
  }
}
