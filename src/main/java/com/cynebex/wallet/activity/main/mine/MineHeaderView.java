/*
 * A LinearLayout that inflates its layout into itself and binds the child views, with every
 * constructor leading to init. updateHeader fills the avatar, name, mobile, level badge,
 * yesterday's figures and balance from a User. updateSystemData builds the withdrawal note from
 * config strings. The two click setters pass the host's listeners on to inner views, so the host
 * never touches the child views directly.
 */
package com.cynebex.wallet.activity.main.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.db.table.User;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.widget.image.RoundImageView;

public class MineHeaderView extends LinearLayout {

    @BindView(R.id.userLayout)
    LinearLayout userLayout;
    @BindView(R.id.avatarIv)
    RoundImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.levelIv)
    ImageView levelIv;

    @BindView(R.id.memberDealTv)
    TextView memberDealTv;
    @BindView(R.id.dealCountTv)
    TextView dealCountTv;
    @BindView(R.id.dealMemberTv)
    TextView dealMemberTv;
    @BindView(R.id.newMemberCountTv)
    TextView newMemberCountTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.withdrawBt)
    TextView withdrawBt;
    @BindView(R.id.warnTv)
    TextView warnTv;

    public MineHeaderView(Context context) {
        this(context, null);
    }

    public MineHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_mine_header, this);
        // Binding must follow inflate, because the bound views only exist as children once the
        // layout has been added.
        ButterKnife.bind(this);
    }

    // 更新头部
    public void updateHeader(User user) {
        // A null user leaves all previously shown values in place.
        if (user != null) {
            avatarIv.setImageUrl(user.getAvatar(), R.mipmap.ic_default_avatar);
            nameTv.setText(user.getSignedName());
            mobileTv.setText(user.getShowMobile());

            // 会员级别：0普通会员，1VIP会员，2合伙人
            switch (user.getLevel()) {
                // Sharing the body with case 0 means any unlisted level, such as 5, shows "普通会员"
                // with the icon hidden.
                default:
                case 0:
                    levelTv.setText("普通会员");
                    levelTv.setBackgroundResource(android.R.color.white);
                    levelTv.setTextColor(ResourceUtil.getColor(R.color.colorAccent));
                    levelIv.setVisibility(View.GONE);
                    break;
                case 1:
                    levelTv.setText("VIP会员");
                    levelTv.setBackgroundResource(R.color.colorPinkDark);
                    levelTv.setTextColor(ResourceUtil.getColor(android.R.color.white));
                    levelIv.setImageResource(R.mipmap.ic_mine_crown);
                    levelIv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    levelTv.setText("合伙人");
                    levelTv.setBackgroundResource(R.color.colorBrownLight);
                    levelTv.setTextColor(ResourceUtil.getColor(android.R.color.white));
                    levelIv.setImageResource(R.mipmap.ic_mine_diamond);
                    levelIv.setVisibility(View.VISIBLE);
                    break;
            }


            memberDealTv.setText("¥" + user.getYestSubTradeStr());
            // Concatenating with an empty string hands setText text, whatever the getter returns;
            // an int passed to TextView.setText(int) would be read as a resource id.
            dealCountTv.setText("" + user.getYestSubTradeCount());
            dealMemberTv.setText("" + user.getYestSubTradePerson());
            newMemberCountTv.setText("" + user.getYestSubNewPerson());
            balanceTv.setText("¥" + user.getWfqbBalanceStr());
        }
    }

    public void updateSystemData(String withdrawMoneyStr, String withdrawDate, String withdrawFeeStr) {
        // Each part is added only when its value is non-empty. For example, "100", "T+1" and "2"
        // give "说明：满¥100可提现，提现T+1到账，提现费每次¥2"; three empty values leave just "说明：".
        StringBuilder warnStr = new StringBuilder();
        warnStr.append("说明：");
        if (!TextUtils.isEmpty(withdrawMoneyStr)) {
            warnStr.append("满¥" + withdrawMoneyStr + "可提现");
        }
        if (!TextUtils.isEmpty(withdrawDate)) {
            warnStr.append("，提现" + withdrawDate + "到账");
        }
        if (!TextUtils.isEmpty(withdrawFeeStr)) {
            warnStr.append("，提现费每次¥" + withdrawFeeStr);
        }
        warnTv.setText(warnStr.toString());
    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        // The whole user block is the click target, not only the avatar or name.
        userLayout.setOnClickListener(listener);
    }

    public void setOnWithdrawClickListener(View.OnClickListener listener) {
        withdrawBt.setOnClickListener(listener);
    }
}
