/*
 * Fills the six TextView fields of MineCustomerAdapter.ViewHolder from a row view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary class name and calls this constructor with the holder and the row.
 */
package com.cynebex.wallet.activity.main.mine.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class MineCustomerAdapter$ViewHolder_ViewBinding<T extends MineCustomerAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MineCustomerAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the row and to be a TextView. Otherwise
        // ButterKnife throws, using the quoted field name in the message.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'",
                TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'",
                TextView.class);
        target.authTv = Utils.findRequiredViewAsType(source, R.id.authTv, "field 'authTv'",
                TextView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'",
                TextView.class);
        target.depthTv = Utils.findRequiredViewAsType(source, R.id.depthTv, "field 'depthTv'",
                TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once. Subclasses that override this method must call it.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.nameTv = null;
        target.mobileTv = null;
        target.authTv = null;
        target.levelTv = null;
        target.depthTv = null;
        target.timeTv = null;

        this.target = null;
    }
}
