/*
 * Slim task entry for the Exp flow: id, coupons needed, cash, and a status coded 1 to 4 like
 * TaskItem, with none of TaskItem's view fields.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskItemExp implements Serializable {
    //status 1:待做 2：进行中 3：已完成 4：可提现
    public static final int STATUS_TODO = 1;
    public static final int STATUS_ING = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_CAN_DO = 4;

    @SerializedName("task_id")
    public int taskId;

    @SerializedName("need_coupon_cnt")
    public int needCouponCnt;

    @SerializedName("cash")
    public int cash;

    @SerializedName("status")
    public int status;

}
