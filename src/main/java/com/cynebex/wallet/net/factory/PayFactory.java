/*
 * Posts the payment requests through the shared XApp.netServer. Withdrawal and receipt creation
 * carry the current customerId and an amount, while the URL lookup, payment code and payment calls
 * are keyed by a receipt id sent as reqReceiveId. The payment code request and the payment itself
 * send the same cvn2, expDate and bindMobile, and the payment adds the verification code. The
 * receipt and URL calls take a callback typed to PayResponse; the others take a raw XCallBack.
 */
package com.cynebex.wallet.net.factory;

import com.cynebex.wallet.app.XApp;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.net.ApiName;
import com.cynebex.wallet.net.response.PayResponse;

import java.util.HashMap;
import java.util.Map;

public class PayFactory implements ApiName{

    /**
     * 提现
     */
    public static void withdrawAction(double amount, XCallBack xCallBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        // amount is a double and is boxed into the map as a Double; no rounding or range check
        // happens here.
        params.put("amount", amount);
        XApp.netServer.setDescription("提现");
        XApp.netServer.post(WITHDRAW, params, xCallBack);
    }

    /**
     * 收款
     */
    public static void receiveAction(double amount, int type, String account, XCallBack<PayResponse> xCallBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        params.put("amount", amount);
        params.put("payType", type);
        // type goes out as payType, the same key the trade and profit list filters use.
        params.put("payerBankAccountNo", account);

        XApp.netServer.setDescription("发起收款，生成收款单");
        XApp.netServer.post(RECEIVE, params, xCallBack);
    }

    /**
     * 获取银联URL
     */
    public static void getUnionPayUrlAction(String receiveId, XCallBack<PayResponse> xCallBack){
        Map<String, Object> params = new HashMap<>();
        params.put("reqReceiveId", receiveId);

        XApp.netServer.setDescription("获取银联URL");
        XApp.netServer.post(GET_UNION_PAY_URL, params, xCallBack);
    }

    /**
     * 获取支付验证码
     */
    public static void getPayCodeAction(String receiveId, String cvn, String date, String mobile, XCallBack xCallBack){
        Map<String, Object> params = new HashMap<>();
        params.put("reqReceiveId", receiveId);
        params.put("cvn2", cvn);
        params.put("expDate", date);
        params.put("bindMobile", mobile);

        XApp.netServer.setDescription("获取支付验证码");
        XApp.netServer.post(GET_PAY_CODE, params, xCallBack);
    }

    /**
     * 支付
     */
    public static void payAction(String receiveId, String code, String cvn, String date, String mobile, XCallBack xCallBack){
        Map<String, Object> params = new HashMap<>();
        params.put("reqReceiveId", receiveId);
        params.put("verificationCode", code);
        params.put("cvn2", cvn);
        params.put("expDate", date);
        params.put("bindMobile", mobile);

        XApp.netServer.setDescription("支付");
        XApp.netServer.post(PAY, params, xCallBack);
    }

    public static void getVipQRCodeAction(XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        // Only the customer id is sent with this request.
        params.put("customerId", XAppData.getInstance().getId());
        XApp.netServer.setDescription("获取VIP支付二维码");
        XApp.netServer.post(VIP_QRCODE, params, callBack);
    }
}
