/*
 * Gson model of the daily withdraw reply: a flag, two counters and a task list whose items carry
 * total, progress, id, cash and status.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 存储项目数据
 */

public class DailyItemInfo implements Serializable {
    @SerializedName("res")
    public boolean res;
    @SerializedName("last_times")
    public int lastTimes;
    @SerializedName("times")
    public int times;
    @SerializedName("task_list")
    public List<TaskListItem> taskList;

    public class TaskListItem implements Serializable {
        @SerializedName("total")
        public int total;
        @SerializedName("progress")
        public int progress;
        @SerializedName("task_id")
        public int id;
        @SerializedName("cash")
        public int cash;
        @SerializedName("status")
        public int status;
    }
}
