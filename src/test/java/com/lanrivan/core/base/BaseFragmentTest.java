/*
 * Builds a BaseFragment list inside a host activity and checks two things. A click under a list
 * header hands the listener the adapter's own item, with the header rows skipped. A load-more
 * moves to the next page, and the footer is gone once the page is in. Its ListFragment ends every
 * refresh and load-more right away, so a pull completes in the same call.
 */
package com.lanrivan.core.base;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynebex.wallet.activity.main.Views;
import com.lanrivan.core.interfaces.IClick;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import xcow.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A list fragment built on BaseFragment: a row under a header hands over its own item, and a
 * load-more ends once its page is in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseFragmentTest {

    /** Its pages come in at once. */
    public static class ListFragment extends BaseFragment {
        @Override
        public int create() {
            return R.layout.xcow_refresh;
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // Ending the refresh right after super makes a page arrive at once.
            stopRefresh();
        }

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            super.onLoadmore(refreshlayout);
            // The same holds for load-more, which is what lets the footer be gone as soon as the
            // pull returns.
            stopRefresh();
        }
    }

    public static class Host extends AppCompatActivity {
        /**
         * The fragment is created with the host, so the test can reach it as host.frag.
         */
        final ListFragment frag = new ListFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment at once, so its view exists by the time setup returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        }
    }

    @Test
    public void aRowUnderAHeaderGivesItsItemAndLoadMoreEnds() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ListFragment frag = host.frag;
        frag.addListHeader(new TextView(host));
        frag.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        final List<Object> picked = new ArrayList<>();
        frag.setOnItemClickListener(new IClick<Object>() {
            @Override
            public void onClick(View view, Object data, int position) {
                picked.add(data);
            }
        });
        // Idling runs the work posted while the fragment was set up.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) frag.getView().findViewById(R.id.listView);
        // With one header, position 0 is the header, 1 is "a" and 2 is "b". The listener is handed
        // "b", the item under position 2 minus the header.
        list.performItemClick(null, 2, 0);
        assertEquals("[b]", picked.toString());

        View refreshView = frag.getView().findViewById(R.id.refreshView);
        // A total of 45 with pages of 20 leaves room for a second page.
        frag.setDirectionMode(45, 20);
        Views.pull(refreshView, false);
        assertEquals(2, frag.getPageNo());
        // ListFragment ends the load-more inside the pull, so nothing is still refreshing
        // afterwards.
        assertFalse("the footer goes once the page is in", Views.refreshing(refreshView));
    }
}
