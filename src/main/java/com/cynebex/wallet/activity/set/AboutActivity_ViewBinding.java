/*
 * Sets AboutActivity's versionCodeTv from the source view when constructed, and unbind nulls that
 * field and the stored target.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds AboutActivity's version label; there are no click handlers to release.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field name if the layout lacks this id or the
    // view is not a TextView.
    target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.versionCodeTv, "field 'versionCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionCodeTv = null;

    this.target = null;
  }
}
