/*
 * Fills the eleven view fields of MineProfitAdapter.ViewHolder from one row view and nulls them on
 * unbind. ButterKnife.bind, called in the holder's constructor, locates this class by the holder's
 * binary class name and runs this constructor with the holder and the row. Two of the fields are
 * LinearLayout containers whose visibility the adapter toggles, and the rest are TextViews.
 */
package com.cynebex.wallet.activity.main.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class MineProfitAdapter$ViewHolder_ViewBinding<T extends MineProfitAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MineProfitAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the row with the given type. Otherwise
        // ButterKnife throws, naming the quoted field.
        target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberNameTv, "field 'memberNameTv'",
                TextView.class);
        target.memberLevelTv = Utils.findRequiredViewAsType(source, R.id.memberLevelTv, "field 'memberLevelTv'",
                TextView.class);
        target.profitLevelTv = Utils.findRequiredViewAsType(source, R.id.profitLevelTv, "field 'profitLevelTv'",
                TextView.class);
        target.profitAmountTv = Utils.findRequiredViewAsType(source, R.id.profitAmountTv, "field 'profitAmountTv'",
                TextView.class);
        // These containers are looked up as LinearLayout, so the matching views in
        // item_mine_profit must be LinearLayouts.
        target.serialNumberLayout = Utils.findRequiredViewAsType(source, R.id.serialNumberLayout,
                "field 'serialNumberLayout'", LinearLayout.class);
        target.serialNumberTv = Utils.findRequiredViewAsType(source, R.id.serialNumberTv, "field 'serialNumberTv'",
                TextView.class);
        target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'payTypeTv'",
                TextView.class);
        target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.payAmountTv, "field 'payAmountTv'",
                TextView.class);
        target.feeLayout = Utils.findRequiredViewAsType(source, R.id.feeLayout, "field 'feeLayout'",
                LinearLayout.class);
        // feeTv and timeTv follow the same required lookup as the fields above.
        target.feeTv = Utils.findRequiredViewAsType(source, R.id.feeTv, "field 'feeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws, so each binding is released once.
        // Overrides must call this method.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field set in the constructor is cleared here, so fields added there must be added
        // here as well.
        target.memberNameTv = null;
        target.memberLevelTv = null;
        target.profitLevelTv = null;
        target.profitAmountTv = null;
        target.serialNumberLayout = null;
        target.serialNumberTv = null;
        target.payTypeTv = null;
        target.payAmountTv = null;
        target.feeLayout = null;
        target.feeTv = null;
        target.timeTv = null;

        this.target = null;
    }
}
