/*
 * Shows a caller-supplied list of CustomerServiceBean as contact rows. getView inflates a row only
 * when none is recycled, keeps its ViewHolder in the row's tag, and writes icon, title and
 * subtitle from the bean at that position. Count and items both come straight from the list, so
 * the adapter holds no state of its own beyond it.
 */
package com.cynebex.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.CustomerServiceBean;

import java.util.List;

/**
 * Contact rows of the customer service screen: icon, title and the contact itself (a number or an
 * account); getItem hands the bean to the screen's IClick.
 */
public class CustomerServiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, not copied, so getCount reflects its size at each call. A
     * null list makes getCount throw.
     */
    private List<CustomerServiceBean> data;

    public CustomerServiceAdapter(Context context, List<CustomerServiceBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomerServiceBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder goes into the tag, so a recycled row skips inflation and the view
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_service, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerServiceBean bean = getItem(position);
        holder.iconIv.setImageResource(bean.getIconId());
        holder.titleTv.setText(bean.getTitle());
        // Unlike the menu rows, the subtitle is never hidden. An empty subtitle simply shows a
        // blank line of text, and each call overwrites what a recycled row showed.
        holder.subtitleTv.setText(bean.getSubtitle());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.subtitleTv)
        TextView subtitleTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
