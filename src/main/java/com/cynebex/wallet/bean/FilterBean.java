package com.cynebex.wallet.bean;

/**
 * 筛选条件 of the member, profit and trade lists. MineFactory sends a number only when it is above
 * -1 and a date only when it is not empty, so a new bean filters nothing.
 */
public class FilterBean {
    private int level = -1;        //会员等级
    private int depth = -1;        //会员层级 / 利润层级
    private int profitType = -1;   //利润类型
    private int payType = -1;      //支付通道
    private int status = -1;       //交易状态
    private String startTime;      //yyyy-MM-dd
    private String endTime;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getProfitType() {
        return profitType;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
