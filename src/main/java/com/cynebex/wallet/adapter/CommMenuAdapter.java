/*
 * Shows a caller-supplied list of CommMenuBean as menu rows. getView reuses recycled rows through
 * the ViewHolder kept in each row's tag, and fills icon, title, subtitle and divider from the bean
 * at that position. getCount and getItem read the same list, so the row count follows its current
 * size.
 */
package com.cynebex.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.CommMenuBean;

import java.util.List;

/**
 * Menu rows: icon, title and an optional subtitle on the right; a row with a divider ends its
 * group with a gap below it. getItem hands the bean to the screen's IClick.
 */
public class CommMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is stored as given, not copied. A caller's later changes to it appear once the list
     * view redraws, and a null list makes getCount throw.
     */
    private List<CommMenuBean> data;

    public CommMenuAdapter(Context context, List<CommMenuBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommMenuBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and gets its holder as tag. A recycled row carries the holder it
        // was given here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comm_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, a bean with an empty subtitle and a divider gives a row with no subtitle
        // and a visible gap.
        CommMenuBean bean = getItem(position);
        holder.iconIv.setImageResource(bean.getIconId());
        holder.titleTv.setText(bean.getTitle());
        // Set both ways, as rows are recycled.
        holder.subtitleTv.setVisibility(TextUtils.isEmpty(bean.getSubtitle()) ? View.GONE : View.VISIBLE);
        // The text is set even when the subtitle is hidden, so a recycled row never keeps an old
        // subtitle.
        holder.subtitleTv.setText(bean.getSubtitle());
        // This is set on every call, since a recycled row keeps its previous divider state
        // otherwise.
        holder.dividerView.setVisibility(bean.isHasDivider() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.subtitleTv)
        TextView subtitleTv;
        @BindView(R.id.dividerView)
        View dividerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
