/*
 * Shows each message as a row, reusing recycled rows and the holder kept in their tag, so the
 * views are looked up once per inflated row. Title and content are copied straight from the bean;
 * the date is formatted only when the message has a positive creation time. The list is the
 * caller's and is read on every call.
 */
package com.cynebex.wallet.activity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.MessageBean;
import com.lanrivan.core.util.TimeUtil;

import java.util.List;

/**
 * Message rows: title and date on one line, the content below.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageBean> data;

    public MessageAdapter(Context context, List<MessageBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when messages are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageBean bean = getItem(position);
        holder.titleTv.setText(bean.getTitle());
        holder.contentTv.setText(bean.getContent());
        // A message without a time (the placeholders) shows no date.
        holder.timeTv.setText(bean.getCreateTime() > 0 ? TimeUtil.getYYYYMMdd(bean.getCreateTime()) : null);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
