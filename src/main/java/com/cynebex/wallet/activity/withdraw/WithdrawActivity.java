package com.cynebex.wallet.activity.withdraw;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.SystemBean;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.factory.PayFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.MoneyEditText;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * 提现: withdraws an amount of the balance to the main settlement card. Shows the balance, the card
 * and the rules from the system parameters (minimum, arrival, fee); an amount under the minimum or
 * over the balance is refused with a tip before anything is sent. After a withdrawal the stored
 * user is fetched again, so the balance shown elsewhere is the new one, and the screen closes.
 * Opened from the home grid and the mine header, both only for verified users.
 */
public class WithdrawActivity extends XActivity {

    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.amountEt)
    MoneyEditText amountEt;
    @BindView(R.id.cardTv)
    TextView cardTv;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    @Override
    public int create() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("提现");
    }

    @Override
    public void init() {
        super.init();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Reached only after GlobalUtil.isAuth, which implies a stored user.
        User user = XAppData.getUser();
        balanceTv.setText("¥" + user.getWfqbBalanceStr());
        cardTv.setText(user.getMainCardInfo());

        // Same wording as the mine header's note; without stored parameters only the balance rule
        // is known.
        SystemBean bean = XAppData.getSystem();
        if (bean == null) {
            tipsTv.setText("说明：提现金额不能大于可提现余额");
        } else {
            StringBuilder tips = new StringBuilder();
            tips.append("说明：满¥" + bean.getWithdrawMoneyStr() + "可提现");
            if (!TextUtils.isEmpty(bean.getWithdrawDate())) {
                tips.append("，提现" + bean.getWithdrawDate() + "到账");
            }
            tips.append("，提现费每次¥" + bean.getWithdrawFeeStr());
            tipsTv.setText(tips.toString());
        }
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        User user = XAppData.getUser();
        SystemBean bean = XAppData.getSystem();
        // The checks run in order and only the first failure is shown.
        double money = amountEt.getMoney();
        if (money <= 0) {
            DialogManager.showTips(this, "请输入提现金额");
        } else if (bean != null && money < bean.getWithdrawMoney()) {
            DialogManager.showTips(this, "提现金额不能小于" + bean.getWithdrawMoneyStr() + "元");
        } else if (money > user.getWfqbBalance()) {
            DialogManager.showTips(this, "提现金额不能大于可提现余额" + user.getWfqbBalanceStr() + "元");
        } else {
            withdrawAction(money);
        }
    }

    private void withdrawAction(double money) {
        PayFactory.withdrawAction(money, new XCallBack(this, true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("提现申请已提交");
                getUserInfoAction();
            }
        });
    }

    /**
     * The balance changed on the server: the stored user is replaced, then the screen closes,
     * also when the fetch fails.
     */
    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<User>(this) {
            @Override
            public void onSuccess(String code, String msg, User response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                XAppData.setUser(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                finish();
            }
        });
    }
}
