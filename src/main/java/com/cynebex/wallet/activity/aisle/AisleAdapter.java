/*
 * List adapter that turns each AisleBean into a row of text labels and a tick icon. It recycles
 * row views through a ViewHolder kept in each view's tag. One row can be marked as selected:
 * setSelectPosition stores it and asks the list to redraw. getView then shows the green tick only
 * on that row.
 */
package com.cynebex.wallet.activity.aisle;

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
import com.cynebex.wallet.bean.AisleBean;

import java.util.List;

public class AisleAdapter extends BaseAdapter {

    private Context context;
    private List<AisleBean> data;
    /**
     * Static, so every adapter instance shares it and it keeps its value after the screen is gone.
     * The value -1 matches no row, so all ticks start gray.
     */
    private static int selectPosition = -1;

    public AisleAdapter(Context context, List<AisleBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AisleBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to a bean only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered. Its holder is bound
            // once and stored in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_aisle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AisleBean bean = getItem(position);
        if (bean != null) {
            holder.titleTv.setText(bean.getName());
            holder.subtitleTv.setText("（交易时间："+bean.getTradeTime()+"，极速秒到）");
            holder.feeTv.setText("费率："+bean.getFee()+"元");
            holder.singleTv.setText("单笔≤"+bean.getSingleStr()+"元");
            holder.vipTv.setText("VIP："+bean.getVip()+"元");
            holder.dayTv.setText("当日≤"+bean.getDay()+"元");
            // Example: after setSelectPosition(1), row 1 gets the green tick and row 0 the gray
            // one.
            holder.statusIv.setImageResource(selectPosition == position ? R.mipmap.ic_verified_tick_green : R.mipmap.ic_verified_tick_gray);
        }
        return convertView;
    }

    public void setSelectPosition(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @BindView(R.id.statusIv)
        ImageView statusIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.subtitleTv)
        TextView subtitleTv;
        @BindView(R.id.feeTv)
        TextView feeTv;
        @BindView(R.id.singleTv)
        TextView singleTv;
        @BindView(R.id.vipTv)
        TextView vipTv;
        @BindView(R.id.dayTv)
        TextView dayTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
