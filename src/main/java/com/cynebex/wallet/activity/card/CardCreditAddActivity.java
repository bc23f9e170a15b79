/*
 * Single-page screen that titles its toolbar for adding a credit card and places a
 * CardCreditAddFrag in its container view.
 */
package com.cynebex.wallet.activity.card;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

public class CardCreditAddActivity extends XActivity {

    @Override
    public int create() {
        return R.layout.activity_card_credit_add;
    }


    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("新增信用卡");
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CardCreditAddFrag creditAddFrag = new CardCreditAddFrag();
        fragmentTransaction.add(R.id.container, creditAddFrag);
        // commit runs asynchronously, so the fragment's views exist only after the transaction
        // executes, not right after this line.
        fragmentTransaction.commit();
    }
}
