/*
 * Supplies BaseMainActivity with the bottom-bar label and icon array resources and the tab
 * fragments, and returns to the login screen on logout. getFrags builds four new fragment
 * instances, in the order home, card, credit, mine, each time it is called.
 */
package com.cynebex.wallet.activity.main;

import android.support.v4.app.Fragment;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.card.CardFrag;
import com.cynebex.wallet.activity.main.credit.CreditFrag;
import com.cynebex.wallet.activity.main.home.HomeFrag;
import com.cynebex.wallet.activity.main.mine.MineFrag;
import com.cynebex.wallet.activity.set.LoginActivity;
import com.lanrivan.core.base.BaseMainActivity;
import com.lanrivan.core.eventbus.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMainActivity {

    @Override
    public int getTextsId() {
        return R.array.bottom_bar_texts;
    }

    @Override
    public int getIconsId() {
        return R.array.bottom_bar_icons;
    }

    @Override
    public Fragment[] getFrags() {
        Fragment[] frags = {new HomeFrag(), new CardFrag(), new CreditFrag(), new MineFrag()};
        return frags;
    }

    /**
     * Handles a LogoutEvent from EventBus by closing the main screen first and then starting
     * LoginActivity with no extras.
     */
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        finish();
        goNext(LoginActivity.class, null);
    }
}
