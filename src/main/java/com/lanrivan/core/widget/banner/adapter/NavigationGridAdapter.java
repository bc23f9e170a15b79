/*
 * Supplies one grid cell per MenuBean in the list, inflating the item layout and binding the
 * menu's icon resource and text. Cells are recycled through a ViewHolder kept in each cell's tag,
 * so the two findViewById lookups run only when a cell is first inflated.
 */
package com.lanrivan.core.widget.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivan.core.bean.MenuBean;

import java.util.List;

import xcow.core.R;

/**
 * Grid cells of one NavigationBar page: each menu's icon and text. A custom item layout must have
 * the same ImageView iv_icon and TextView tv_text as the default one.
 */
public class NavigationGridAdapter extends BaseAdapter {
    private Context context;
    private List<MenuBean> data;
    private int itemLayout = R.layout.xcow_item_navigation_grid;

    public NavigationGridAdapter(Context context, List<MenuBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Affects only cells inflated after the call; cells already built are reused as they are, so
     * set it before the grid first asks for views.
     */
    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MenuBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell carries the holder set when it was inflated, so every convertView
            // must have come from this adapter.
            holder = (ViewHolder) convertView.getTag();
        }
        MenuBean bean = getItem(position);
        // The icon id is set as an image resource, so it must name a drawable.
        holder.iconIv.setImageResource(bean.getIconId());
        holder.textTv.setText(bean.getText());
        return convertView;
    }

    static class ViewHolder {
        ImageView iconIv;
        TextView textTv;

        ViewHolder(View view) {
            // These lookups run once per inflated cell; a custom layout without these ids leaves
            // the field null and binding then fails.
            iconIv = (ImageView) view.findViewById(R.id.iv_icon);
            textTv = (TextView) view.findViewById(R.id.tv_text);
        }
    }
}
