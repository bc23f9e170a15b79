/*
 * Shows the list of portal entries as grid cells, each an icon above a title. A cell is inflated
 * only when none is recycled; the holder made for a new cell is kept as its tag and read back on
 * reuse. The list is held by reference, so the owner's edits show after notifyDataSetChanged.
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
import com.cynebex.wallet.bean.HomePortalBean;

import java.util.List;

/**
 * The home page's grid of function entries: an icon over its title.
 */
public class HomePortalAdapter extends BaseAdapter {
    private Context context;
    private List<HomePortalBean> data;

    public HomePortalAdapter(Context context, List<HomePortalBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomePortalBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating and binding only on a cell's first use spares repeated id lookups while the
        // grid scrolls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_portal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomePortalBean bean = getItem(position);
        // getIcon supplies a drawable resource id; both views are reset on each call, so a reused
        // cell shows only this entry.
        holder.iconIv.setImageResource(bean.getIcon());
        holder.titleTv.setText(bean.getTitle());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.titleTv)
        TextView titleTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
