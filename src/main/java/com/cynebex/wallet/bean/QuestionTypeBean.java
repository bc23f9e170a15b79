package com.cynebex.wallet.bean;

/**
 * 反馈问题类型: from queryAppQuestionType.do; type goes back as feedbackType.
 */
public class QuestionTypeBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
