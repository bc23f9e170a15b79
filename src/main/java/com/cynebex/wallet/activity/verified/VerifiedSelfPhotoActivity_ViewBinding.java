/*
 * Looks up each annotated view of VerifiedSelfPhotoActivity inside the source view and assigns it
 * to the matching field. It also hooks the submit button and the protocol link to their handler
 * methods. unbind undoes the assignments and the listeners.
 */
package com.cynebex.wallet.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.view.AccentButton;

public class VerifiedSelfPhotoActivity_ViewBinding<T extends VerifiedSelfPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit button so unbind can detach its click listener.
   */
  private View view2131624077;

  /**
   * Keeps the protocol text view, which has no field in the activity, so unbind can detach its
   * listener.
   */
  private View view2131624095;

  @UiThread
  public VerifiedSelfPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so layout mismatches fail at bind time.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", VerifiedProgressView.class);
    target.selfPhotoView = Utils.findRequiredViewAsType(source, R.id.selfPhotoView, "field 'selfPhotoView'", VerifiedPhotoView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", CardInputView.class);
    target.idNumberView = Utils.findRequiredViewAsType(source, R.id.idNumberView, "field 'idNumberView'", CardInputView.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agreeCb, "field 'agreeCb'", CheckBox.class);
    // One lookup serves both the submitBtn field and its click handler.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    view2131624077 = view;
    // The debouncing listener drops repeat clicks that arrive before clicking is re-enabled, so a
    // fast double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lookProtocolTv, "method 'onLookProtocolClick'");
    view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookProtocolClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.selfPhotoView = null;
    target.nameView = null;
    target.idNumberView = null;
    target.agreeCb = null;
    target.submitBtn = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131624077.setOnClickListener(null);
    view2131624077 = null;
    view2131624095.setOnClickListener(null);
    view2131624095 = null;

    this.target = null;
  }
}
