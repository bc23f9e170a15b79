/*
 * A search input row with a clear button and a cancel button. ButterKnife binds the three views
 * and both click handlers in init, after the layout is inflated; the text watcher then shows the
 * clear button only while there is text and passes each change to changeListener, while the
 * keyboard's search action passes the text to queryListener. Both listeners receive the field, the
 * trimmed text and 0, and either may be left null.
 */
package com.lanrivan.core.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;
import xcow.core.R2;

public class SearchBar extends LinearLayout {

    /**
     * Annotations use R2 ids, the constant copies ButterKnife needs in a library module.
     */
    @BindView(R2.id.keywordEt)
    EditText keywordEt;
    @BindView(R2.id.deleteBtn)
    ImageButton deleteBtn;
    @BindView(R2.id.cancelBtn)
    TextView cancelBtn;

    //查询监听
    private IClick<String> queryListener;
    //键入监听
    private IClick<String> changeListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

        inflate(getContext(), R.layout.xcow_search_bar, this);
        // Must follow the inflate call, since binding looks the views up among this view's
        // children.
        ButterKnife.bind(this);

        this.keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw length decides visibility, so text of only spaces shows the clear button
                // while listeners get an empty string after trimming.
                if (s.length() > 0) {
                    deleteBtn.setVisibility(VISIBLE);
                } else {
                    deleteBtn.setVisibility(GONE);
                }
                if (changeListener != null) {
                    changeListener.onClick(keywordEt, getQueryKey(), 0);
                }
            }
        });
        this.keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the editor's
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (queryListener != null) {
                        queryListener.onClick(keywordEt, getQueryKey(), 0);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @OnClick(R2.id.deleteBtn)
    void onDeleteClick() {
        // Clearing fires the watcher, which hides this button and reports "" to changeListener.
        keywordEt.setText(null);
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; setCancelListener
     * replaces this handler.
     */
    @OnClick(R2.id.cancelBtn)
    void onCancelClick() {
        ((Activity) getContext()).finish();
    }

    public String getQueryKey() {
        return keywordEt.getText().toString().trim();
    }

    public void setQueryKey(String key) {
        keywordEt.setText(key);
        // A null or empty key skips moving the cursor; otherwise it goes after the text.
        if (!TextUtils.isEmpty(key))
            keywordEt.setSelection(key.length());
    }

    public void setQueryHint(String key) {
        keywordEt.setHint(key);
    }

    public void setQueryListener(IClick<String> queryListener) {
        this.queryListener = queryListener;
    }

    public void setChangeListener(IClick<String> changeListener) {
        this.changeListener = changeListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        // Overrides the listener bound in init, so the Activity is no longer finished unless the
        // new listener does it.
        cancelBtn.setOnClickListener(cancelListener);
    }
}
