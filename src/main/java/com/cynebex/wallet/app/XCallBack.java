package com.cynebex.wallet.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrivan.core.dialog.DialogProgress;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.net.XNCallBack;

/**
 * The app's request callback. Subclasses override the steps they need and call super first. The
 * base shows the progress dialog while the request runs when asked to, shows a failure's message
 * to the user, and makes every request end in onCompleted, failed or not.
 * <p>
 * Subclasses are anonymous classes inside screens whose bodies call the screen's methods
 * unqualified (finish, self, show, dismiss, updateView...): apart from the constructors and the
 * XNCallBack methods every member is private, so none can capture such a call or shadow a local.
 */
public class XCallBack<T> implements XNCallBack<T> {

    private Context callContext;
    private boolean withProgress;
    private boolean progressShown;
    private boolean callCompleted;

    /**
     * @param context may be null, as it serves only the progress dialog
     */
    public XCallBack(Context context) {
        this(context, false);
    }

    /**
     * @param showProgress show the progress dialog from onStart to the end of the request
     */
    public XCallBack(Context context, boolean showProgress) {
        this.callContext = context;
        this.withProgress = showProgress;
    }

    @Override
    public void onStart() {
        if (withProgress) {
            DialogProgress.show(callContext);
            progressShown = true;
        }
    }

    @Override
    public void onCompleted() {
        callCompleted = true;
        hideProgress();
    }

    /**
     * Shows the message (a server's rspMsg or a transport error) unless it is empty.
     */
    @Override
    public void onError(String rspMsg) {
        hideProgress();
        if (!TextUtils.isEmpty(rspMsg)) {
            ToastUtil.show(rspMsg);
        }
    }

    /**
     * Passed on to onError(String), the form the screens override. A transport failure arrives
     * only here and is not followed by onCompleted, so onCompleted is called once the failure has
     * been handled, unless the request completes by then (failures found while reading a
     * response are followed by it).
     */
    @Override
    public void onError(String rspCode, String rspMsg) {
        onError(rspMsg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!callCompleted) {
                    onCompleted();
                }
            }
        });
    }

    @Override
    public void onSuccess(String rspCode, String rspMsg, String content) {

    }

    @Override
    public void onSuccess(String rspCode, String rspMsg, T data, String content) {

    }

    /**
     * Only the dialog this callback opened is closed, so a dialog a screen shows itself stays.
     */
    private void hideProgress() {
        if (progressShown) {
            progressShown = false;
            DialogProgress.dismiss();
        }
    }
}
