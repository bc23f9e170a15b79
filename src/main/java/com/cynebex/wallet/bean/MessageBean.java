package com.cynebex.wallet.bean;

/**
 * 消息: one row of the message centre. The screen lists empty placeholders for now, so nothing
 * sets these yet.
 */
public class MessageBean {
    private String title;
    private String content;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
