/*
 * Fills MineFrag's headerView from the inflated layout and clears it on unbind.
 */
package com.cynebex.wallet.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class MineFrag_ViewBinding<T extends MineFrag> implements Unbinder {
  protected T target;

  @UiThread
  public MineFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", MineHeaderView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;

    this.target = null;
  }
}
