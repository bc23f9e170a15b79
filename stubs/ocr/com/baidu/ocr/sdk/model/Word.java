package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.Word: the text read for one field of a
 * card, empty when the field was not found.
 */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
