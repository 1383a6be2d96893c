/*
 * Gson model for one new-user welfare prize entry, mapping snake_case JSON keys onto public
 * fields; it has no logic beyond toString.
 */
package com.daltedex.module_idiomhero.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * 福利页-新人福利数据模型对象
 */
public class BenefitNewBeeBoomb {
    @SerializedName(value = "prize_id")
    public int prizeId;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "img_url")
    public String imgUrl;
    @SerializedName(value = "count")
    public int count;
    @SerializedName(value = "price")
    public int price;
    @SerializedName(value = "total_count")
    public int totalCount;


    public BenefitNewBeeBoomb() {
    }


    @Override
    public String toString() {
        // Only prizeId, title, count and price appear; imgUrl and totalCount are left out of the
        // text.
        return "BenefitPrizeInfo{" +
                "prizeId=" + prizeId +
                ", title=" + title +
                ", count=" + count +
                ", price=" + price +
                '}';
    }
}
