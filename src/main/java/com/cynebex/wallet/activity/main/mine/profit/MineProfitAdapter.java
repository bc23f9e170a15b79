/*
 * Turns each ProfitBean, from a list shared with MineProfitActivity, into one row of
 * item_mine_profit. getCount and getItem read that list directly, so the activity's clear and
 * append calls show up on the next redraw. Rows are reused through a ViewHolder kept in the view
 * tag, and getView sets every view on each call, showing the serial number and fee only for one
 * kind of record.
 */
package com.cynebex.wallet.activity.main.mine.profit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.ProfitBean;

import java.util.List;

public class MineProfitAdapter extends BaseAdapter {

    private Context context;
    /**
     * The activity's own list instance, read here and never changed here.
     */
    private List<ProfitBean> data;

    public MineProfitAdapter(Context context, List<ProfitBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProfitBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once, while a recycled row brings its holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_profit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProfitBean bean = getItem(position);
        holder.memberNameTv.setText(bean.getSignedName());
        holder.memberLevelTv.setText(bean.getLevelValue());
        // A full-width comma is appended after the profit level text.
        holder.profitLevelTv.setText(bean.getProfitLevelValue() + "，");

        // 处理订单类型的信息显示
        int profitType = bean.getProfitType();
        String requestId = bean.getRequestId(); // 流水号
        // Only profitType 0 with a non-empty requestId shows the serial number and fee. For
        // example, type 0 with an empty or null requestId, or any other type, hides both.
        if (profitType == 0 && !TextUtils.isEmpty(requestId)) {
            holder.serialNumberLayout.setVisibility(View.VISIBLE);
            holder.feeLayout.setVisibility(View.VISIBLE);
            holder.serialNumberTv.setText(requestId);
            holder.feeTv.setText(bean.getFee());
        } else {
            // Both layouts are hidden explicitly, because a recycled row from a type 0 record
            // would otherwise still show them.
            holder.serialNumberLayout.setVisibility(View.GONE);
            holder.feeLayout.setVisibility(View.GONE);
        }

        // The profit and order amounts are shown as returned, with only the yuan sign prepended.
        holder.profitAmountTv.setText("¥" + bean.getProfit());
        holder.payTypeTv.setText(bean.getPayTypeValue());
        holder.payAmountTv.setText("¥" + bean.getOrderAmount());
        holder.timeTv.setText(bean.getRecordTime());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.memberNameTv)
        TextView memberNameTv;
        @BindView(R.id.memberLevelTv)
        TextView memberLevelTv;
        @BindView(R.id.profitLevelTv)
        TextView profitLevelTv;
        @BindView(R.id.profitAmountTv)
        TextView profitAmountTv;
        @BindView(R.id.serialNumberLayout)
        LinearLayout serialNumberLayout;
        @BindView(R.id.serialNumberTv)
        TextView serialNumberTv;
        @BindView(R.id.payTypeTv)
        TextView payTypeTv;
        @BindView(R.id.payAmountTv)
        TextView payAmountTv;
        @BindView(R.id.feeLayout)
        LinearLayout feeLayout;
        @BindView(R.id.feeTv)
        TextView feeTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        /**
         * ButterKnife.bind fills the fields listed here. They are package-private so the binding
         * class in this package can assign them.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
