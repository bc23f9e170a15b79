/*
 * Runs a card-not-present collection screen. The user picks one of two fixed channels from a list,
 * enters an amount and chooses a credit card; submitting asks the server for a receive-flow ID and
 * opens CashPayActivity with it. User info is refetched on every resume and on UserUpdateEvent,
 * and the card list on init and on CardAddEvent. Each success ends in updateView, which redraws
 * from the shared fields aisleBean, creditBean and the cached user. Request code 11 brings back a
 * chosen card from CardSelectActivity, and request code 12 brings back a finished payment, which
 * closes this screen.
 */
package com.cynebex.wallet.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardCreditAddActivity;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.activity.card.CardSelectActivity;
import com.cynebex.wallet.activity.main.mine.record.MineRecordActivity;
import com.cynebex.wallet.activity.vip.VipActivity;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.AisleBean;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.bean.SystemBean;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.eventbus.CardAddEvent;
import com.cynebex.wallet.eventbus.UserUpdateEvent;
import com.cynebex.wallet.net.factory.BankCardFactory;
import com.cynebex.wallet.net.factory.PayFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.net.response.PayResponse;
import com.cynebex.wallet.view.VerifiedTipView;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.TimeUtil;
import com.lanrivan.core.widget.MoneyEditText;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashActivity extends XActivity
{
    /**
     * Filled once by getAisleData inside initList, before the adapter is built; the adapter is
     * given this same list instance.
     */
    private List<AisleBean> aisleList = new ArrayList<>();
    /**
     * Null until the user taps a channel row. While it is null, updateView sets no amount cap and
     * onSubmitClick refuses to continue.
     */
    private AisleBean aisleBean;

    @BindView(R.id.verifiedTipView)
    VerifiedTipView verifiedTipView;
    @BindView(R.id.cashAmountEt)
    MoneyEditText cashAmountEt;
    @BindView(R.id.cashTipsTv)
    TextView cashTipsTv;
    @BindView(R.id.updateVipTv)
    TextView updateVipTv;
    @BindView(R.id.creditView)
    CardInputView creditView;
    @BindView(R.id.debitView)
    CardInputView debitView;

    /**
     * The server's credit cards, null until the first query succeeds. The creditView click uses
     * null or empty here to choose between the add-card screen and the select screen.
     */
    private ArrayList<BankCardBean> cardList;
    /**
     * The card the payment is charged to. It is set from the select result or, after every card
     * query, reset to the first card in the list.
     */
    private BankCardBean creditBean;

    @Override
    public int create()
    {
        return R.layout.activity_cash;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar)
    {
        super.initToolbar(toolbar);
        toolbar.setTitle("无卡收款");
        toolbar.addMenu("交易记录");
        toolbar.setOnMenuClickListener(new IClick<String>()
        {
            @Override
            public void onClick(View v, String data, int position)
            {
                goNext(MineRecordActivity.class, null);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers so the two @Subscribe methods receive events. The matching unregister in
        // onDestroy keeps EventBus from holding and calling a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetches on every resume so VIP status and the main card shown stay current after
        // returning from other screens.
        getUserInfoAction();
    }

    @Subscribe
    public void onUpdateEvent(UserUpdateEvent event)
    {
        getUserInfoAction();
    }

    @Subscribe
    public void onCardAddEvent(CardAddEvent event)
    {
        // A newly added card triggers a fresh query, whose success handler replaces creditBean
        // with the first card of the new list.
        queryCreditCardAction();
    }

    @Override
    public void initList(AbsListView listView)
    {
        super.initList(listView);
        getAisleData();
        final CashAisleAdapter adapter = new CashAisleAdapter(this, aisleList);
        setAdapter(adapter);
        setOnItemClickListener(new IClick<AisleBean>()
        {
            @Override
            public void onClick(View v, AisleBean data, int position)
            {
                // The adapter highlights the tapped row, then updateView caps the amount field at
                // that channel's single limit, which is 20000 for both channels.
                adapter.setSelectPosition(position);
                aisleBean = data;
                updateView();
            }
        });
    }

    @Override
    public void init()
    {
        super.init();
        queryCreditCardAction();
    }

    @Override
    public void updateView()
    {
        super.updateView();
        // The cached user is dereferenced without a null check, so a user must already be cached
        // before updateView runs.
        User user = XAppData.getUser();

        // 是否开通vip
        updateVipTv.setVisibility(user.isVip() || user.isPartner() ? View.GONE : View.VISIBLE);
        verifiedTipView.updateStatus();
        debitView.setValue(user.getMainCardInfo());
        // The cap only changes once a channel is chosen; before that the field keeps whatever
        // maximum it already had.
        if (aisleBean != null)
            cashAmountEt.setMaxMoney(aisleBean.getSingle());
        updateVipTips();
        // Shows a hint when no card list has loaded yet or the list came back empty.
        if (creditBean != null)
        {
            creditView.setValue(creditBean.getShowName());
        }else
        {
            creditView.setHint("请添加信用卡");
        }
    }

    /**
     * 交易时间提示文字更新
     */
    private void updateVipTips()
    {
        // Uses the system config's window when one is loaded, otherwise the same fixed default
        // that onSubmitClick checks against.
        SystemBean bean = XAppData.getSystem();
        if (bean == null)
        {
            cashTipsTv.setText("交易时间：7:00-21:00");
        }else
        {
            cashTipsTv.setText("交易时间："+bean.getExchangeDate());
        }
    }

    @Override
    public void initCustomView()
    {
        super.initCustomView();
        creditView.setSelectListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no cards, opens the add-card screen, whose CardAddEvent later re-queries.
                // Otherwise it passes the list with door 0 and expects the chosen card under
                // request 11.
                if (cardList == null || cardList.isEmpty())
                {
                    goNext(CardCreditAddActivity.class, null);
                }else
                {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_DOOR, 0);
                    intent.putExtra(KEY_INTENT, cardList);
                    goNextForResult(CardSelectActivity.class, intent, 11);
                }
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent intent)
    {
        super.onResultOk(requestCode, intent);
        // 11 reads the picked card from KEY_INTENT. 12 means CashPayActivity reported success, so
        // this screen finishes too. Any other code only redraws.
        switch (requestCode)
        {
            case 11:
                creditBean = intent.getParcelableExtra(KEY_INTENT);
                break;
            case 12:
                finish();
                break;
        }
        // Runs for every request code, including 12 after finish() has been called.
        updateView();
    }

    @OnClick(R.id.updateVipTv)
    void onUpdateVipClick()
    {
        goNext(VipActivity.class, null);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick()
    {
        SystemBean bean = XAppData.getSystem();
        // This default window is used only when no system config is loaded; it is the 7:00-21:00
        // shown in updateVipTips.
        String tradeTimes = "7:00-21:00";
        if (bean != null)
            tradeTimes = bean.getExchangeDate();
        // The time window is checked first, so outside it none of the field checks below report
        // anything.
        if (!TimeUtil.isInTime(tradeTimes))
        {
            DialogManager.showTips(this, "不在交易时间内");
            return;
        }

        double money = cashAmountEt.getMoney();
        // Checks run in order: amount, channel, channel limit, card. The first failure shows one
        // tip and stops; for example, 25000 on a channel whose single limit is 20000 shows the
        // limit message built from getSingleStr.
        if (money <= 0)
        {
            DialogManager.showTips(this, "请输入收款金额");
        }else if (aisleBean == null)
        {
            DialogManager.showTips(this, "请选择通道");
        }else if (money > aisleBean.getSingle())
        {
            DialogManager.showTips(this, "收款金额不能大于"+aisleBean.getSingleStr()+"元");
        }else if (creditBean == null)
        {
            DialogManager.showTips(this, "请选择信用卡");
        }else
        {
            getReqReceiveIdAction(money);
        }
    }

    /**
     * Step1.获取流程ID
     */
    private void getReqReceiveIdAction(double money)
    {
        // Sends the amount, the channel's type and the card number. A non-empty reqReceiveId in
        // the response becomes the flow ID for CashPayActivity.
        PayFactory.receiveAction(money, aisleBean.getType(), creditBean.getCardNumber(),
                new XCallBack<PayResponse>(this)
        {
            @Override
            public void onSuccess(String code, String msg, PayResponse response, String originalResponse)
            {
                super.onSuccess(code, msg, response, originalResponse);

                String reqReceiveId = response.getReqReceiveId();
                // An empty ID leads to no navigation and no message in this handler.
                if (!TextUtils.isEmpty(reqReceiveId))
                {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_INTENT, reqReceiveId);
                    intent.putExtra(KEY_TITLE, aisleBean.getName());

                    // Types 0 and 1 both open CashPayActivity under request 12; any other type
                    // opens nothing.
                    switch (aisleBean.getType())
                    {
                        case 0:
                            goNextForResult(CashPayActivity.class, intent, 12);
                            break;
                        case 1:
                            goNextForResult(CashPayActivity.class, intent, 12);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the two channels locally. Both share the trade time, a single limit of 20000 and a
     * daily value of "100000"; they differ in name, fee strings and type 0 or 1, and the type is
     * what receiveAction sends.
     */
    private void getAisleData()
    {
        AisleBean bean = new AisleBean();
        bean.setName("银联低费率");
        bean.setTradeTime("7:00-21:00");
        bean.setFee("0.48%+1");
        bean.setSingle(20000);
        bean.setVip("0.38%+1");
        bean.setDay("100000");
        bean.setType(0);
        aisleList.add(bean);


        AisleBean bean1 = new AisleBean();
        bean1.setName("笔笔带积分");
        bean1.setTradeTime("7:00-21:00");
        bean1.setFee("0.55%+1");
        bean1.setSingle(20000);
        bean1.setVip("0.45%+1");
        bean1.setDay("100000");
        bean1.setType(1);
        aisleList.add(bean1);
    }

    private void getUserInfoAction()
    {
        UserFactory.getUserInfoAction(new XCallBack<User>(this)
        {
            @Override
            public void onSuccess(String code, String msg, User response, String originalResponse)
            {
                super.onSuccess(code, msg, response, originalResponse);
                // Caches the user globally before redrawing, because updateView reads it from
                // XAppData and not from this response.
                XAppData.setUser(response);
                updateView();
            }
        });
    }

    /**
     * 获取信用卡列表
     */
    private void queryCreditCardAction()
    {
        BankCardFactory.queryCreditCardAction(new XCallBack<List<BankCardBean>>(self())
        {
            @Override
            public void onSuccess(String code, String msg, List<BankCardBean> response, String originalResponse)
            {
                super.onSuccess(code, msg, response, originalResponse);
                // Cast to ArrayList because the field's type is ArrayList, which the select-screen
                // Intent carries.
                cardList = (ArrayList<BankCardBean>) response;
                // Picking the first card overrides any card the user chose earlier.
                if (cardList != null && !cardList.isEmpty())
                    creditBean = cardList.get(0);
                updateView();
            }
        });
    }
}
