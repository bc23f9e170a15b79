/*
 * Lists receive records, one row per TradeBean, in the order of the list the activity owns. A row
 * view is inflated only when no recycled one is offered; its holder is created then and kept as
 * the view's tag, so reuse skips the id lookups. Every field of the row is rewritten on each call,
 * so a recycled row never keeps text from an earlier record.
 */
package com.cynebex.wallet.activity.main.mine.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.TradeBean;

import java.util.List;

/**
 * Receive records: serial number, status, amount, the amount settled to the card, fee and time.
 * The activity owns and refills the list.
 */
public class MineRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's own list, not a copy; after refilling it the caller must call
     * notifyDataSetChanged for the rows to match.
     */
    private List<TradeBean> data;

    public MineRecordAdapter(Context context, List<TradeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TradeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id, so it is not stable across refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TradeBean bean = getItem(position);
        holder.requestIdTv.setText(bean.getRequestId());
        // getStatus already gives the label (已下单, 未支付, 已支付).
        holder.statusTv.setText(bean.getStatus());
        // Both amounts are joined to a yuan sign by string concatenation, so they appear exactly
        // as the bean renders them, with no rounding or grouping.
        holder.amountTv.setText("¥" + bean.getAmount());
        holder.withdrawAmountTv.setText("¥" + bean.getWithdrawAmount());
        // The fee is text as the server sends it.
        holder.feeTv.setText(bean.getFee());
        holder.timeTv.setText(bean.getRecordTime());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.requestIdTv)
        TextView requestIdTv;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.amountTv)
        TextView amountTv;
        @BindView(R.id.withdrawAmountTv)
        TextView withdrawAmountTv;
        @BindView(R.id.feeTv)
        TextView feeTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
