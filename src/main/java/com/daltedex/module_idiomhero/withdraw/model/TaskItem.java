/*
 * One step of a withdraw task list, holding server-supplied coupon need, cash, status, visibility,
 * id and activation day. It also carries view state that TaskListInfo fills in afterwards.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskItem implements Serializable {
    //status
    public static final int STATUS_TODO = 1;
    public static final int STATUS_ING = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_CAN_DO = 4;
    @SerializedName("need_coupon_cnt")
    public int needCouponCnt;

    @SerializedName("cash")
    public int cash;

    @SerializedName("status")
    public int status;

    @SerializedName("hide")
    public boolean hide;

    @SerializedName("task_id")
    public int taskId;

    @SerializedName("activate_days")
    public int activateDays;

    /**
     * 1-based position in the list, assigned by TaskListInfo.parseData rather than read from JSON.
     */
    public int day;

    public boolean isSmall;

    public int leftSeconds;

    /**
     * Set on the first unfinished task by TaskListInfo.parseData(int), and moved by its
     * cancelHighlight and addHighlight.
     */
    public boolean isNextHighlightTask;

    public boolean needHighlight;

    public static TaskItem mock() {
        TaskItem item = new TaskItem();
        item.needCouponCnt = 28;
        item.cash = 150;
        item.status = STATUS_TODO;
        item.hide = false;
        return item;
    }

    @Override
    public String toString() {
        return "TaskItem{" +
            "needCouponCnt=" + needCouponCnt +
            ", cash=" + cash +
            ", status=" + status +
            ", hide=" + hide +
            ", taskId=" + taskId +
            ", activateDays=" + activateDays +
            ", day=" + day +
            ", isSmall=" + isSmall +
            ", leftSeconds=" + leftSeconds +
            ", isNextHighlightTask=" + isNextHighlightTask +
            ", needHighlight=" + needHighlight +
            '}';
    }
}
