/*
 * Tabbed screen for adding a card, with one page for credit cards and one for settlement cards.
 * The value from getDoor picks both the starting page and the toolbar title, and a tab change
 * updates the title to match. The TabSwitch drives the ViewPager, whose pages come from a
 * BaseTabAdapter over the two fragments.
 */
package com.cynebex.wallet.activity.card;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.view.TabSwitch;
import com.lanrivan.core.base.BaseTabAdapter;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;

public class CardAddActivity extends XActivity {

    @BindView(R.id.tabSwitch)
    TabSwitch tabSwitch;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int create() {
        return R.layout.activity_card_add;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        // A door value of 0 gives the first title, and any other value gives the second.
        toolbar.setTitle(getDoor() == 0 ? "新增信用卡" : "新增结算卡");
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        tabSwitch.setTabs(R.array.card_manage_texts);//数组中的TAB必须和从0开始的页面位置一致
        tabSwitch.setupWithViewPager(viewPager);
        tabSwitch.setCurrentItem(getDoor());
        tabSwitch.setOnCheckedChangeListener(new IClick<Integer>() {
            @Override
            public void onClick(View view, Integer data, int position) {
                // The checked tab index arrives as data, using the same 0-or-other rule as the
                // door value.
                getToolbar().setTitle(data == 0 ? "新增信用卡" : "新增结算卡");
            }
        });

        String[] titles = getResources().getStringArray(R.array.card_manage_texts);

        // The order must match the tab array: index 0 is the credit page and index 1 the debit
        // page, in line with the door values.
        ArrayList<Fragment> fragList = new ArrayList<>();
        fragList.add(new CardCreditAddFrag());
        fragList.add(new CardDebitAddFrag());
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragList, titles);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(getDoor());
    }

}
