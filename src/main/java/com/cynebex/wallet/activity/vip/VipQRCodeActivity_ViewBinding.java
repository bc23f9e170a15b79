/*
 * Stores VipQRCodeActivity's qrCodeIv, a SquareImageView, and sends taps on the save button to
 * onSaveClick through a debounced listener; unbind undoes both and clears target, so it can
 * succeed only once.
 */
package com.cynebex.wallet.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.SquareImageView;

/**
 * Binds VipQRCodeActivity's QR code image and the save button's click handler.
 */
public class VipQRCodeActivity_ViewBinding<T extends VipQRCodeActivity> implements Unbinder {
  protected T target;

  private View viewSaveBtn;

  @UiThread
  public VipQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qrCodeIv, "field 'qrCodeIv'", SquareImageView.class);
    // saveBtn is not a field of the activity, so it is kept only in viewSaveBtn, the reference
    // unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onSaveClick'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCodeIv = null;

    // Nulling the listener releases the anonymous class that refers to target.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;

    this.target = null;
  }
}
