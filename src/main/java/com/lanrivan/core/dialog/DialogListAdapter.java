package com.lanrivan.core.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import xcow.core.R;

/**
 * Rows of a list dialog: one text row per string, from an array or a string-array resource.
 * getItem returns the row's string, which DialogList hands to the listener.
 */
public class DialogListAdapter extends BaseAdapter {

    private Context context;
    private String[] data;

    public DialogListAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    /**
     * @param resId a string-array resource
     */
    public DialogListAdapter(Context context, int resId) {
        this(context, context.getResources().getStringArray(resId));
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public String getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xcow_item_text, parent, false);
        }
        TextView textTv = (TextView) convertView.findViewById(R.id.tv_text);
        textTv.setText(getItem(position));
        return convertView;
    }
}
