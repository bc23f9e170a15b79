/*
 * Collects the front-side and back-side text of an ID card through setters and parcels all nine
 * strings, so the whole result moves to the next step as one extra. Only name and idNumber have
 * getters. The other seven fields are written and read by the parcel methods, but no other code
 * can read them back.
 */
package com.cynebex.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证bean: what OCR read from the two sides of the ID card, handed from the ID card step to
 * the self-photo step.
 */
public class IDCardBean implements Parcelable {
    // 正面
    private String name;
    private String idNumber;
    private String gender;
    private String ethnic;
    private String birthday;
    private String address;
    // 背面
    private String signDate;
    private String expiryDate;
    private String issueAuthority;

    /**
     * Empty constructor for a bean that is filled field by field through the setters.
     */
    public IDCardBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    /**
     * Reads the nine strings front side first, then back side, in the order writeToParcel uses. A
     * field added to one method but not the other shifts every later value.
     */
    protected IDCardBean(Parcel in) {
        name = in.readString();
        idNumber = in.readString();
        gender = in.readString();
        ethnic = in.readString();
        birthday = in.readString();
        address = in.readString();
        signDate = in.readString();
        expiryDate = in.readString();
        issueAuthority = in.readString();
    }

    /**
     * flags is not consulted. Each field is written as is, and null strings are allowed by
     * Parcel.writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idNumber);
        dest.writeString(gender);
        dest.writeString(ethnic);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(signDate);
        dest.writeString(expiryDate);
        dest.writeString(issueAuthority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the bean when the extra is read.
     */
    public static final Creator<IDCardBean> CREATOR = new Creator<IDCardBean>() {
        @Override
        public IDCardBean createFromParcel(Parcel in) {
            return new IDCardBean(in);
        }

        @Override
        public IDCardBean[] newArray(int size) {
            return new IDCardBean[size];
        }
    };
}
