/*
 * Builds the message screen through its full start-up with Robolectric and checks both its data
 * and its drawing.
 */
package com.cynebex.wallet.activity.message;

import android.widget.ListView;

import com.cynebex.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre, which nothing starts, still lists its messages when started.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void listsItsMessages() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.listView);
        // The adapter must hold exactly ten rows.
        assertEquals(10, list.getAdapter().getCount());
        // getChildCount counts only the row views laid out on screen, so it can be zero even when
        // the adapter holds rows.
        assertTrue("the rows on screen are drawn", list.getChildCount() > 0);
    }
}
