package com.lanrivan.core.activity.picker;

import android.content.Context;

import com.lanrivan.core.dialog.DialogListAdapter;

/**
 * PickerActivity's rows: one text row per choice. getItem returns the choice's string, which the
 * picker returns under KEY_TITLE.
 */
public class PickerAdapter extends DialogListAdapter {

    public PickerAdapter(Context context, String[] data) {
        super(context, data);
    }
}
