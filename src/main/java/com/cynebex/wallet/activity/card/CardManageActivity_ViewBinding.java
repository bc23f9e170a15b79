/*
 * Assigns CardManageActivity's tabLayout and viewPager from the source view during construction,
 * which must run on the UI thread; unbind reverses this by nulling both fields and then target.
 */
package com.cynebex.wallet.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds CardManageActivity's tab row and pager; there are no click handlers.
 */
public class CardManageActivity_ViewBinding<T extends CardManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so only the first call passes this check and any
    // later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
