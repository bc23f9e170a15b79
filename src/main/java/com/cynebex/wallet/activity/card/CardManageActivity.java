/*
 * Shows the user's cards as tabs, one per entry in the card_manage_texts array, each a
 * CardManageFrag that gets its tab index under KEY_DOOR. The plus menu opens CardAddActivity with
 * the current tab index. While the activity is alive it is registered on EventBus, and a
 * CardAddEvent switches the pager to the tab named by event.type.
 */
package com.cynebex.wallet.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.eventbus.CardAddEvent;
import com.lanrivan.core.base.BaseTabAdapter;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardManageActivity extends XActivity {
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    @Override
    public int create() {
        return R.layout.activity_card_manage;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);

        toolbar.setTitle("卡片管理");
        toolbar.setDividerHeight(0);

        toolbar.addMenu(R.mipmap.ic_menu_plus);
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                Intent intent = new Intent();
                intent.putExtra(KEY_DOOR, viewPager.getCurrentItem());
                goNext(CardAddActivity.class, intent);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The length of this array sets both the number of tabs and the number of fragments.
        final String[] titles = getResources().getStringArray(R.array.card_manage_texts);

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        ArrayList<Fragment> fragList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragList.add(initFrag(i));
        }

        BaseTabAdapter tabAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragList, titles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private Fragment initFrag(int index) {
        Fragment frag = new CardManageFrag();
        Bundle bundle = new Bundle();
        // Stored as a Serializable Integer under the same key that the menu uses for the current
        // tab index.
        bundle.putSerializable(KEY_DOOR, index);

        frag.setArguments(bundle);

        return frag;
    }

    private void setCurrentItem(int index) {
        viewPager.setCurrentItem(index, true);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so EventBus's default runs this on the thread that posts the event.
     * event.type must be a valid page index (0 to titles.length - 1).
     */
    @Subscribe
    public void onAddEvent(CardAddEvent event) {
        setCurrentItem(event.type);
    }
}
