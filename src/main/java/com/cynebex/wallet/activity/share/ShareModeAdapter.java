/*
 * Lists the fixed share targets as icon-and-name rows from two parallel constant arrays, so the
 * list needs no data from outside. getView inflates a row once, keeps its ViewHolder in the row's
 * tag, and refills the icon and name on every call, including for recycled rows. getItem returns
 * the target's name and getItemId the position, which stays valid because the list never changes.
 */
package com.cynebex.wallet.activity.share;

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

/**
 * The four share targets of ShareModeActivity. The order is the one its onShareAction switches on:
 * 0 WeChat, 1 WeChat Moments, 2 QQ, 3 Sina Weibo.
 */
public class ShareModeAdapter extends BaseAdapter {
    /**
     * TITLES and ICONS are read at the same index, and getCount takes TITLES' length, so both
     * arrays must keep the same length and order. If ICONS were shorter, getView would throw for
     * the last rows.
     */
    private static final String[] TITLES = {"微信", "朋友圈", "QQ", "新浪微博"};
    private static final int[] ICONS = {R.drawable.ic_share_weixin, R.drawable.ic_share_weixin_circle,
            R.drawable.ic_share_qq, R.drawable.ic_share_sina};

    private Context context;

    public ShareModeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public String getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row, whose holder is stored in its tag. Any other row
        // comes from this adapter and already carries a holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_mode, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every call, since a recycled row still shows the target it last
        // held.
        holder.iconIv.setImageResource(ICONS[position]);
        holder.titleTv.setText(TITLES[position]);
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
