/*
 * Serializable Gson model holding two float coupon figures: coupon_cnt maps to totalCount and cnt
 * to count, and floats allow fractional values.
 */
package com.daltedex.module_idiomhero.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 红包卷
 */
public class CouponInfo implements Serializable {
    @SerializedName(value = "coupon_cnt")
    public float totalCount;
    @SerializedName(value = "cnt")
    public float count;

    @Override
    public String toString() {
        return "CouponInfo{" +
                "totalCount=" + totalCount +
                ", count=" + count +
                '}';
    }
}
