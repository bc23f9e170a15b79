package com.lanrivan.core.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons sit one level down, each inside its own child layout (BottomBar's
 * items), which android.widget.RadioGroup does not handle. Checking one button, by a tap or by
 * setChecked(true), unchecks the others and reports the checked button's id.
 */
public class AutoRadioGroup extends LinearLayout {
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a newly checked button counts; the unchecks made below come back here as false.
            if (!isChecked) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup group = (ViewGroup) getChildAt(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    if (group.getChildAt(j) instanceof RadioButton) {
                        uncheckOther((RadioButton) group.getChildAt(j), buttonView);
                    }
                }
            }
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(AutoRadioGroup.this, buttonView.getId());
            }
        }
    };

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every addView overload ends here, so the RadioButton inside each child layout is watched
     * from the moment the layout is added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        ViewGroup group = (ViewGroup) child;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                ((RadioButton) group.getChildAt(i)).setOnCheckedChangeListener(childListener);
            }
        }
    }

    private void uncheckOther(RadioButton button, CompoundButton checked) {
        if (button != checked && button.isChecked()) {
            button.setChecked(false);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Called once a button becomes checked, after the others were unchecked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(AutoRadioGroup group, int checkedId);
    }
}
