/*
 * Looks up the group row's titleTv when a GroupViewHolder is bound and nulls it again in unbind.
 */
package com.cynebex.wallet.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the title of a filter group row.
 */
public class FilterAdapter$GroupViewHolder_ViewBinding<T extends FilterAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_filter_group has no titleTv or if that view is not a TextView, naming the
    // field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
