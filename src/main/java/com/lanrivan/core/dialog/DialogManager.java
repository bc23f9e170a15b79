package com.lanrivan.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.DeviceUtil;

/**
 * 弹出框管理
 */
public class DialogManager {
    /**
     * Fraction of the screen width each dialog takes; setWindow reads it on every show, so
     * changing it affects later dialogs only. Example: 1080 px wide screen times 0.7 gives a width
     * of 756 px.
     */
    public static double Scaling_Ratio = 0.7; // 缩放比例
    /**
     * Holds only the most recently shown dialog; each show method dismisses it before replacing
     * it, so at most one managed dialog is open at a time. Once it is dismissed the field is
     * cleared, so it keeps no screen alive.
     */
    public static Dialog dialog;

    /**
     * 设置弹出框的一些属性
     */
    private static void setWindow(Context context, Dialog dialog, View view) {
        // The window is configured after show(), so the attributes and content view set here
        // replace the default AlertDialog layout.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The product is truncated toward zero by the int cast, e.g. 1080 * 0.7 = 756.0 becomes
        // 756.
        params.width = (int) (DeviceUtil.getWidthPixels(context) * Scaling_Ratio);
        window.setAttributes(params);
        // A transparent background lets the custom view's own background and rounded shape show
        // instead of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        // Clearing this flag lets the soft keyboard appear for input fields inside the custom
        // view, which DialogEdit needs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                // A later dialog may already have taken the field.
                if (DialogManager.dialog == closed) {
                    DialogManager.dialog = null;
                }
            }
        });
    }

    /**
     * 关闭
     */
    public static void dismiss() {
        // Does nothing when no dialog is held; the field is cleared once the dialog is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 弹出 选择照片
     *
     * @param context  上下文
     * @param listener 回调事件
     */
    public static void showPhoto(Context context, IClick listener) {
        // The listener receives the tapped item; position 0 is taking a photo and position 1 is
        // picking from the album.
        showList(context, new String[]{"拍照", "从手机相册选择"}, listener);
    }

    /**
     * 弹出 提示信息
     *
     * @param context 上下文
     * @param view    自定义布局
     * @param msg     文本信息
     * @param btMsg   按钮文本
     * @param listener 回调事件
     */
    public static void showTips(Context context, DialogTips view, String msg, String btMsg, IClick listener) {
        // Closes any previous managed dialog first so the static field never loses track of an
        // open one.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        // show() must come before setWindow, because setContentView and the width are applied to
        // an already created window.
        dialog.show();
        if (view == null)
            view = new DialogTips(context);
        view.setMessage(msg);
        // An empty or null button text falls back to the default confirm label.
        view.setButtonTexts(TextUtils.isEmpty(btMsg) ? "确定" : btMsg);
        view.setListeners(listener);
        // The view needs the dialog so its button can close it after calling the listener.
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 提示信息
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param btMsg   按钮文本
     * @param listener 回调事件
     */
    public static void showTips(Context context, String msg, String btMsg, IClick listener) {
        showTips(context, null, msg, btMsg, listener);
    }

    /**
     * 弹出 提示信息
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param listener 回调事件
     */
    public static void showTips(Context context, String msg, IClick listener) {
        showTips(context, null, msg, null, listener);
    }

    /**
     * 弹出 提示信息
     *
     * @param context 上下文
     * @param msg     文本信息
     */
    public static void showTips(Context context, String msg) {
        showTips(context, null, msg, null, null);
    }


    /**
     * 弹出 信息提示
     *
     * @param context 上下文
     * @param view    自定义布局
     * @param msg     文本信息
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showMessage(Context context, DialogMessage view, String msg, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        // Same order as showTips: dismiss the old dialog, create and show the new one, then fill
        // the view and apply the window settings.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (view == null)
            view = new DialogMessage(context);
        view.setMessage(msg);
        // Each button text falls back to its default label when empty; the order is cancel first,
        // then confirm, matching the left and right buttons.
        view.setButtonTexts(TextUtils.isEmpty(btQx) ? "取消" : btQx, TextUtils.isEmpty(btOk) ? "确定" : btOk);
        // Either listener may be null; the button then only closes the dialog.
        view.setListeners(qxLtn, okLtn);
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 信息提示
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showMessage(Context context, String msg, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showMessage(context, null, msg, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 信息提示
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showMessage(Context context, String msg, IClick qxLtn, IClick okLtn) {
        showMessage(context, null, msg, null, null, qxLtn, okLtn);
    }

    /**
     * 弹出 信息提示
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param btOk    按钮文本
     * @param okLtn   回调事件
     */
    public static void showMessage(Context context, String msg, String btOk, IClick okLtn) {
        // Passing only the confirm text and listener leaves the cancel button with its default
        // text and no listener.
        showMessage(context, null, msg, null, btOk, null, okLtn);
    }

    /**
     * 弹出 信息提示
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param okLtn   回调事件
     */
    public static void showMessage(Context context, String msg, IClick okLtn) {
        showMessage(context, null, msg, null, null, null, okLtn);
    }

    /**
     * 弹出 输入框
     *
     * @param context 上下文
     * @param view    自定义布局
     * @param msg     文本信息
     * @param hint    默认文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showEdit(Context context, DialogEdit view, String msg, String hint, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        // Same show sequence as the other dialogs; setWindow also clears the input-method flag so
        // the edit field can open the keyboard.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (view == null)
            view = new DialogEdit(context);
        view.setMessage(msg);
        // The hint appears only while the input is empty.
        view.setMessageHint(hint);
        view.setButtonTexts(TextUtils.isEmpty(btQx) ? "取消" : btQx, TextUtils.isEmpty(btOk) ? "确定" : btOk);
        view.setListeners(qxLtn, okLtn);
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 输入框
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param hint    默认文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showEdit(Context context, String msg, String hint, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showEdit(context, null, msg, hint, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 输入框
     *
     * @param context 上下文
     * @param msg     文本信息
     * @param hint    默认文本
     * @param okLtn   回调事件
     */
    public static void showEdit(Context context, String msg, String hint, IClick okLtn) {
        showEdit(context, null, msg, hint, null, null, null, okLtn);
    }

    /**
     * 弹出 输入框
     *
     * @param context 上下文
     * @param hint    默认文本
     * @param okLtn   回调事件
     */
    public static void showEdit(Context context, String hint, IClick okLtn) {
        // A null message is passed through to setMessage; only the hint and confirm listener are
        // set.
        showEdit(context, null, null, hint, null, null, null, okLtn);
    }


    /**
     * 弹出 列表选择
     *
     * @param context 上下文
     * @param view    自定义布局
     * @param adapter 适配器
     * @param okLtn   回调事件
     */
    public static void showList(Context context, DialogList view, ListAdapter adapter, IClick okLtn) {
        // The adapter supplies the rows, and okLtn is called with the chosen item.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (view == null)
            view = new DialogList(context);
        view.setListAdapter(adapter);
        view.setListeners(okLtn);
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 列表选择
     *
     * @param context 上下文
     * @param adapter 适配器
     * @param okLtn   回调事件
     */
    public static void showList(Context context, DialogListAdapter adapter, IClick okLtn) {
        showList(context, null, adapter, okLtn);
    }

    /**
     * 弹出 列表选择
     *
     * @param context 上下文
     * @param data    数据源
     * @param okLtn   回调事件
     */
    public static void showList(Context context, String[] data, IClick okLtn) {
        // Wraps a plain string array; item order in the array decides the positions passed to the
        // listener.
        showList(context, null, new DialogListAdapter(context, data), okLtn);
    }

    /**
     * 弹出 列表选择
     *
     * @param context 上下文
     * @param resId   StringArray 资源ID
     * @param okLtn   回调事件
     */
    public static void showList(Context context, int resId, IClick okLtn) {
        // resId must name a string-array resource.
        showList(context, null, new DialogListAdapter(context, resId), okLtn);
    }


    /**
     * 弹出 日期时间选择器
     *
     * @param context 上下文
     * @param view    自定义视图
     * @param title   标题文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showDateTimePicker(Context context, DialogDateTimePicker view, String title, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        // An empty title is handed to the view, which decides whether to hide the title area.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (view == null)
            view = new DialogDateTimePicker(context);
        view.setTitle(title);
        view.setButtonTexts(TextUtils.isEmpty(btQx) ? "取消" : btQx, TextUtils.isEmpty(btOk) ? "确定" : btOk);
        view.setListeners(qxLtn, okLtn);
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 日期时间选择器
     *
     * @param context 上下文
     * @param title   标题文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showDateTimePicker(Context context, String title, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showDateTimePicker(context, null, title, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 日期时间选择器
     *
     * @param context 上下文
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showDateTimePicker(Context context, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showDateTimePicker(context, null, null, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 日期时间选择器
     *
     * @param context 上下文
     * @param title   标题文本
     * @param okLtn   回调事件
     */
    public static void showDateTimePicker(Context context, String title, IClick okLtn) {
        showDateTimePicker(context, null, title, null, null, null, okLtn);
    }

    /**
     * 弹出 日期时间选择器
     *
     * @param context 上下文
     * @param okLtn   回调事件
     */
    public static void showDateTimePicker(Context context, IClick okLtn) {
        showDateTimePicker(context, null, null, null, null, null, okLtn);
    }


    /**
     * 弹出 日期选择器
     *
     * @param context  上下文
     * @param view     自定义视图
     * @param title    标题文本
     * @param isHideDD 是否隐藏日
     * @param btQx     按钮文本
     * @param btOk     按钮文本
     * @param qxLtn    回调事件
     * @param okLtn    回调事件
     */
    public static void showDatePicker(Context context, DialogDatePicker view, String title, boolean isHideDD, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (view == null)
            view = new DialogDatePicker(context);
        view.setTitle(title);
        // When true, the picker shows year and month only; the other overloads pass false.
        view.setHideDay(isHideDD);
        view.setButtonTexts(TextUtils.isEmpty(btQx) ? "取消" : btQx, TextUtils.isEmpty(btOk) ? "确定" : btOk);
        view.setListeners(qxLtn, okLtn);
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 日期选择器
     *
     * @param context 上下文
     * @param view    自定义视图
     * @param title   标题文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showDatePicker(Context context, DialogDatePicker view, String title, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showDatePicker(context, view, title, false, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 日期选择器
     *
     * @param context 上下文
     * @param title   标题文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showDatePicker(Context context, String title, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showDatePicker(context, null, title, false, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 日期选择器
     *
     * @param context 上下文
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showDatePicker(Context context, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showDatePicker(context, null, null, false, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 日期选择器
     *
     * @param context 上下文
     * @param title   标题文本
     * @param okLtn   回调事件
     */
    public static void showDatePicker(Context context, String title, IClick okLtn) {
        showDatePicker(context, null, title, false, null, null, null, okLtn);
    }


    /**
     * 弹出 日期选择器
     *
     * @param context 上下文
     * @param okLtn   回调事件
     */
    public static void showDatePicker(Context context, IClick okLtn) {
        showDatePicker(context, null, null, false, null, null, null, okLtn);
    }

    /**
     * 弹出 日期选择器
     *
     * @param context  上下文
     * @param isHideDD 是否隐藏日
     * @param okLtn    回调事件
     */
    public static void showDatePicker(Context context, boolean isHideDD, IClick okLtn) {
        showDatePicker(context, null, null, isHideDD, null, null, null, okLtn);
    }

    /**
     * 弹出 日期选择器
     *
     * @param context  上下文
     * @param isHideDD 是否隐藏日
     * @param qxLtn    回调事件
     * @param okLtn    回调事件
     */
    public static void showDatePicker(Context context, boolean isHideDD, IClick qxLtn, IClick okLtn) {
        showDatePicker(context, null, null, isHideDD, null, null, qxLtn, okLtn);
    }


    /**
     * 弹出 时间选择器
     *
     * @param context 上下文
     * @param view    自定义视图
     * @param title   标题文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showTimePicker(Context context, DialogTimePicker view, String title, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (view == null)
            view = new DialogTimePicker(context);
        view.setTitle(title);
        view.setButtonTexts(TextUtils.isEmpty(btQx) ? "取消" : btQx, TextUtils.isEmpty(btOk) ? "确定" : btOk);
        view.setListeners(qxLtn, okLtn);
        view.setDialog(dialog);
        setWindow(context, dialog, view);
    }

    /**
     * 弹出 时间选择器
     *
     * @param context 上下文
     * @param title   标题文本
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showTimePicker(Context context, String title, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showTimePicker(context, null, title, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 时间选择器
     *
     * @param context 上下文
     * @param btQx    按钮文本
     * @param btOk    按钮文本
     * @param qxLtn   回调事件
     * @param okLtn   回调事件
     */
    public static void showTimePicker(Context context, String btQx, String btOk, IClick qxLtn, IClick okLtn) {
        showTimePicker(context, null, null, btQx, btOk, qxLtn, okLtn);
    }

    /**
     * 弹出 时间选择器
     *
     * @param context 上下文
     * @param title   标题文本
     * @param okLtn   回调事件
     */
    public static void showTimePicker(Context context, String title, IClick okLtn) {
        // Delegates to the six-argument overload with null button texts, so the defaults apply.
        showTimePicker(context, title, null, null, null, okLtn);
    }

    /**
     * 弹出 时间选择器
     *
     * @param context 上下文
     * @param okLtn   回调事件
     */
    public static void showTimePicker(Context context, IClick okLtn) {
        showTimePicker(context, null, null, null, null, okLtn);
    }
}
