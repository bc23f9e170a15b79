package com.cynebex.wallet.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;

/**
 * One text line per option of FilterListPopup; getItem returns the option's text.
 */
public class FilterListAdapter extends BaseAdapter {
    private Context context;
    private String[] data;

    public FilterListAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    /**
     * @param arrayId a string-array resource
     */
    public FilterListAdapter(Context context, int arrayId) {
        this(context, context.getResources().getStringArray(arrayId));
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(getItem(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
