/*
 * An EditText for money amounts that accepts only unsigned decimal input and keeps the value at or
 * below maxMoney. Each edit strips a leading dot, replaces a value above the cap with the cap
 * formatted to two decimals, and moves the cursor to the end; losing focus also drops a trailing
 * dot and clamps again. Both checks read the value through getMoney.
 */
package com.lanrivan.core.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 类说明    金钱专用组件
 * 设置最大值
 * 设置输入类型: number
 * 保留两位小数
 */
public class MoneyEditText extends EditText {

    /**
     * Cap when setMaxMoney is never called: 2147483647.
     */
    private double maxMoney = Integer.MAX_VALUE;

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                // A leading dot is removed, so ".5" becomes "5".
                if (str.startsWith(".")) {
                    s.delete(0, 1);
                }
                // The cap check waits while the text ends in a dot, so a half-typed "12." is left
                // alone. With a cap of 100, typing "1005" gives 1005 > 100 and the text becomes
                // "100"; that setText runs this watcher again, which finds 100 within the cap and
                // stops.
                if (!str.endsWith(".") && !TextUtils.isEmpty(str)) {
                    //判断数字大小
                    if (getMoney() > maxMoney) {
                        //如果数字大于最大值,那么显示最大值
                        MoneyEditText.this.setText(formatWithScale(maxMoney, 2));
                    }
                }

                //光标移到文字末尾
                setSelection(MoneyEditText.this.getText().length());
            }
        });

        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点的时候
                if (!hasFocus) {
                    String str = MoneyEditText.this.getText().toString().trim();
                    // On blur a dangling dot is dropped, so "12." becomes "12".
                    if (str.endsWith(".")) {
                        MoneyEditText.this.setText(str.substring(0, str.length() - 1));
                    }
                    if (!TextUtils.isEmpty(str) && getMoney() > maxMoney) {
                        //如果数字大于最大值,那么显示最大值
                        MoneyEditText.this.setText(formatWithScale(maxMoney, 2));
                        MoneyEditText.this.setSelection(MoneyEditText.this.getText().length());
                    }
                }
            }
        });

        //限制输入格式为带小数的数字
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 强制获取焦点
        setFocusable(true);
        setFocusableInTouchMode(true);
    }


    /**
     * 按指定小数位数格式化
     */
    private String formatWithScale(double value, int scale) {
        //保留两位小数
        String pattern = "##";
        // For scale 2 the pattern is "##.##"; '#' drops trailing zeros, so 100.0 prints "100" and
        // 99.5 prints "99.5".
        if (scale > 0) {
            pattern += ".";
        }
        for (int i = 0; i < scale; i++) {
            pattern += "#";
        }
        // A dot whatever the device's locale, as getMoney() parses it.
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(value);
    }

    /**
     * 设置最大值
     * @param maxMoney
     */
    public void setMaxMoney(double maxMoney){
        this.maxMoney = maxMoney;
    }

    public double getMoney(){
        String strMoney = this.getText().toString().trim();
        // Empty or blank text counts as 0.
        return TextUtils.isEmpty(strMoney) ? 0 : Double.parseDouble(strMoney);
    }
}
