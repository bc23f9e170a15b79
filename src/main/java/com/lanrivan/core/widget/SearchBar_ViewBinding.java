/*
 * Finds SearchBar's three views in the given root, stores them in its fields and attaches click
 * listeners that call onDeleteClick and onCancelClick; unbind reverses all of it. The two
 * clickable views are kept in their own fields so unbind can detach their listeners, and because
 * unbind clears target a second call throws IllegalStateException.
 */
package com.lanrivan.core.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xcow.core.R;

public class SearchBar_ViewBinding<T extends SearchBar> implements Unbinder {
  protected T target;

  private View view2131492921;

  private View view2131492903;

  @UiThread
  public SearchBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id in source throws, naming the quoted field in the message.
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keywordEt, "field 'keywordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", ImageButton.class);
    view2131492921 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    view2131492903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keywordEt = null;
    target.deleteBtn = null;
    target.cancelBtn = null;

    // Detaching the listeners drops their reference to target.
    view2131492921.setOnClickListener(null);
    view2131492921 = null;
    view2131492903.setOnClickListener(null);
    view2131492903 = null;

    this.target = null;
  }
}
