/*
 * Binds CashActivity's annotated fields and click methods to views under a given root. The
 * constructor looks up each required view by ID, casts it into the activity's field, and attaches
 * debounced listeners that call onUpdateVipClick and onSubmitClick. unbind reverses all of this
 * and may run only once.
 */
package com.cynebex.wallet.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.view.VerifiedTipView;
import com.lanrivan.core.widget.MoneyEditText;

public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
     */
    protected T target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View view2131624074;
    private View view2131624077;

    @UiThread
    public CashActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails immediately if the view is missing or of another type, with
        // the description string naming the field.
        target.cashAmountEt = Utils.findRequiredViewAsType(source, R.id.cashAmountEt, "field 'cashAmountEt'", MoneyEditText.class);
        target.cashTipsTv = Utils.findRequiredViewAsType(source, R.id.cashTipsTv, "field 'cashTipsTv'", TextView.class);
        // One lookup serves both the updateVipTv field and its click method.
        View view = Utils.findRequiredView(source, R.id.updateVipTv, "field 'updateVipTv' and method 'onUpdateVipClick'");
        target.updateVipTv = Utils.castView(view, R.id.updateVipTv, "field 'updateVipTv'", TextView.class);
        view2131624074 = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // quick double tap calls onUpdateVipClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onUpdateVipClick();
            }
        });
        target.creditView = Utils.findRequiredViewAsType(source, R.id.creditView, "field 'creditView'", CardInputView.class);
        target.debitView = Utils.findRequiredViewAsType(source, R.id.debitView, "field 'debitView'", CardInputView.class);
        target.verifiedTipView = Utils.findRequiredViewAsType(source, R.id.verifiedTipView, "field 'verifiedTipView'", VerifiedTipView.class);
        // The submit button gets a listener only; no field holds it.
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        view2131624077 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cashAmountEt = null;
        target.cashTipsTv = null;
        target.updateVipTv = null;
        target.creditView = null;
        target.debitView = null;
        target.verifiedTipView = null;

        // Clearing listeners releases the views' hold on the activity through the anonymous
        // classes.
        view2131624074.setOnClickListener(null);
        view2131624074 = null;
        view2131624077.setOnClickListener(null);
        view2131624077 = null;

        this.target = null;
    }
}
