/*
 * Holds one receiving channel's display texts, its single-payment limit as a number and its type,
 * and moves between screens as a Parcelable. The setters fill a bean built in code. writeToParcel
 * writes the seven fields and the parcel constructor reads them back in the same order, so both
 * must change together.
 */
package com.cynebex.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrivan.core.util.StringUtil;

/**
 * 通道bean: a receiving channel. The lists are built in code; type is the payType sent with a
 * receive order (0 银联低费率, 1 笔笔带积分).
 */
public class AisleBean implements Parcelable {
    private String name;
    private String tradeTime;   //交易时间
    private String fee;         //费率, shown as given
    private double single;      //单笔限额
    private String vip;         //VIP费率
    private String day;         //当日限额
    private int type;

    /**
     * Empty constructor for beans built in code and then filled through the setters.
     */
    public AisleBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * Kept numeric for the amount checks, with getSingleStr for display.
     */
    public double getSingle() {
        return single;
    }

    /**
     * Only the display text is formatted, by StringUtil.parseMoney2; the stored double stays as it
     * was set.
     */
    public String getSingleStr() {
        return StringUtil.parseMoney2(single);
    }

    public void setSingle(double single) {
        this.single = single;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads name, tradeTime, fee, single, vip, day, type in exactly the order writeToParcel writes
     * them. A field added or moved on one side only would shift every later value, e.g. reading
     * the double where a string was written.
     */
    protected AisleBean(Parcel in) {
        name = in.readString();
        tradeTime = in.readString();
        fee = in.readString();
        single = in.readDouble();
        vip = in.readString();
        day = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tradeTime);
        dest.writeString(fee);
        dest.writeDouble(single);
        dest.writeString(vip);
        dest.writeString(day);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild the bean from a Parcel, such as an
     * intent extra. newArray gives a typed array of the requested size.
     */
    public static final Creator<AisleBean> CREATOR = new Creator<AisleBean>() {
        @Override
        public AisleBean createFromParcel(Parcel in) {
            return new AisleBean(in);
        }

        @Override
        public AisleBean[] newArray(int size) {
            return new AisleBean[size];
        }
    };
}
