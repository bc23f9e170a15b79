/*
 * Opens PickerActivity with two choices and checks both of its endings: a tapped row finishes it
 * with RESULT_OK, the row's text and its position, and the cancel view finishes it with
 * RESULT_CANCELED.
 */
package com.lanrivan.core.activity.picker;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanrivan.core.base.BaseApp;
import com.lanrivan.core.base.BaseConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xcow.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picker lists the choices it is given, returns the one tapped, and its cancel view closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PickerActivityTest {

    private static PickerActivity open() {
        // The choices go in under BaseConstant.KEY_INTENT, and the list shows one row per entry.
        Intent intent = new Intent().putExtra(BaseConstant.KEY_INTENT, new String[]{"拍照", "相册"});
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
    }

    @Test
    public void returnsTheTappedChoiceAndCancelCloses() {
        PickerActivity picker = open();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The item click is sent with a null view, at position 1 with id 1.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("相册", shadowOf(picker).getResultIntent().getStringExtra(BaseConstant.KEY_TITLE));
        // The default is -1, so a missing position extra fails the check.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra(BaseConstant.KEY_POSITION, -1));

        // A fresh picker is needed, because the first one is already finishing.
        PickerActivity cancelled = open();
        cancelled.findViewById(R.id.cancelTv).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
