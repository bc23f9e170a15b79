package com.cynebex.wallet.popup;

import android.content.Context;

import com.lanrivan.core.dialog.DialogListAdapter;

/**
 * One text line per option of FilterListPopup; getItem returns the option's text.
 */
public class FilterListAdapter extends DialogListAdapter {

    public FilterListAdapter(Context context, String[] data) {
        super(context, data);
    }

    /**
     * @param arrayId a string-array resource
     */
    public FilterListAdapter(Context context, int arrayId) {
        super(context, arrayId);
    }
}
