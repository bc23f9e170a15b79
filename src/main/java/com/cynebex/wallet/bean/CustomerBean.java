/*
 * Read-only view of one customer record: the fields are private with no setters, and the getters
 * turn the stored codes, mobile number and timestamp into display text. Only id, signedName and
 * bindMobile are returned raw; status, level and depth are exposed only through derived booleans
 * and labels.
 */
package com.cynebex.wallet.bean;

import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.TimeUtil;

/**
 * 客户bean
 */

public class CustomerBean {
    private int id;
    private String signedName;
    private String bindMobile;
    private int status;
    private long createDate;

    private int level;

    private int depth;

    public int getId() {
        return id;
    }

    public String getSignedName() {
        return signedName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getShowMobile(){
        return StringUtil.getSecretMobile(bindMobile);
    }

    public String getCreateDate() {
        return TimeUtil.getYYYYMMdd(createDate);
    }

    /**
     * Status code 4 counts as authenticated; every other value, including the default 0, reads as
     * false.
     */
    public boolean isAuth() {
       return status == 4;
    }

    /**
     * Maps depth 0, 1 and 2 to three tier labels, so depth 1 gives "2级"; any other value, such as
     * 3 or -1, falls to "未定义".
     */
    public String getDepthValue(){
        String value;
        switch (depth){
            case 0:
                value = "1级";
                break;
            case 1:
                value = "2级";
                break;
            case 2:
                value = "多级";
                break;
            default:
                value = "未定义";
                break;
        }
        return value;
    }

    public String getLevelValue(){
        String value;
        switch (level){
            case 0:
                value = "普通会员";
                break;
            case 1:
                value = "VIP会员";
                break;
            case 2:
                value = "合伙人";
                break;
            default:
                value = "未定义";
                break;
        }
        return value;
    }

    @Override
    public String toString() {
        // Prints raw field values, so createDate appears as the long, not the date string that
        // getCreateDate returns.
        return "CustomerBean{" +
                "id=" + id +
                ", signedName='" + signedName + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", status=" + status +
                ", createDate='" + createDate + '\'' +
                ", level=" + level +
                ", depth=" + depth +
                '}';
    }
}
