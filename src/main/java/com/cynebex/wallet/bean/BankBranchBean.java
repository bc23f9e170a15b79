/*
 * Holds a bank branch's name and code and carries them between screens as a Parcelable. There are
 * no setters, so a bean built with the empty constructor keeps both fields null.
 */
package com.cynebex.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支行bean: one branch of a bank, picked in BankBranchListActivity and sent with a new
 * settlement card.
 */
public class BankBranchBean implements Parcelable {
    private String branchName;
    private String branchCode;

    public BankBranchBean() {
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    /**
     * Reads branchName before branchCode, the same order writeToParcel writes them. Swapping the
     * order on either side would swap the two values.
     */
    protected BankBranchBean(Parcel in) {
        branchName = in.readString();
        branchCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchName);
        dest.writeString(branchCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankBranchBean> CREATOR = new Creator<BankBranchBean>() {
        @Override
        public BankBranchBean createFromParcel(Parcel in) {
            return new BankBranchBean(in);
        }

        @Override
        public BankBranchBean[] newArray(int size) {
            return new BankBranchBean[size];
        }
    };
}
