/*
 * Turns each entry of the list into a tile, reusing a recycled tile and its holder when the list
 * view offers one. The holder is built once per inflated view and stored as its tag, so later
 * calls only read it back. The adapter keeps the list it was given, not a copy, so changes to it
 * appear once the owner calls notifyDataSetChanged.
 */
package com.cynebex.wallet.activity.main.home;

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
import com.cynebex.wallet.bean.HomeEntryBean;

import java.util.List;

/**
 * The large entry tiles of the home page (receive, share): an icon on its background picture,
 * title, subtitle and a line of text. The fragment refills the list it passed in.
 */
public class HomeEntryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller; getCount and getItem read it on every call.
     */
    private List<HomeEntryBean> data;

    public HomeEntryAdapter(Context context, List<HomeEntryBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeEntryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled tile is available, so a new one is inflated and
        // tagged with its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_entry, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeEntryBean bean = getItem(position);
        // All five views are set on every call, so a recycled tile keeps nothing of the entry it
        // showed before; the icons arrive as resource ids.
        holder.iconBgIv.setImageResource(bean.getIconBg());
        holder.iconIv.setImageResource(bean.getIcon());
        holder.titleTv.setText(bean.getTitle());
        holder.subtitleTv.setText(bean.getSubtitle());
        holder.contentTv.setText(bean.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iconBgIv)
        ImageView iconBgIv;
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.subtitleTv)
        TextView subtitleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
