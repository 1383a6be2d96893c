/*
 * Exp variant of the withdraw page state. It holds coins, remaining daily attempts, cash, coupons,
 * activation days, status, a time value and bound account names. Under the same 'task_list_info'
 * key it holds a flat TaskItemExp list instead of a TaskListInfo.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawInfoModelExp implements Serializable {
    @SerializedName("coins")
    public int coins;

    @SerializedName("last_times")
    public int lastTimes;   //今日剩余次数

    @SerializedName("cash")
    public int allCash;

    @SerializedName("coupon_cnt")
    public float couponNum;

    @SerializedName("activate_days")
    public int activateDays;

    @SerializedName("withdraw_status")
    public int status;

    @SerializedName("time")
    public int time;

    @SerializedName("alipay_account_name")
    public String alipayName;

    @SerializedName("weipay_account_name")
    public String weipayName;

    @SerializedName("task_list_info")
    public List<TaskItemExp> taskInfos;
}
