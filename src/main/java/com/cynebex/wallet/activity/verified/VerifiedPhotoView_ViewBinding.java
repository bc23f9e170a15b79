/*
 * Binds the views of VerifiedPhotoView's inflated layout into the photo view's own fields and
 * clears them on unbind. Here target and source can be the same view, because the view binds
 * itself.
 */
package com.cynebex.wallet.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.NetworkImageView;

/**
 * Binds the hint layout, image and hint text that VerifiedPhotoView inflates into itself.
 */
public class VerifiedPhotoView_ViewBinding<T extends VerifiedPhotoView> implements Unbinder {
  protected T target;

  @UiThread
  public VerifiedPhotoView_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from the inflated layout, or a view of another type, makes the constructor
    // throw, so the photo view cannot be built half-bound.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", NetworkImageView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hintTv, "field 'hintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so the owner must call this exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released. After this, any use of them in the photo view
    // fails with a NullPointerException.
    target.photoLayout = null;
    target.imageView = null;
    target.hintTv = null;

    this.target = null;
  }
}
