/*
 * Withdraw status reply: account names, total and frozen cash, coins, exchange rate, daily ad
 * watch counters and wait time, exchange options and notification texts.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawStatusModel implements Serializable {
    @SerializedName("withdraw_status")
    public int status;

    @SerializedName("alipay_account_name")
    public String alipayName;   //支付宝提现账号

    @SerializedName("weipay_account_name")
    public String weipayName;

    @SerializedName("frozen_cash")
    public int frozenCash;

    @SerializedName("cash")
    public int allCash;

    @SerializedName("coins")
    public int coins;

    @SerializedName("exchange_rate")
    public int exchangeRate;

    @SerializedName("total_times")
    public int totalAdTimes;  //每日广告观看总次数

    @SerializedName("watched_times")
    public int watchedTimes;  //已观看的广告次数

    @SerializedName("left_seconds")
    public int leftSeconds;   //提现观看广告的等待时间

    @SerializedName("exchange_list")
    public List<ExchangeInfo> exchangeList;

    @SerializedName("notification_list")
    public List<String> notificationList;

    /**
     * Per-option status flags; amount has no annotation, so Gson reads it from the 'amount' key.
     */
    public static class ExchangeInfo implements Serializable {
        @SerializedName("coins_status")
        public int coinsStatus;

        @SerializedName("order_status")
        public int orderStatus;

        @SerializedName("times_status")
        public int timesStatus;

        public int amount;
    }

    public boolean isValid() {
        // Usable only when at least six exchange options arrived; a null or shorter list is
        // invalid.
        return exchangeList != null && exchangeList.size() >= 6;
    }

    public int getCashAvailable() {
        // Spendable cash is total minus frozen, e.g. 500 - 200 = 300; the result turns negative if
        // frozen exceeds total.
        return allCash - frozenCash;
    }
}
