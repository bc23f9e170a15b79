/*
 * Fills the six @BindView fields of a HomeFrag from its inflated view and clears them again. The
 * constructor looks up each view by id and casts it to the field's type, failing with a message
 * that names the field if a view is missing or has another type. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.cynebex.wallet.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.view.NoticeTipView;
import com.cynebex.wallet.view.VerifiedTipView;
import com.lanrivan.core.widget.auto.AutoGridView;
import com.lanrivan.core.widget.banner.Banner;
import com.lanrivan.core.widget.flipper.FlipperLayout;

public class HomeFrag_ViewBinding<T extends HomeFrag> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", Banner.class);
    target.noticeTipView = Utils.findRequiredViewAsType(source, R.id.noticeTipView, "field 'noticeTipView'", NoticeTipView.class);
    target.noticeFlipper = Utils.findRequiredViewAsType(source, R.id.noticeFlipper, "field 'noticeFlipper'", FlipperLayout.class);
    target.entryGv = Utils.findRequiredViewAsType(source, R.id.entryGv, "field 'entryGv'", AutoGridView.class);
    target.portalGv = Utils.findRequiredViewAsType(source, R.id.portalGv, "field 'portalGv'", AutoGridView.class);
    target.verifiedTipView = Utils.findRequiredViewAsType(source, R.id.verifiedTipView, "field 'verifiedTipView'", VerifiedTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeBanner = null;
    target.noticeTipView = null;
    target.noticeFlipper = null;
    target.entryGv = null;
    target.portalGv = null;
    target.verifiedTipView = null;

    this.target = null;
  }
}
