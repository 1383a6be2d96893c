/*
 * Gson-mapped response with a show flag, a coin amount held as text, and today's remaining tries.
 */
package com.daltedex.module_idiomhero.crosswords.net.bean;

import com.google.gson.annotations.SerializedName;

public class MoneyTreeInfo {

    @SerializedName("show")
    public boolean show;

    @SerializedName("coins")
    public String coins;

    // 剩余次数
    @SerializedName("today_left_times")
    public int todayLeftTimes;
}
