package com.lanrivan.net;

/**
 * 网络请求回调
 */
public interface XNCallBack<T> {
    /**
     * 开始请求
     */
    void onStart();

    /**
     * 请求完成
     */
    void onCompleted();

    /**
     * 请求出错
     *
     * @param rspMsg     错误信息
     */
    void onError(String rspMsg);

    /**
     * 请求出错
     *
     * @param rspCode     请求结果码
     * @param rspMsg     请求结果描述
     */
    void onError(String rspCode,String rspMsg);

    /**
     * 请求成功
     *
     * @param rspCode     请求结果码
     * @param rspMsg     请求结果描述
     * @param content    请求结果
     */
    void onSuccess(String rspCode,String rspMsg,String content);

    /**
     * 请求成功
     *
     * @param rspCode     请求结果码
     * @param rspMsg     请求结果描述
     * @param data       请求数据
     * @param content    请求结果
     */
    void onSuccess(String rspCode,String rspMsg,T data,String content);

}
