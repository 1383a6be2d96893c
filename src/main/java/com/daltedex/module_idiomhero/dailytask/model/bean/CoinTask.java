package com.daltedex.module_idiomhero.dailytask.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The coin state of one daily task ("eat", "drink" or "sleep").
 */
public class CoinTask {
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("is_max_coins")
    public boolean isMaxCoins;
    @SerializedName("next_coin")
    public int nextCoin;
    @SerializedName("today_remain_coin")
    public int todayRemainCoin;
}
