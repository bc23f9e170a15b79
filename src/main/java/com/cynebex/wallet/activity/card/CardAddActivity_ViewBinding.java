/*
 * Fills CardAddActivity's tabSwitch and viewPager from the inflated layout once, on the UI thread,
 * and unbind later nulls both and its own target so the activity no longer holds these views.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.view.TabSwitch;

/**
 * Binds CardAddActivity's tab switch and pager; there are no click handlers.
 */
public class CardAddActivity_ViewBinding<T extends CardAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field, so a layout change fails here, at bind time.
    target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tabSwitch, "field 'tabSwitch'", TabSwitch.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabSwitch = null;
    target.viewPager = null;

    this.target = null;
  }
}
