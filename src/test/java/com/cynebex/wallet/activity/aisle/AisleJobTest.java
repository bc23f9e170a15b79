/*
 * Opens AisleActivity directly with an empty intent and checks both ways out of it. Clicking a row
 * finishes it with RESULT_OK and a result intent holding the picked AisleBean and its position,
 * while clicking the cancel view finishes it with RESULT_CANCELED.
 */
package com.cynebex.wallet.activity.aisle;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.AisleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel sheet, which no screen starts, opens and returns the channel
 * picked; cancel returns none.
 */
@RunWith(RobolectricTestRunner.class)
public class AisleJobTest {

    @Test
    public void pickedChannelIsReturned() {
        AisleActivity sheet = Robolectric.buildActivity(AisleActivity.class, new Intent()).setup().get();
        ListView list = (ListView) sheet.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Clicks position 1, the second of the two rows, so the returned bean has type 1 and
        // position 1 comes back under xx_key_position.
        list.performItemClick(null, 1, 1);
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        Intent result = shadowOf(sheet).getResultIntent();
        AisleBean aisle = result.getParcelableExtra("xx_key_intent");
        assertEquals("笔笔带积分", aisle.getName());
        assertEquals(1, aisle.getType());
        assertEquals(1, result.getIntExtra("xx_key_position", -1));

        // A fresh sheet is built for the cancel case because the first one is already finishing.
        sheet = Robolectric.buildActivity(AisleActivity.class, new Intent()).setup().get();
        Backend.click(sheet.findViewById(R.id.cancelTv));
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
    }
}
