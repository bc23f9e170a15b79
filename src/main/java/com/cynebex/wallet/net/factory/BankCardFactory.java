/*
 * Builds parameter maps for bank-card requests and posts each one through the shared static
 * XApp.netServer, setting a description on it just before the post. Calls that act for the
 * signed-in user read customerId from XAppData at call time. The bank lookup, branch lookup and
 * both deletions send no customerId. The bank lookup sends a card number and the branch lookup
 * sends a bank code plus a branch name, while the debit-card add carries both a bank code and a
 * branch code from its two beans.
 */
package com.cynebex.wallet.net.factory;

import com.cynebex.wallet.app.XApp;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.BankBranchBean;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.net.ApiName;
import com.cynebex.wallet.net.NetConstant;

import java.util.HashMap;
import java.util.Map;

public class BankCardFactory implements ApiName, NetConstant{

    //新增结算卡
    public static void addDebitCardAction(BankCardBean bankCardBean, BankBranchBean bankBranchBean, XCallBack callBack){
        // Both beans are dereferenced, so neither may be null; bank fields come from the card bean
        // and branch fields from the branch bean.
        Map<String, Object> params = new HashMap<>();

        params.put("customerId", XAppData.getInstance().getId());
        params.put("cardNumber", bankCardBean.getCardNumber());
        params.put("bankName", bankCardBean.getBankName());
        params.put("bankCode", bankCardBean.getBankCode());

        params.put("bankBranchName", bankBranchBean.getBranchName());
        params.put("bankBranchCode", bankBranchBean.getBranchCode());
        params.put("bindMobile", bankCardBean.getBindMobile());

        // The description is set on the shared server object, so it must stay directly before the
        // post it belongs to.
        XApp.netServer.setDescription("新增结算卡");
        XApp.netServer.post(ADD_DEBIT_CARD, params, callBack);
    }

    //新增信用卡
    public static void addCreditCardAction(BankCardBean bankCardBean, XCallBack callBack){
        // Same as the debit-card add, without the two branch fields.
        Map<String, Object> params = new HashMap<>();

        params.put("customerId", XAppData.getInstance().getId());
        params.put("cardNumber", bankCardBean.getCardNumber());
        params.put("bankName", bankCardBean.getBankName());
        params.put("bankCode", bankCardBean.getBankCode());
        params.put("bindMobile", bankCardBean.getBindMobile());

        XApp.netServer.setDescription("新增信用卡");
        XApp.netServer.post(ADD_CREDIT_CARD, params, callBack);
    }

    /**
     * 获取结算卡列表
     */
    public static void queryDebitCardAction(XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());

        XApp.netServer.setDescription("获取结算卡列表");
        XApp.netServer.post(ApiName.QUERY_DEBIT_CARD, params, callBack);
    }

    /**
     * 查询信用卡
     */
    public static void queryCreditCardAction(XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());

        XApp.netServer.setDescription("获取信用卡列表");
        XApp.netServer.post(QUERY_CREDIT_CARD, params, callBack);
    }

    /**
     * 查询开户行
     */
    public static void queryBankAction(String num, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        // The card number goes out under payerBankAccountNo, the same key PayFactory uses for the
        // payer account when creating a receipt.
        params.put("payerBankAccountNo", num);

        XApp.netServer.setDescription("查询开户行");
        XApp.netServer.post(ApiName.QUERY_BANK, params, callBack);
    }

    /**
     * 查询支行
     */
    public static void queryBankBranchAction(String bankCode, String bankBranchName, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("bankCode", bankCode);
        // The argument bankBranchName is sent under the key branchName, unlike addDebitCardAction,
        // which uses the key bankBranchName.
        params.put("branchName", bankBranchName);

        XApp.netServer.setDescription("查询支行");
        XApp.netServer.post(ApiName.QUERY_BANK_BRANCH, params, callBack);
    }

    /**
     * 修改绑定的结算卡
     */
    public static void modifyBindCardAction(String cardNumber, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        params.put("cardNumber", cardNumber);

        XApp.netServer.setDescription("修改绑定卡");
        XApp.netServer.post(MODIFY_BIND_CARD, params, callBack);
    }

    /**
     * 删除信用卡
     */
    public static void deleteCreditCardAction(String cardNumber, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("cardNumber", cardNumber);

        XApp.netServer.setDescription("删除信用卡");
        XApp.netServer.post(ApiName.DELETE_CREDIT_CARD, params, callBack);
    }

    /**
     * 删除结算卡
     */
    public static void deleteDebitCardAction(String cardNumber, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("cardNumber", cardNumber);

        XApp.netServer.setDescription("删除结算卡");
        XApp.netServer.post(ApiName.DELETE_DEBIT_CARD, params, callBack);
    }
}
