/*
 * Adds four payment reply strings to XNResponseBean: a receive request id, a pay URL, a pay result
 * and a QR code URL, with getters only.
 */
package com.cynebex.wallet.net.response;

import com.lanrivan.net.XNResponseBean;

public class PayResponse extends XNResponseBean{
    private String reqReceiveId;
    private String payURL;
    private String payResult;
    private String qrCodeUrl;

    public String getReqReceiveId() {
        return reqReceiveId;
    }

    public String getPayURL() {
        return payURL;
    }

    public String getPayResult() {
        return payResult;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
