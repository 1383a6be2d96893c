/*
 * Serializable Gson model with the same two float coupon figures as CouponInfo plus a boolean read
 * from the res key; toString prints only the two counts, under the CouponInfo label.
 */
package com.daltedex.module_idiomhero.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FiveCouponInfo implements Serializable {
    @SerializedName(value = "coupon_cnt")
    public float totalCount;
    @SerializedName(value = "cnt")
    public float count;
    @SerializedName(value = "res")
    public boolean res;

    @Override
    public String toString() {
        return "CouponInfo{" +
                "totalCount=" + totalCount +
                ", count=" + count +
                '}';
    }
}
