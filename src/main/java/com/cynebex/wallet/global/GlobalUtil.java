/*
 * Static helpers shared by screens. isAuth and dialogExitVerified show a confirm dialog whose
 * action either opens ID-card verification or finishes the activity. releaseOCR frees the OCR
 * singleton, and goPartnerProfit opens the web screen on the partner-benefits page. The class
 * implements BaseConstant so the KEY_URL and KEY_TITLE extra keys can be used unqualified.
 */
package com.cynebex.wallet.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.activity.verified.VerifiedIDCardActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.base.BaseConstant;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;

public class GlobalUtil implements BaseConstant{

    public static boolean isAuth(Context context){
        // The flag is returned at once and the dialog only appears when it is false, so the user's
        // tap comes later; callers should stop on false rather than wait for the dialog.
        boolean auth = XAppData.isAuth();
        if(!auth){
            DialogManager.showMessage(context, "请先完成认证", "认证", new IClick() {
                @Override
                public void onClick(View view, Object data, int position) {
                    context.startActivity(new Intent(context, VerifiedIDCardActivity.class));
                }
            });
        }
        return auth;
    }

    public static void dialogExitVerified(Activity activity){
        DialogManager.showMessage(activity, "您还没有完成认证，确定退出么？", "退出", new IClick() {
            @Override
            public void onClick(View view, Object data, int position) {
                activity.finish();
            }
        });
    }

    /**
     * 释放ocr引擎
     */
    public static void releaseOCR(){
        // Only a NullPointerException is caught and logged; any other exception from the OCR SDK
        // still reaches the caller.
        try {
            OCR ocr = OCR.getInstance();
            if(ocr!=null){
                ocr.release();
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * 显示合伙人权益
     */
    public static void goPartnerProfit(Context context){
        Intent toWebActivity = new Intent(context, WebActivity.class);
        toWebActivity.putExtra(KEY_URL, SystemFactory.URL_STATIC_PAGE_PARTNER_PROFIT);
        toWebActivity.putExtra(KEY_TITLE, "合伙人权益");
        context.startActivity(toWebActivity);
    }

}
