/*
 * Turns each CustomerBean, from a list shared with MineCustomerActivity, into one row of
 * item_mine_member. getCount and getItem read that list directly, so when the activity clears and
 * refills it, the rows change on the next redraw. Each row view is reused through a ViewHolder
 * kept in its tag.
 */
package com.cynebex.wallet.activity.main.mine.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.CustomerBean;
import com.lanrivan.core.util.ResourceUtil;

import java.util.List;

public class MineCustomerAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list instance the activity mutates. The adapter itself never changes it.
     */
    private List<CustomerBean> data;

    public MineCustomerAdapter(Context context, List<CustomerBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomerBean getItem(int position) {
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
        // A fresh row is inflated and bound once. A recycled row gets its holder back from the
        // tag, and its views still show the previous item's values until they are overwritten
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerBean bean = getItem(position);
        if (bean != null) {
            holder.nameTv.setText(bean.getSignedName());
            holder.mobileTv.setText(bean.getShowMobile());

            // Text, color and background are each set in both branches, because a recycled row
            // from a verified member would otherwise keep its accent styling.
            holder.authTv.setText(bean.isAuth() ? "已认证" : "未认证");
            holder.authTv.setTextColor(ResourceUtil.getColor(bean.isAuth() ? R.color.colorAccent : R.color.color4));
            holder.authTv.setBackgroundResource(bean.isAuth() ? R.drawable.xcow_d_white_accent : R.drawable.xcow_d_white_gray);

            holder.levelTv.setText(bean.getLevelValue());
            holder.depthTv.setText(bean.getDepthValue());
            holder.timeTv.setText(bean.getCreateDate());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.mobileTv)
        TextView mobileTv;
        @BindView(R.id.authTv)
        TextView authTv;
        @BindView(R.id.levelTv)
        TextView levelTv;
        @BindView(R.id.depthTv)
        TextView depthTv;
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
