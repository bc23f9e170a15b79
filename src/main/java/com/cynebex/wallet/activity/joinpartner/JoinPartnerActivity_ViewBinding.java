/*
 * Wires JoinPartnerActivity's views and click handlers to a given root view, and removes them
 * again in unbind. The constructor looks up the checkbox, the submit button and the agreement text
 * view. Utils throws if a required id is missing or has the wrong type. Clicks pass through
 * DebouncingOnClickListener to onSubmitClick and onLookProtocolClick. unbind nulls the fields and
 * listeners and may run only once.
 */
package com.cynebex.wallet.activity.joinpartner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.view.AccentButton;

public class JoinPartnerActivity_ViewBinding<T extends JoinPartnerActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button view so unbind can detach its click listener.
   */
  private View view2131624077;

  /**
   * Holds the agreement link view for the same reason; no field on the target keeps this view.
   */
  private View view2131624095;

  @UiThread
  public JoinPartnerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agreeCb, "field 'agreeCb'", CheckBox.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure message covers either use.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    view2131624077 = view;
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreeCb = null;
    target.submitBtn = null;

    view2131624077.setOnClickListener(null);
    view2131624077 = null;
    view2131624095.setOnClickListener(null);
    view2131624095 = null;

    this.target = null;
  }
}
