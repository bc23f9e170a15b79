/*
 * Looks up the three child views of CardInputView by id and stores them in its fields; unbind
 * later nulls those fields and drops the stored view.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the title, value field and select icon that CardInputView inflates into itself.
 */
public class CardInputView_ViewBinding<T extends CardInputView> implements Unbinder {
  protected T target;

  @UiThread
  public CardInputView_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same object whose fields were set here.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view found is of
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.valueEt = Utils.findRequiredViewAsType(source, R.id.valueEt, "field 'valueEt'", EditText.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.selectIv, "field 'selectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so the owner must call this exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.valueEt = null;
    target.selectIv = null;

    this.target = null;
  }
}
