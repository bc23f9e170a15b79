/*
 * Builds the content view for a dialog that shows a list. A tap on a row passes the adapter's item
 * at that row, with its position, to a single IClick listener and then dismisses the attached
 * Dialog. The rows come from the adapter given to setListAdapter. Every title, message and button
 * setter does nothing here.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;

public class DialogList extends LinearLayout implements IDialog {
    private Dialog dialog;
    private ListView listView;
    /**
     * The only callback, taken from the first argument of setListeners.
     */
    private IClick listener;

    public DialogList(Context context) {
        super(context);
        init();
    }

    public DialogList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.xcow_dialog_list, this);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the parent's current adapter at tap time, and the position
                // is the tapped row index.
                if (listener != null)
                    listener.onClick(view, parent.getAdapter().getItem(position), position);
                // The dialog is dismissed after any row tap, even with no listener set.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * There is no title, message or button view, so these IDialog setters do nothing.
     */
    @Override
    public void setTitle(String text) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setTitleSize(float size) {

    }

    @Override
    public void setMessage(String text) {

    }

    @Override
    public void setMessageColor(int color) {

    }

    @Override
    public void setMessageSize(float size) {

    }

    @Override
    public void setButtonTexts(String... text) {

    }

    @Override
    public void setButtonTextColors(int... color) {

    }

    @Override
    public void setButtonColors(int... backgroundResIds) {

    }

    @Override
    public void setButtonTextSize(float size) {

    }

    @Override
    public void setListeners(IClick... listener) {
        // Only the first listener is kept and any others are ignored; an empty call throws
        // ArrayIndexOutOfBoundsException.
        this.listener = listener[0];
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setListAdapter(ListAdapter adapter) {
        // The list shows no rows until an adapter is set here; a new adapter replaces the old
        // rows.
        listView.setAdapter(adapter);
    }

}
