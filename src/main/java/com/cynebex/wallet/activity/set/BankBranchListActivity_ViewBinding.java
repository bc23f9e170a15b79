/*
 * Puts the required SearchBar from the source view into BankBranchListActivity's searchBar field,
 * and unbind nulls it before dropping target.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.SearchBar;

/**
 * Binds BankBranchListActivity's search bar; the list itself is found by the base activity.
 */
public class BankBranchListActivity_ViewBinding<T extends BankBranchListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankBranchListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: after it target is null, so a repeat call stops here with
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;

    this.target = null;
  }
}
