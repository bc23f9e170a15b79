/*
 * Binds CashPayActivity's five input fields and the get-code button under a given root. It wires
 * debounced clicks to onGetCodeClick and to onSubmitClick on the submit button. unbind clears the
 * fields and both listeners, and throws if it is called twice.
 */
package com.cynebex.wallet.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;

public class CashPayActivity_ViewBinding<T extends CashPayActivity> implements Unbinder
{
    /**
     * Null only after unbind, which uses that as the already-cleared marker.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners from these two views.
     */
    private View view2131624084;
    private View view2131624077;

    @UiThread
    public CashPayActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        // Each required lookup fails immediately if the view is absent or of the wrong type.
        target.cvn2View = Utils.findRequiredViewAsType(source, R.id.cvn2View, "field 'cvn2View'", CardInputView.class);
        target.expDateMMEt = Utils.findRequiredViewAsType(source, R.id.expDateMMEt, "field 'expDateMMEt'", EditText.class);
        target.expDateYYEt = Utils.findRequiredViewAsType(source, R.id.expDateYYEt, "field 'expDateYYEt'", EditText.class);
        target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
        target.authCodeView = Utils.findRequiredViewAsType(source, R.id.authCodeView, "field 'authCodeView'", CardInputView.class);
        // One lookup fills the getCodeBtn field and also carries the get-code listener.
        View view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onGetCodeClick'");
        target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
        view2131624084 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onGetCodeClick();
            }
        });
        // The submit button is bound for its click only; CashPayActivity has no field for it.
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
        // A repeated unbind throws instead of running on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cvn2View = null;
        target.expDateMMEt = null;
        target.expDateYYEt = null;
        target.mobileView = null;
        target.authCodeView = null;
        target.getCodeBtn = null;

        // Detaching listeners drops the views' references to the activity held by the anonymous
        // classes.
        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        view2131624077.setOnClickListener(null);
        view2131624077 = null;

        this.target = null;
    }
}
