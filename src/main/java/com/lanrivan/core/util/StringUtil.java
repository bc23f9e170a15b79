package com.lanrivan.core.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Text helpers: mobile number check and mask, money format, asset text and coloured spans.
 */
public class StringUtil {

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否手机号; null is not one.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 金额保留两位小数, rounded half up: 12.345 gives "12.35", 3 gives "3.00".
     */
    public static String parseMoney2(double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }

    /**
     * 隐藏手机号中间四位: "13812345678" gives "138****5678". A value shorter than 11 characters is
     * returned as it is.
     */
    public static String getSecretMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 读取assets文件内容 as UTF-8 text; "" when the file cannot be read.
     */
    public static String getAssetsJson(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Colours the first occurrence of target inside full with the colour resource, sets the text
     * into tv and returns it, so a second call can colour another part of the same text.
     *
     * @param clickSpan every caller passes null; no click span is set
     */
    public static SpannableString getSpanStyle(TextView tv, String target, String full, int colorResId, ClickableSpan clickSpan) {
        return getSpanStyle(new SpannableString(full), tv, target, full, colorResId, clickSpan);
    }

    /**
     * Adds the colour span for target to base and sets base into tv; clickSpan is not used.
     */
    public static SpannableString getSpanStyle(SpannableString base, TextView tv, String target, String full, int colorResId, ClickableSpan clickSpan) {
        int start = full.indexOf(target);
        int end = start + target.length();
        int color = ContextCompat.getColor(tv.getContext(), colorResId);
        base.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(base);
        return base;
    }
}
