package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.AccessToken: the token that
 * {@link com.baidu.ocr.sdk.OCR#initAccessToken} hands out.
 */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
