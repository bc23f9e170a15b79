/*
 * Wires a FilterBar to its inflated layout. The constructor finds every required child by id,
 * stores it into the target's fields and routes clicks on the three column layouts to onLeftClick,
 * onCenterClick and onRightClick. unbind reverses this by clearing those fields and detaching the
 * listeners, and may run only once per binding.
 */
package com.cynebex.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class FilterBar_ViewBinding<T extends FilterBar> implements Unbinder {
  protected T target;

  /**
   * The three click views are held here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131624179;

  private View view2131624181;

  private View view2131624183;

  @UiThread
  public FilterBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout' and method 'onLeftClick'");
    target.leftLayout = Utils.castView(view, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
    view2131624179 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.centerLayout, "field 'centerLayout' and method 'onCenterClick'");
    target.centerLayout = Utils.castView(view, R.id.centerLayout, "field 'centerLayout'", LinearLayout.class);
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightLayout, "field 'rightLayout' and method 'onRightClick'");
    target.rightLayout = Utils.castView(view, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    view2131624183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", TextView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the target reference is cleared at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftLayout = null;
    target.centerLayout = null;
    target.rightLayout = null;
    target.leftTv = null;
    target.centerTv = null;
    target.rightTv = null;
    target.timeLayout = null;
    target.startTimeTv = null;
    target.endTimeTv = null;

    // Detaching the listeners stops later clicks from calling into a target whose fields are now
    // null.
    view2131624179.setOnClickListener(null);
    view2131624179 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
    view2131624183.setOnClickListener(null);
    view2131624183 = null;
    this.target = null;
  }
}
