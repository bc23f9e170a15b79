package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardParams: which picture to read
 * and which side of the ID card it shows.
 */
public class IDCardParams {

    private File imageFile;
    /** "front" (the side with the name and number) or "back" (issuing authority and validity). */
    private String idCardSide;
    private boolean detectDirection;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    /** JPEG quality the SDK compresses the picture to for its upload; nothing is uploaded here. */
    public void setImageQuality(int imageQuality) {
    }
}
