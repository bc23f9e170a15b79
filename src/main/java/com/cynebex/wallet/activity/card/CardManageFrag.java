/*
 * Shows the user's bank cards of one kind in a refreshable list and lets the user delete a card or
 * set it as the main card. Door 0 selects credit cards and door 1 selects debit cards. One list,
 * cardList, is handed to the adapter once and is only refilled in place after that. A refresh runs
 * onRefresh, then getListData, then the query that matches the door, and then clears, refills and
 * calls stopRefresh(). A CardAddEvent or a successful set-main asks for a refresh through
 * autoRefresh(). Deletion first shows a confirmation dialog, then sends the delete request for the
 * door and, on success, removes the card locally without reloading.
 */
package com.cynebex.wallet.activity.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.app.XFragment;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.eventbus.CardAddEvent;
import com.cynebex.wallet.net.factory.BankCardFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardManageFrag extends XFragment {

    /**
     * Created once and never reassigned, only cleared and refilled, because this same instance is
     * passed to the adapter in initList.
     */
    private List<BankCardBean> cardList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.xcow_refresh;
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setSpacing(0);
        CardManageAdapter adapter = new CardManageAdapter(self(),getDoor(), cardList);
        setAdapter(adapter);
        // A delete click only opens the confirmation dialog; the request itself is sent from
        // deleteAction after the user confirms.
        adapter.setOnDeleteClick(new IClick<BankCardBean>() {
            @Override
            public void onClick(View view, BankCardBean data, int position) {
                deleteAction(data);
            }
        });
        adapter.setOnSetMainClick(new IClick<BankCardBean>() {
            @Override
            public void onClick(View view, BankCardBean data, int position) {
                // Set-main is sent for either door value and carries only the card number. On
                // success the main-card flags are not patched locally; a refresh is requested
                // instead.
                BankCardFactory.modifyBindCardAction(data.getCardNumber(), new XCallBack(self(),true) {
                    @Override
                    public void onSuccess(String code, String msg, String originalResponse) {
                        super.onSuccess(code, msg, originalResponse);
                        ToastUtil.show("设置成功");
                        autoRefresh();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription covers exactly the
        // fragment's lifetime. If the unregister call were dropped, the event bus would keep
        // delivering to a destroyed fragment.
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
        // Only doors 0 and 1 load anything. Any other value sends no request, so the list keeps
        // its old content and this method never calls stopRefresh().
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
                // Clear and then addAll replaces the contents without replacing the list object.
                // An empty response leaves an empty list.
                cardList.clear();
                cardList.addAll(response);
                stopRefresh();
            }
        });
    }

    private void getDebitList(){
        // Same path as the credit query, using the debit endpoint.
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

    private void deleteCreditCardAction(final BankCardBean bean){
        // Only the card number goes to the server; the bean is kept so that the same object can be
        // removed from the list on success.
        BankCardFactory.deleteCreditCardAction(bean.getCardNumber(), new XCallBack(self(),true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                // Removes the deleted card itself; if the list was reloaded in between, the card
                // is no longer in it and nothing else is removed.
                cardList.remove(bean);
                // Ends the refresh state after the local removal; no reload follows a delete.
                stopRefresh();
            }
        });
    }

    private void deleteDebitCardAction(final BankCardBean bean){
        BankCardFactory.deleteDebitCardAction(bean.getCardNumber(), new XCallBack(self(),true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                // Removal is by object, as in the credit path, so the row position that was
                // clicked plays no part.
                cardList.remove(bean);
                stopRefresh();
            }
        });
    }

    private void deleteAction(final BankCardBean bean){
        // The clicked bean is captured as final, so the card the user confirmed is the one
        // deleted. The door is read only when the user confirms in the dialog.
        DialogManager.showMessage(self(), "确定删除么？", new IClick() {
            @Override
            public void onClick(View view, Object data, int which) {
                switch (getDoor()){
                    case 0:
                        deleteCreditCardAction(bean);
                        break;
                    case 1:
                        deleteDebitCardAction(bean);
                        break;
                }
            }
        });
    }

}
