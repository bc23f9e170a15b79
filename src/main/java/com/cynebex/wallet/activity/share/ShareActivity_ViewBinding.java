/*
 * Fills ShareActivity's qrCodeIv and qrCodeTv and sends submit-button taps to onSubmitClick; the
 * constructor runs on the UI thread, and unbind nulls the two fields, detaches the listener, then
 * clears target.
 */
package com.cynebex.wallet.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds ShareActivity's QR code image and text and the submit button's click handler.
 */
public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View viewSubmitBtn;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qrCodeIv, "field 'qrCodeIv'", ImageView.class);
    target.qrCodeTv = Utils.findRequiredViewAsType(source, R.id.qrCodeTv, "field 'qrCodeTv'", TextView.class);
    // The submit button is not an activity field, so it is looked up as a plain View and kept in
    // viewSubmitBtn just for unbind.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    viewSubmitBtn = view;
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
    // Only the first unbind gets past this check, since target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCodeIv = null;
    target.qrCodeTv = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
