package com.lanrivan.net;

/**
 * 响应结构: the reply code ("00" is success), its message and the payload, which the server sends
 * under rspData or, failing that, under rspResult. Gson fills it by field name, and typed replies
 * extend it.
 */
public class XNResponseBean<T> {

    private String rspCode;
    private String rspMsg;
    private T rspData;
    private T rspResult;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setRspData(T rspData) {
        this.rspData = rspData;
    }

    public void setRspResult(T rspResult) {
        this.rspResult = rspResult;
    }
}
