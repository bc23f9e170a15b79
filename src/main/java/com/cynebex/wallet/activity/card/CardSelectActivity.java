/*
 * Lets the user pick one card of the kind set by the door and returns it to the caller as the
 * activity result. The list starts with any cards the caller passed under KEY_INTENT. It is
 * refilled from the server whenever a refresh runs, including after a CardAddEvent. The toolbar
 * menu opens the card management screen. Tapping a row puts that card under the same key in a
 * result intent, sets RESULT_OK and finishes.
 */
package com.cynebex.wallet.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.eventbus.CardAddEvent;
import com.cynebex.wallet.net.factory.BankCardFactory;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardSelectActivity extends XActivity {

    /**
     * The same instance goes to the adapter and is only cleared and refilled, never reassigned.
     */
    private List<BankCardBean> cardList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.activity_comm_listview;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        // Door 0 gets the credit-card title and any other value gets the second title, although
        // only doors 0 and 1 load data.
        toolbar.setTitle(getDoor()==0?"选择信用卡":"选择结算卡");
        toolbar.addMenu("管理");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // Opens management without extras and without waiting for a result; this screen
                // picks up new cards only through CardAddEvent.
                goNext(CardManageActivity.class,null);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is optional. Without it the list stays empty until a refresh fills it; with
        // it, its cards replace whatever the list held.
        ArrayList<BankCardBean> tempList =  getIntent().getParcelableArrayListExtra(KEY_INTENT);
        if(tempList!=null){
            cardList.clear();
            cardList.addAll(tempList);
        }
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setSpacing(0);
        setAdapter(new CardSelectAdapter(self(),getDoor(),cardList));
        setOnItemClickListener(new IClick<BankCardBean>() {
            @Override
            public void onClick(View view, BankCardBean data, int position) {
                Intent intent = new Intent();
                // The same KEY_INTENT that brought the list in now carries back a single card, so
                // the caller reads one parcelable rather than a list.
                intent.putExtra(KEY_INTENT,data);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAddEvent(CardAddEvent event){
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getListData();
    }

    private void getListData() {
        // Only doors 0 and 1 send a request. With any other door the list keeps the intent data
        // and stopRefresh() is not called here.
        switch (getDoor()){
            case 0:
                getCreditList();
                break;
            case 1:
                getDebitList();
                break;
        }
    }

    private void getCreditList(){
        BankCardFactory.queryCreditCardAction(new XCallBack<List<BankCardBean>>(self()) {
            @Override
            public void onSuccess(String code, String msg, List<BankCardBean> response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // Server data replaces the intent-supplied cards in place. An empty response
                // clears the list.
                cardList.clear();
                cardList.addAll(response);
                stopRefresh();
            }
        });
    }

    private void getDebitList(){
        BankCardFactory.queryDebitCardAction(new XCallBack<List<BankCardBean>>(self()) {
            @Override
            public void onSuccess(String code, String msg, List<BankCardBean> response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                cardList.clear();
                cardList.addAll(response);
                stopRefresh();
            }
        });
    }

}
