/*
 * Connects a `FeedbackActivity` to its layout. The constructor looks up the three input views and
 * attaches debounced click listeners to the type row and the submit button. `unbind` reverses all
 * of this and may only be called once.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    /**
     * Kept so `unbind` can clear the target's fields. It is null after unbinding.
     */
    protected T target;

    /**
     * Held only so `unbind` can remove the listener from this view.
     */
    private View view2131624086;
    private View view2131624077;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The "required" lookups throw if the id is absent from `source`, instead of leaving the
        // field null.
        target.questionTypeTv = Utils.findRequiredViewAsType(source, R.id.questionTypeTv, "field 'questionTypeTv'", TextView.class);
        target.suggestEt = Utils.findRequiredViewAsType(source, R.id.suggestEt, "field 'suggestEt'", EditText.class);
        target.contactEt = Utils.findRequiredViewAsType(source, R.id.contactEt, "field 'contactEt'", EditText.class);
        view2131624086 = Utils.findRequiredView(source, R.id.questionTypeLayout, "method 'onSelectQuestionTypeClick'");
        // The debouncing listener suppresses a second click that follows too quickly, so one tap
        // sends only one request or picker launch.
        view2131624086.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectQuestionTypeClick();
            }
        });
        view2131624077 = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        view2131624077.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second `unbind` hits this guard because the target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionTypeTv = null;
        target.suggestEt = null;
        target.contactEt = null;

        // Listeners are removed before the views are released, so the views no longer call into
        // the activity.
        view2131624086.setOnClickListener(null);
        view2131624086 = null;
        view2131624077.setOnClickListener(null);
        view2131624077 = null;

        this.target = null;
    }
}
