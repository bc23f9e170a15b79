/*
 * Assigns VerifiedIDCardActivity's front and back photo views, submit button and progress view
 * from the source view, and forwards debounced submit taps to onSubmitClick; unbind nulls all four
 * fields and removes the listener through viewSubmitBtn before clearing target.
 */
package com.cynebex.wallet.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.view.AccentButton;

/**
 * Binds VerifiedIDCardActivity's two photo views, the progress view and the submit button with its
 * click handler.
 */
public class VerifiedIDCardActivity_ViewBinding<T extends VerifiedIDCardActivity> implements Unbinder {
  protected T target;

  private View viewSubmitBtn;

  @UiThread
  public VerifiedIDCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // absent or the view is not a VerifiedPhotoView.
    target.frontPhotoView = Utils.findRequiredViewAsType(source, R.id.frontPhotoView, "field 'frontPhotoView'", VerifiedPhotoView.class);
    target.backPhotoView = Utils.findRequiredViewAsType(source, R.id.backPhotoView, "field 'backPhotoView'", VerifiedPhotoView.class);
    // submitBtn is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // Binding progressView after the click wiring changes nothing, since no lookup depends on
    // another.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", VerifiedProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frontPhotoView = null;
    target.backPhotoView = null;
    target.submitBtn = null;
    target.progressView = null;

    // viewSubmitBtn still holds the button after target.submitBtn is nulled, so the listener,
    // which captures target, can be removed here.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
