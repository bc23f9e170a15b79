/*
 * Hands the notice text view to a NoticeTipView once its layout is in place, and clears that field
 * on unbind; the target is dropped last, so a second unbind throws.
 */
package com.cynebex.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the notice text that NoticeTipView inflates into itself.
 */
public class NoticeTipView_ViewBinding<T extends NoticeTipView> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeTipView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the source holds no contentTv or it is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTv = null;

    this.target = null;
  }
}
