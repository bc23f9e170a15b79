package com.cynebex.wallet.activity.cash;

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

/**
 * The channel rows inside the receive screen: a tick, the channel name, its rates and limits.
 * Unlike AisleAdapter the ticked row belongs to this adapter alone and starts unticked, as the
 * screen starts with no channel chosen.
 */
public class CashAisleAdapter extends BaseAdapter {

    private Context context;
    private List<AisleBean> data;
    /**
     * -1 means no row is ticked.
     */
    private int selectPosition = -1;

    public CashAisleAdapter(Context context, List<AisleBean> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_aisle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AisleBean bean = getItem(position);
        holder.titleTv.setText(bean.getName());
        holder.feeTv.setText("费率：" + bean.getFee() + "，VIP：" + bean.getVip());
        holder.limitTv.setText("单笔≤" + bean.getSingleStr() + "元，当日≤" + bean.getDay() + "元，交易时间：" + bean.getTradeTime());
        holder.statusIv.setImageResource(selectPosition == position ? R.mipmap.ic_verified_tick_green : R.mipmap.ic_verified_tick_gray);
        return convertView;
    }

    /**
     * Moves the tick to this row and redraws.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.statusIv)
        ImageView statusIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.feeTv)
        TextView feeTv;
        @BindView(R.id.limitTv)
        TextView limitTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
