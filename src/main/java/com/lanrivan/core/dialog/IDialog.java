/*
 * Setter contract shared by the custom dialog views. DialogManager drives them through the
 * message, button text, listener and dialog setters. A view without a matching part implements
 * that setter as a no-op.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;

import com.lanrivan.core.interfaces.IClick;

/**
 * 自定义Dialog弹出框 接口
 */
public interface IDialog {
    void setTitle(String text);

    void setTitleColor(int color);

    void setTitleSize(float size);

    void setMessage(String text);

    void setMessageColor(int color);

    void setMessageSize(float size);

    void setButtonTexts(String... text);

    void setButtonTextColors(int... color);

    void setButtonColors(int... backgroundResIds);

    void setButtonTextSize(float size);

    void setListeners(IClick... listener);

    void setDialog(Dialog dialog);
}
