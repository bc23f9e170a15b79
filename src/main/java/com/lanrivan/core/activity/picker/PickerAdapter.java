package com.lanrivan.core.activity.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import xcow.core.R;

/**
 * PickerActivity's rows: one text row per choice. getItem returns the choice's string, which the
 * picker returns under KEY_TITLE.
 */
public class PickerAdapter extends BaseAdapter {

    private Context context;
    private String[] data;

    public PickerAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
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
