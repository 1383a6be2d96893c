/*
 * Request body for a withdrawal: channel, amount, withdraw type, the exchange id and an optional
 * task id, built through two factories.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawParam {

    @SerializedName("account_type")
    public String payType;

    @SerializedName("amount")
    public int amount;

    /**
     * Kind of withdrawal as a string, passed through unchanged by both factories.
     */
    @SerializedName("withdraw_type")
    public String withdrawType;

    /**
     * 消耗金币id
     */
    @SerializedName("id")
    public int id;

    /**
     * 任务id，存在则传
     */
    @SerializedName("task_id")
    public int taskId;

    /**
     * 任务cash
     */
    public int taskAmount;

    /**
     * 第几天
     */
    public int taskDay;

    /**
     * 消耗卡券个数
     */
    public int consumeCouponCnt;

    /**
     * 固定提现金额
     */
    public static WithdrawParam newInstance(int amount, String payType, String withdrawType, int id, int taskId) {
        WithdrawParam withdrawParam = new WithdrawParam();
        withdrawParam.amount = amount;
        withdrawParam.payType = payType;
        withdrawParam.withdrawType = withdrawType;
        withdrawParam.id = id;
        // A taskId of 0 or less leaves the field at its default 0, the same value as when no task
        // is given.
        if (taskId > 0) {
            withdrawParam.taskId = taskId;
        }
        return withdrawParam;
    }

    /**
     * 自由提现金额
     */
    public static WithdrawParam newInstance(int amount, String withdrawType, int id, int taskId) {
        // Free-amount variant: payType stays null here; everything else matches the fixed-amount
        // factory.
        WithdrawParam withdrawParam = new WithdrawParam();
        withdrawParam.amount = amount;
        withdrawParam.withdrawType = withdrawType;
        withdrawParam.id = id;

        if (taskId > 0) {
            withdrawParam.taskId = taskId;
        }
        return withdrawParam;
    }

    @Override
    public String toString() {
        // Leaves out taskAmount, taskDay and consumeCouponCnt, which neither factory sets.
        return "WithdrawParam{" +
            "type='" + payType + '\'' +
            ", amount=" + amount +
            ", id=" + id +
            ", taskId=" + taskId +
            ", withdrawType=" + withdrawType +
            '}';
    }
}
