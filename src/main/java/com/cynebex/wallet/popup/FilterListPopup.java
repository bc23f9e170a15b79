/*
 * Shows a full-width drop-down list of string options under an anchor view and reports the tapped
 * option to a listener. The options come from a string array or an int id, both handed to
 * FilterListAdapter, and the array wins when it is non-null. The constructors store their source
 * before createView runs, because the overridden setContentView reads it to build the adapter.
 */
package com.cynebex.wallet.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cynebex.wallet.R;
import com.lanrivan.core.interfaces.IClick;

public class FilterListPopup extends PopupWindow {
    private Context context;
    private String[] titles;
    private int titlesId;
    private IClick<String> onItemClickListener;

    public FilterListPopup(Context context, int id) {
        super(context);
        this.context = context;
        this.titlesId = id;
        createView();
    }

    public FilterListPopup(Context context, String[] titles) {
        super(context);
        this.context = context;
        this.titles = titles;
        createView();
    }

    private void createView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_filter_list, null);
        setContentView(contentView);
        initPopup();
    }

    /**
     * Wires up the list and the empty area before handing the view to PopupWindow, so any view
     * passed here must contain listView and emptyView.
     */
    @Override
    public void setContentView(View contentView) {
        ListView listView = contentView.findViewById(R.id.listView);
        FilterListAdapter adapter;
        if (titles != null)
            adapter = new FilterListAdapter(context, titles);
        else
            adapter = new FilterListAdapter(context, titlesId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so setting it after construction still works;
                // the popup closes after every item tap whether or not a listener is set.
                if (onItemClickListener != null)
                    onItemClickListener.onClick(view, (String) parent.getAdapter().getItem(position), position);
                dismiss();
            }
        });
        // Tapping the empty area around the list closes the popup without reporting anything.
        View emptyView = contentView.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(contentView);
    }

    private void initPopup() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen; show() sets the height below the anchor from API 24 on.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimPopup);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(View anchor) {
        // From API 24 on, the height is set to fill the screen below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: on a 1920 pixel tall display with the anchor's visible bottom at 300, the
            // height becomes 1620, so the list ends at the bottom edge of the screen.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        showAsDropDown(anchor);
    }

    /**
     * Takes a raw IClick; the item it receives is the String cast from the adapter's item.
     */
    public void setOnItemClickListener(IClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
