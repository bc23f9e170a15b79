package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.exception.OCRError: why a recognition
 * failed (Tesseract could not run, or the picture held none of the fields asked for).
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }

    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
