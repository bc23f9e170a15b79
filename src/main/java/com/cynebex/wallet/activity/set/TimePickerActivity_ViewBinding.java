/*
 * Connects TimePickerActivity's two date fields to the layout and routes clicks on them and on the
 * submit button to the activity's handlers. The constructor casts and assigns the fields and
 * attaches debouncing listeners. Each clickable view is kept here so unbind can remove its
 * listener, null the activity's fields and clear target.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynebex.wallet.R;

/**
 * @description：TimePickerActivity_ViewBinding
 */

public class TimePickerActivity_ViewBinding<T extends TimePickerActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the three clickable views, the submit button included, which has no field in the
     * activity, so unbind can detach every listener.
     */
    private View view2131624118;
    private View view2131624119;
    private View view2131624077;

    @UiThread
    public TimePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each date field is bound as both a field and a click source, so tapping it opens the
        // picker through onStartTimeClick or onEndTimeClick.
        View view = Utils.findRequiredView(source, R.id.startTimeEt, "field 'startTimeEt' and method 'onStartTimeClick'");
        target.startTimeEt = Utils.castView(view, R.id.startTimeEt, "field 'startTimeEt'", EditText.class);
        view2131624118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.endTimeEt, "field 'endTimeEt' and method 'onEndTimeClick'");
        target.endTimeEt = Utils.castView(view, R.id.endTimeEt, "field 'endTimeEt'", EditText.class);
        view2131624119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        view2131624077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails fast here, because the view fields below are already null after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.startTimeEt = null;
        target.endTimeEt = null;

        // Clearing the listeners removes their hidden reference to target, which is then released
        // below.
        view2131624118.setOnClickListener(null);
        view2131624118 = null;
        view2131624119.setOnClickListener(null);
        view2131624119 = null;
        view2131624077.setOnClickListener(null);
        view2131624077 = null;

        this.target = null;
    }
}
