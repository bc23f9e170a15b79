package com.cynebex.wallet.bean;

/**
 * 公告: from queryNotice.do and from the bundled notice_list.json.
 */
public class NoticeBean {
    private String title;
    private String content;
    /**
     * Milliseconds, shown as a date.
     */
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
