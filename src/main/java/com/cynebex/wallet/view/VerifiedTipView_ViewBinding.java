/*
 * Binds a VerifiedTipView: the status text view becomes a target field. The verify button has no
 * field and is kept here only to forward its clicks to onVerifiedClick. unbind clears both and
 * works once.
 */
package com.cynebex.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class VerifiedTipView_ViewBinding<T extends VerifiedTipView> implements Unbinder {
  protected T target;

  private View view2131624295;

  @UiThread
  public VerifiedTipView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.verifiedStatusTv = Utils.findRequiredViewAsType(source, R.id.verifiedStatusTv, "field 'verifiedStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "method 'onVerifiedClick'");
    // Stored so unbind can detach the listener, since the target holds no reference to the button.
    view2131624295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifiedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verifiedStatusTv = null;

    view2131624295.setOnClickListener(null);
    view2131624295 = null;
    this.target = null;
  }
}
