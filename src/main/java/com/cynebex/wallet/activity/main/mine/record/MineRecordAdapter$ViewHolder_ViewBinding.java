/*
 * Gives a MineRecordAdapter holder its six text views, found by id in the record row; unbind sets
 * each back to null and releases the holder.
 */
package com.cynebex.wallet.activity.main.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * Binds the six texts of a receive record row.
 */
public class MineRecordAdapter$ViewHolder_ViewBinding<T extends MineRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup stops with an exception naming the field if the row layout lacks that id or
    // holds something other than a TextView there.
    target.requestIdTv = Utils.findRequiredViewAsType(source, R.id.requestIdTv, "field 'requestIdTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.withdrawAmountTv = Utils.findRequiredViewAsType(source, R.id.withdrawAmountTv, "field 'withdrawAmountTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.feeTv, "field 'feeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so calling it again throws here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.requestIdTv = null;
    target.statusTv = null;
    target.amountTv = null;
    target.withdrawAmountTv = null;
    target.feeTv = null;
    target.timeTv = null;

    // Cleared last, after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
