/*
 * Shows bank cards in a list, each row a coloured card with logo, bank name, display number and
 * action buttons. door is fixed at construction, and only door 1 shows the main-card marker and
 * the set-main button. Rows are recycled through a ViewHolder stored in the view tag. Set-main and
 * delete clicks go to callbacks that may be set at any time, since each click checks for its
 * callback when it happens.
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
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.widget.image.RoundImageView;

import java.util.List;

public class CardManageAdapter extends BaseAdapter {
    private Context context;
    private List<BankCardBean> data;
    private IClick<BankCardBean> onSetMainClick;
    private IClick<BankCardBean> onDeleteClick;
    /**
     * Mode flag; the value 1 enables the main-card controls in getView.
     */
    private int door;

    public CardManageAdapter(Context context, int door, List<BankCardBean> data) {
        this.context = context;
        // The list is kept by reference, so changes made by the caller show after the adapter is
        // refreshed.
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
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout params of the item root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_manage, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BankCardBean bean = getItem(position);
        // A null bean leaves the recycled row showing whatever it showed before.
        if (bean != null) {
            // Example: a main, enabled card on door 1 shows the marker and hides set-main; an
            // enabled card that is not main shows set-main. A disabled card, or any card when door
            // is not 1, shows neither.
            holder.mainCardIv.setVisibility(bean.isMainCard() && bean.isEnable() && door == 1
                    ? View.VISIBLE : View.GONE);
            holder.setMainBt.setVisibility(!bean.isMainCard() && bean.isEnable() && door == 1
                    ? View.VISIBLE : View.GONE);

            // The top divider shows only on the first row and the footer only on the last; a
            // single-row list shows both.
            holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.footerDividerView.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

            // An empty colour uses colorAccent; any other value goes to Color.parseColor, which
            // throws on a string it cannot parse.
            if (TextUtils.isEmpty(bean.getBankBgr())) {
                holder.bgColorIv.setBackgroundColor(ResourceUtil.getColor(R.color.colorAccent));
            } else {
                holder.bgColorIv.setBackgroundColor(Color.parseColor(bean.getBankBgr()));
            }
            // A disabled card gets grey over whichever colour was set just above.
            if (!bean.isEnable()) {
                holder.bgColorIv.setBackgroundColor(ResourceUtil.getColor(R.color.color4));
            }

            holder.logoIv.setImageUrl(bean.getBankLogo(), R.mipmap.ic_launcher);
            holder.logoBgIv.setImageUrl("", R.mipmap.ic_white_default);
            holder.nameTv.setText(bean.getBankName());

            holder.cardNumTv.setText(bean.getShowCardNumber());

            // Main cards never get a delete button, whatever the door.
            holder.deleteBt.setVisibility(bean.isMainCard() ? View.GONE : View.VISIBLE);

            // Listeners are set on every bind, so a recycled row reports its current bean and
            // position, not the ones it was first built for.
            holder.setMainBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSetMainClick != null) {
                        onSetMainClick.onClick(v, bean, position);
                    }
                }
            });

            holder.deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClick != null) {
                        onDeleteClick.onClick(v, bean, position);
                    }
                }
            });
        }

        return convertView;
    }


    public void setOnDeleteClick(IClick<BankCardBean> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setOnSetMainClick(IClick<BankCardBean> onSetMainClick) {
        this.onSetMainClick = onSetMainClick;
    }

    static class ViewHolder {
        @BindView(R.id.bgColorIv) ImageView bgColorIv;
        @BindView(R.id.mainCardIv) ImageView mainCardIv;
        @BindView(R.id.setMainBt) ImageView setMainBt;
        @BindView(R.id.dividerView) View dividerView;
        @BindView(R.id.footerDividerView) View footerDividerView;
        @BindView(R.id.logoIv) RoundImageView logoIv;
        @BindView(R.id.logoBgIv) RoundImageView logoBgIv;
        @BindView(R.id.nameTv) TextView nameTv;
        @BindView(R.id.cardNumTv) TextView cardNumTv;
        @BindView(R.id.deleteBt) ImageView deleteBt;

        public ViewHolder(View view) {
            // ButterKnife binds the fields through CardManageAdapter$ViewHolder_ViewBinding, once
            // for each newly inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
