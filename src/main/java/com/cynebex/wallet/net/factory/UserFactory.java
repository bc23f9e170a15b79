/*
 * Builds the request for each account action and sends it through the shared XApp.netServer, and
 * the caller's XCallBack receives the reply. Plain actions put string keys into a fresh HashMap
 * and call post. The identity, selfie and bank card checks build a multipart form and call uploads
 * instead. Each method sets a description on the same shared netServer just before it sends, so
 * the two calls stay paired. Every action except login, register, code request and password
 * recovery sends the current customer id read from XAppData.getInstance().
 */
package com.cynebex.wallet.net.factory;

import com.cynebex.wallet.app.XApp;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.BankBranchBean;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.net.ApiName;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing ApiName lets the methods use endpoint constants such as LOGIN and VERIFIED without
 * qualification; every method is static and the class keeps no state of its own.
 */
public class UserFactory implements ApiName{
    /**
     * 登录
     *
     * @param userName
     * @param password
     * @param callBack
     */
    public static void loginAction(String userName, String password, XCallBack callBack) {
        // The phone number goes under bindMobile, the same key that registration and code requests
        // use; values are passed as given, with no trimming or checks here.
        Map<String, Object> params = new HashMap<>();
        params.put("bindMobile", userName);
        params.put("loginPassword", password);
        XApp.netServer.setDescription("登录");
        XApp.netServer.post(LOGIN, params, callBack);
    }

    /**
     * 注册
     *
     * @param userName
     * @param code
     * @param password
     * @param invitationCode
     * @param callBack
     */
    public static void registerAction(String userName, String code, String password, String invitationCode, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMobile", userName);
        params.put("verificationCode", code);
        params.put("loginPassword", password);
        // The single password is sent as both the password and its confirmation, so the two fields
        // always agree and this request can never carry a mismatch.
        params.put("loginPasswordConfirm", password);
        params.put("inviteCode", invitationCode);
        XApp.netServer.setDescription("注册");
        XApp.netServer.post(REGISTER, params, callBack);
    }

    /**
     * 获取验证码
     *
     * @param userName
     * @param callBack
     */
    public static void getCodeAction(String userName, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMobile", userName);
        XApp.netServer.setDescription("获取验证码");
        XApp.netServer.post(GET_CODE, params, callBack);
    }

    /**
     * 身份证验证
     *
     * @param front
     * @param back
     * @param callBack
     */
    public static void verifiedIDCardAction(File front, File back, XCallBack callBack) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("customerId", XAppData.getInstance().getId())
                .addFormDataPart("idCardPhoto", front.getName(), RequestBody.create(MediaType.parse("image/*"), front))
                .addFormDataPart("idCardBackPhoto", back.getName(), RequestBody.create(MediaType.parse("image/*"), back))
                .build();
        XApp.netServer.setDescription("身份证认证");
        XApp.netServer.uploads(VERIFIED_ID_CARD, requestBody, callBack);
    }

    /**
     * 手持身份证认证
     *
     * @param name
     * @param id
     * @param file
     * @param callBack
     */
    public static void verifiedSelfAction(String name, String id, File file, XCallBack callBack) {
        // The signed name and the id number go as plain text parts next to the photo, all under
        // the customer id from XAppData.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("customerId", XAppData.getInstance().getId())
                .addFormDataPart("signedName", name)
                .addFormDataPart("idCard", id)
                .addFormDataPart("personPhoto", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        XApp.netServer.setDescription("手持身份证认证");
        XApp.netServer.uploads(VERIFIED_SELF, requestBody, callBack);
    }

    /**
     * 银行卡认证
     *
     * @param bankCardBean
     * @param bankBranchBean
     * @param file
     * @param callBack
     */
    public static void verifiedBankCardAction(BankCardBean bankCardBean, BankBranchBean bankBranchBean, File file, XCallBack callBack) {
        // Card number, bank name, bank code and the card's bound mobile come from bankCardBean,
        // while the branch name and code come from bankBranchBean, so both beans must be filled
        // before the call.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("customerId", XAppData.getInstance().getId())
                .addFormDataPart("bankAccountNumber", bankCardBean.getCardNumber())
                .addFormDataPart("bankName", bankCardBean.getBankName())
                .addFormDataPart("bankCode", bankCardBean.getBankCode())
                .addFormDataPart("bankBranchName", bankBranchBean.getBranchName())
                .addFormDataPart("bankBranchCode", bankBranchBean.getBranchCode())
                .addFormDataPart("cardMobile", bankCardBean.getBindMobile())
                .addFormDataPart("bankCardPhoto", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        XApp.netServer.setDescription("银行卡认证");
        XApp.netServer.uploads(VERIFIED_BANK_CARD, requestBody, callBack);
    }

    /**
     * 最终验证
     *
     * @param callBack
     */
    public static void verifiedAction(XCallBack callBack) {
        // Only the customer id is sent; the three upload methods above send the same id from
        // XAppData.
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        XApp.netServer.setDescription("最终认证");
        XApp.netServer.post(VERIFIED, params, callBack);
    }

    /**
     * 获取用户信息
     *
     * @param callBack
     */
    public static void getUserInfoAction(XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        XApp.netServer.setDescription("获取用户信息");
        XApp.netServer.post(GET_USER_INFO, params, callBack);
    }

    /**
     * 升级为vip
     *
     * @param callBack
     */
    public static void updateVipAction(XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        XApp.netServer.setDescription("升级为vip");
        XApp.netServer.post(UPDATE_VIP, params, callBack);
    }

    /**
     * 加盟合伙人
     *
     * @param callBack
     */
    public static void updatePartnerAction(XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        XApp.netServer.setDescription("加盟合伙人");
        XApp.netServer.post(UPDATE_PARTNER, params, callBack);
    }

    /**
     * 修改头像
     *
     * @param fileId
     * @param callBack
     */
    public static void modifyAvatarAction(String fileId, XCallBack callBack) {
        // The avatar is passed as a fileId string rather than an image, unlike the upload methods
        // above, and goes out as a plain post.
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        params.put("fileId", fileId);
        XApp.netServer.setDescription("修改头像");
        XApp.netServer.post(MODIFY_AVATAR, params, callBack);
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param callBack
     */
    public static void modifyPasswordAction(String oldPassword, String newPassword, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        // Old and new passwords are sent side by side under loginPasswordOld and loginPasswordNew;
        // the two are not compared here.
        params.put("loginPasswordOld", oldPassword);
        params.put("loginPasswordNew", newPassword);
        XApp.netServer.setDescription("修改密码");
        XApp.netServer.post(MODIFY_PWD, params, callBack);
    }

    /**
     * 找回密码
     *
     * @param mobile
     * @param callBack
     */
    public static void findPassword(String mobile, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // Unlike the other phone-number requests, the number is sent under the key mobile rather
        // than bindMobile.
        params.put("mobile", mobile);
        XApp.netServer.setDescription("找回密码");
        XApp.netServer.post(FORGET_PASSWORD, params, callBack);
    }
}
