/*
 * Draws BankCardBean rows for the card-selection list and reuses row views through a ViewHolder
 * stored in each row's tag. Each row shows the bank colour, logo, name and masked card number,
 * plus a main-card badge and top and bottom dividers. The adapter handles no clicks, so row
 * selection comes from the activity's item listener.
 */
package com.cynebex.wallet.activity.card;

import android.content.Context;
import android.graphics.Color;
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
import com.cynebex.wallet.bean.BankCardBean;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.widget.image.RoundImageView;

import java.util.List;

public class CardSelectAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference and read live: getCount and getItem always see the caller's list as it
     * currently stands.
     */
    private List<BankCardBean>data;
    /**
     * Used only to decide whether the main-card badge can show, which happens only when door is 1.
     */
    private int door;

    public CardSelectAdapter(Context context,int door,List<BankCardBean>data) {
        this.context = context;
        this.data = data;
        this.door = door;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BankCardBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // Inflated without a parent and tagged with its holder, so a recycled convertView
            // skips the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_manage,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankCardBean bean = getItem(position);
        if(bean!=null){
            // The badge needs all three conditions. For example, a main, enabled card in the
            // credit list (door 0) shows no badge, and neither does a disabled main card in the
            // debit list.
            holder.mainCardIv.setVisibility(bean.isMainCard()&&bean.isEnable()&&door==1?View.VISIBLE:View.GONE);
            // The top divider shows only above row 0 and the footer only below the last row. With
            // 3 cards, row 0 gets the top divider and row 2 the footer; with 1 card, that single
            // row shows both.
            holder.dividerView.setVisibility(position==0?View.VISIBLE:View.GONE);
            holder.footerDividerView.setVisibility(position==getCount()-1?View.VISIBLE:View.GONE);
            // An empty bank colour string falls back to the accent colour; otherwise the string is
            // parsed as a colour.
            if(TextUtils.isEmpty(bean.getBankBgr())){
                holder.bgColorIv.setBackgroundColor(ResourceUtil.getColor(R.color.colorAccent));
            }else {
                holder.bgColorIv.setBackgroundColor(Color.parseColor(bean.getBankBgr()));
            }
            // This runs after the colour choice above, so a disabled card always ends with color4
            // whatever getBankBgr holds.
            if(!bean.isEnable()){
                holder.bgColorIv.setBackgroundColor(ResourceUtil.getColor(R.color.color4));
            }
            holder.logoIv.setImageUrl(bean.getBankLogo(),R.mipmap.ic_launcher);
            holder.nameTv.setText(bean.getBankName());
            holder.cardNumTv.setText(bean.getShowCardNumber());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.bgColorIv)
        ImageView bgColorIv;
        @BindView(R.id.mainCardIv)
        ImageView mainCardIv;
        @BindView(R.id.setMainBt)
        ImageView setMainBt;
        @BindView(R.id.dividerView)
        View dividerView;
        @BindView(R.id.footerDividerView)
        View footerDividerView;
        @BindView(R.id.logoIv)
        RoundImageView logoIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.cardNumTv)
        TextView cardNumTv;
        @BindView(R.id.deleteBt)
        ImageView deleteBt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // The row layout is shared with card management, so its delete and set-main buttons
            // are hidden here to keep selection rows display-only.
            deleteBt.setVisibility(View.GONE);
            setMainBt.setVisibility(View.GONE);
        }
    }
}
