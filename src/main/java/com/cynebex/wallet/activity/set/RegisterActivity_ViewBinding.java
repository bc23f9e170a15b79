/*
 * Connects RegisterActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each required view in source, casts it and assigns it to the activity's
 * field. Each clickable view gets a DebouncingOnClickListener that forwards to the matching
 * handler method. Every clickable view is also kept in a private field so that unbind can detach
 * the listeners later. unbind nulls the activity's view fields, clears the listeners and drops
 * target, so a second call throws IllegalStateException.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * @description：RegisterActivity_ViewBinding
 */

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * One field for each of the five clickable views. The hide-invite and register buttons have no
     * field in the activity and are held only here, so unbind can still remove their listeners.
     */
    private View view2131624084;
    private View view2131624101;
    private View view2131624112;
    private View view2131624111;
    private View view2131624104;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing from source or the view has the
        // wrong type, and the description string names the field in the error.
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
        // Looked up once and reused: it is cast for the getCodeBtn field and also serves as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onGetCodeClick'");
        target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
        view2131624084 = view;
        // The debouncing listener drops a rapid repeat click, so onGetCodeClick is not run twice
        // for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.visibleBtn, "field 'visibleBtn' and method 'onVisiblePasswordClick'");
        target.visibleBtn = Utils.castView(view, R.id.visibleBtn, "field 'visibleBtn'", ImageButton.class);
        view2131624101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisiblePasswordClick();
            }
        });
        target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.inviteCodeEt, "field 'inviteCodeEt'", EditText.class);
        target.inviteCodeLayout = Utils.findRequiredViewAsType(source, R.id.inviteCodeLayout, "field 'inviteCodeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.showInviteCodeBtn, "field 'showInviteCodeBtn' and method 'onShowInviteCodeClick'");
        target.showInviteCodeBtn = Utils.castView(view, R.id.showInviteCodeBtn, "field 'showInviteCodeBtn'", TextView.class);
        view2131624112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowInviteCodeClick();
            }
        });
        // Bound only for its click method, so the activity has no field to assign here.
        view = Utils.findRequiredView(source, R.id.hiteInviteCodeBtn, "method 'onHideInviteCodeClick'");
        view2131624111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideInviteCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterAction'");
        view2131624104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the view fields that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mobileEt = null;
        target.codeEt = null;
        target.passwordEt = null;
        target.getCodeBtn = null;
        target.visibleBtn = null;
        target.inviteCodeEt = null;
        target.inviteCodeLayout = null;
        target.showInviteCodeBtn = null;

        // Removing each listener drops the anonymous listener's reference to target, so the views
        // no longer hold the activity.
        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        view2131624101.setOnClickListener(null);
        view2131624101 = null;
        view2131624112.setOnClickListener(null);
        view2131624112 = null;
        view2131624111.setOnClickListener(null);
        view2131624111 = null;
        view2131624104.setOnClickListener(null);
        view2131624104 = null;

        this.target = null;
    }
}
