/*
 * Serializable Gson model of a coin reward response: coins granted, new total, money, a count, a
 * fractional coupon amount, a success flag and a times value.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCoinResultInfo implements Serializable {
    @SerializedName("coins")
    public int coinNum;
    @SerializedName("total_coins")
    public int coinTotalNum;
    @SerializedName("money")
    public int money;
    @SerializedName("cnt")
    public int cnt;
    /**
     * A float, unlike the other numeric fields, so fractional coupon amounts from coupon_cnt are
     * kept.
     */
    @SerializedName("coupon_cnt")
    public float couponCnt;
    @SerializedName("success")
    public boolean isSuccess;
    @SerializedName("times")
    public int times;

    /**
     * Prints only four of the seven fields; money, cnt and couponCnt are not included.
     */
    @Override
    public String toString() {
        return "GetCoinResultInfo{" +
                "coinNum=" + coinNum +
                ", coinTotalNum=" + coinTotalNum +
                ", isSuccess=" + isSuccess +
                ", times=" + times +
                '}';
    }
}
