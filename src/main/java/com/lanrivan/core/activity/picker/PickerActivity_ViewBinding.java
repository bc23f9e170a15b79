package com.lanrivan.core.activity.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivan.core.widget.auto.AutoListView;

import xcow.core.R;

/**
 * Binds PickerActivity's list and its cancel click, and releases them in unbind().
 */
public class PickerActivity_ViewBinding<T extends PickerActivity> implements Unbinder {
  protected T target;

  /**
   * The cancel view keeps its click listener until unbind() removes it.
   */
  private View view2131492904;

  @UiThread
  public PickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if a required view is missing or of the wrong type, naming the field or method.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoListView.class);
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCancelClick'");
    view2131492904 = view;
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
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    view2131492904.setOnClickListener(null);
    view2131492904 = null;

    this.target = null;
  }
}
