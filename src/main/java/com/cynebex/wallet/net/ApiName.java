/*
 * Relative endpoint names, each ending in .do, that the request factories pass to the shared
 * network server. The factories implement this interface so they can name the constants without a
 * prefix. Fields of an interface are implicitly public, static and final.
 */
package com.cynebex.wallet.net;

public interface ApiName {

    String LOGIN = "login.do";                        //登录
    String REGISTER = "register.do";                  //注册
    String FORGET_PASSWORD = "forgetPassword.do";     //忘记密码
    String GET_CODE = "getVerificationCode.do";       //获取验证码
    String VERIFIED = "auth.do";                      //客户认证
    String VERIFIED_ID_CARD = "auth1.do";             //身份证校验
    String VERIFIED_SELF = "auth2.do";                //手持身份证信息认证
    String VERIFIED_BANK_CARD = "auth3.do";           //银行卡实名认证
    /**
     * payment1 and payment2 are both keyed by the receipt id that receive.do creates. PayFactory
     * sends the same card fields to both and adds the verification code only to payment2.
     */
    String GET_PAY_CODE = "payment1.do";              //获取支付验证码
    String PAY = "payment2.do";                       //支付
    String WITHDRAW = "withdraw.do";                  //提现
    String GET_USER_INFO = "queryCustomerStatistics.do"; //客户信息统计
    String MODIFY_AVATAR = "modifyAvatar.do";         //修改头像
    String MODIFY_PWD = "modifyPWD.do";               //修改密码
    /**
     * These three list endpoints are paged by pageNo and limit, with optional filters added by
     * MineFactory.
     */
    String QUERY_CUSTOMER = "queryCustomer.do";       //查询客户列表
    String QUERY_PROFIT = "queryProfit.do";           //查询利润列表
    String QUERY_TRADE = "queryTrade.do";             //查询交易列表
    String MODIFY_BIND_CARD = "modifyBindCard.do";    //设置默认的结算银行卡
    String VIP_QRCODE = "vipQrCode.do";               //生成开通VIP的二维码
    String UPDATE_VIP = "beVIP.do";                   //开通VIP/续费VIP
    String FEEDBACK = "feedback.do";                  //用户反馈
    String ADD_DEBIT_CARD = "addDebitCard.do";        //新增结算卡
    String QUERY_DEBIT_CARD = "queryDebitCard.do";    //查询用户绑定的结算卡列表
    String ADD_CREDIT_CARD = "addCreditCard.do";      //新增信用卡
    String QUERY_CREDIT_CARD = "queryCreditCard.do";  //获取用户信用卡列表
    String QUERY_BANK = "queryCardBank.do";           //查询开户行
    String QUERY_BANK_BRANCH = "queryCardBankBranch.do";  //查询支行
    String DELETE_DEBIT_CARD = "delDebitCard.do";     //删除结算卡
    String DELETE_CREDIT_CARD = "delCreditCard.do";   //删除信用卡
    String QUERY_APP_BANNER = "queryAppBanner.do";    //获取首页轮播图列表
    String QUERY_NOTICE = "queryNotice.do";           //获取公告列表
    String QUERY_TIP = "querytTip.do";                //请求系统参数
    String QUERY_APP_QUESTION_TYPE = "queryAppQuestionType.do";   //获取用户反馈问题类型
    String GET_UNION_PAY_URL = "payment0.do";         //获取银联URL
    String UPDATE_PARTNER = "bePartner.do";           //开通合伙人
    /**
     * Unlike the others, this endpoint is sent as a multipart body through the server's uploads
     * call, not as a posted parameter map.
     */
    String UPLOAD = "fileUpload.do";                  //文件上传
    String RECEIVE = "receive.do";                    //发起收款，生成收款单
}
