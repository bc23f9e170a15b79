/*
 * Builds a form row from a title, an EditText and an optional select icon, set up from the Item
 * styleable attributes. itemType 0 makes the text editable; any other value makes it
 * non-focusable, a display-only row. A TextWatcher forwards each finished edit to the listener,
 * and getValue returns the trimmed text.
 */
package com.cynebex.wallet.activity.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.lanrivan.core.interfaces.IClick;

public class CardInputView extends LinearLayout {
    @BindView(R.id.titleTv) TextView titleTv;
    @BindView(R.id.valueEt) EditText valueEt;
    @BindView(R.id.selectIv) ImageView selectIv;

    private IClick<String> onTextChangedListener;
    /**
     * itemType from XML; 0 by default, and 1 also gets special hint and click handling.
     */
    private int type;

    public CardInputView(Context context) {
        this(context, null, 0);
    }

    public CardInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first because the attribute setters below use the bound views.
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Item);
        {
            type = a.getInt(R.styleable.Item_itemType, 0);
            // Non-zero types lose focus, so the user cannot type in them; only code can set their
            // text.
            valueEt.setFocusable(type == 0);
        }

        {
            String title = a.getString(R.styleable.Item_itemCaption);
            setTitle(title);
        }

        {
            String hint = a.getString(R.styleable.Item_itemHint);
            setHint(hint);
        }

        {
            // A missing icon attribute gives resource 0, which hides the icon.
            int img = a.getResourceId(R.styleable.Item_itemTypeIcon, 0);
            setIcon(img);
        }

        // The TypedArray must be recycled once all attributes have been read.
        a.recycle();
    }

    private void init() {
        inflate(getContext(), R.layout.view_card_input, this);
        ButterKnife.bind(this);

        valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    // Fires for setText calls too, not only for typing; it reports the untrimmed
                    // text and its length.
                    onTextChangedListener.onClick(valueEt, s.toString(), s.length());
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setValue(String value) {
        valueEt.setText(value);
    }

    public void setDigits(String digits) {
        valueEt.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * With no hint, type 0 gets a default hint, but type 1 gets that text as its value, so
     * getValue returns it until setValue replaces it. Other types keep the EditText's current
     * hint.
     */
    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            switch (type) {
                case 0:
                    valueEt.setHint("请填写文字");
                    break;
                case 1:
                    valueEt.setText("请选择");
                    break;
            }
        } else {
            valueEt.setHint(hint);
        }
    }

    public void setIcon(int icon) {
        if (icon == 0) {
            selectIv.setVisibility(GONE);
        } else {
            selectIv.setVisibility(VISIBLE);
            selectIv.setImageResource(icon);
        }
    }

    public void setLines(int lines) {
        valueEt.setLines(lines);
        if (lines == 1) {
            valueEt.setSingleLine();
        } else {
            valueEt.setSingleLine(false);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter the EditText had, so any earlier filters are lost.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        valueEt.setFilters(filters);
    }

    public String getValue() {
        return valueEt.getText().toString().trim();
    }

    /**
     * The icon is always clickable; type 1 rows also make the text area trigger the same listener.
     */
    public void setSelectListener(View.OnClickListener listener) {
        selectIv.setOnClickListener(listener);

        switch (type) {
            case 1:
                valueEt.setOnClickListener(listener);
                break;
        }
    }

    public void setOnTextChangedListener(IClick<String> onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }
}
