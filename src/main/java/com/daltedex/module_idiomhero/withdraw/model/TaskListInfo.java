/*
 * Server task list for withdrawals, plus the local pass that turns raw task statuses into display
 * state. parseData(int) numbers tasks by position, resets tasks not yet activated, and marks the
 * list all-done when every task is done. It then promotes the first unfinished task to
 * can-withdraw with a highlight. parseData() does the same without the activation reset and
 * highlight. cancelHighlight, addHighlight and getNextHightlightTask move or read that highlight
 * on the same task objects and expect tasks to be non-null.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.daltedex.base.tplog.TLog;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskListInfo implements Serializable {
    /**
     * List-level status codes; the parse methods only ever set ALL_DONE, and they promote a task
     * only while status is NORMAL.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_ING = 2;
    public static final int STATUS_DAILY_LIMIT = 3;
    public static final int STATUS_ALL_DONE = 4;

    @SerializedName("need_cash")
    public int needCash;

    @SerializedName("id")
    public int id;

    @SerializedName("reward_coupon_cnt")
    public int rewardCouponCnt;

    @SerializedName("status")
    public int status;

    @SerializedName("tasks")
    public List<TaskItem> tasks;

    public void parseData(int day) {
        TLog.i("WithdrawFragmentExp", "TaskListInfo parseData stats=[%d]", status);
        if (tasks == null) {
            return;
        }

        for (int i = 0, size = tasks.size(); i < size; i++) {
            // day is the 1-based list position, independent of activateDays.
            tasks.get(i).day = i + 1;
            TaskItem item = tasks.get(i);

            if (item.activateDays > day && day > 0) {
                item.status = TaskItem.STATUS_TODO;
            }
        }

        // Checked after the reset, so any task that was reset keeps the list from being all done.
        boolean isAllDone = true;
        for (TaskItem task : tasks) {
            if (task.status != TaskItem.STATUS_DONE) {
                isAllDone = false;
                break;
            }
        }
        if (isAllDone) {
            status = STATUS_ALL_DONE;
        }

        for (TaskItem task : tasks) {
            if (task.status != TaskItem.STATUS_DONE) {
                if (status == STATUS_NORMAL) {
                    task.status = TaskItem.STATUS_CAN_DO;
                    task.isNextHighlightTask = true;
                }
                break;
            }
        }
    }

    public void parseData() {
        if (tasks == null) {
            return;
        }

        for (int i = 0, size = tasks.size(); i < size; i++) {
            tasks.get(i).day = i + 1;
        }

        boolean isAllDone = true;
        for (TaskItem task : tasks) {
            if (task.status != TaskItem.STATUS_DONE) {
                isAllDone = false;
                break;
            }
        }
        if (isAllDone) {
            status = STATUS_ALL_DONE;
        }

        for (TaskItem task : tasks) {
            if (task.status != TaskItem.STATUS_DONE) {
                if (status == STATUS_NORMAL && task.status == TaskItem.STATUS_TODO) {
                    task.status = TaskItem.STATUS_CAN_DO;
                }
                break;
            }
        }
    }

    /**
     * Clears only the first highlighted task, matching parseData(int) and addHighlight, which each
     * mark one task.
     */
    public void cancelHighlight() {
        for (TaskItem task : tasks) {
            if (task.isNextHighlightTask) {
                task.isNextHighlightTask = false;
                break;
            }
        }
    }

    /**
     * Marks the first unfinished task without changing its status; repeated calls keep marking
     * that same task.
     */
    public void addHighlight() {
        for (TaskItem task : tasks) {
            if (task.status != TaskItem.STATUS_DONE) {
                task.isNextHighlightTask = true;
                break;
            }
        }
    }

    public TaskItem getNextHightlightTask() {
        for (TaskItem task : tasks) {
            if (task.isNextHighlightTask) {
                return task;
            }
        }
        return null;
    }

    /**
     * True only for a non-empty list with at least one unfinished task; null, empty or fully done
     * lists are rejected.
     */
    public static boolean isValid(TaskListInfo info) {
        boolean result = info != null && info.tasks != null && info.tasks.size() > 0;
        if (!result) {
            return false;
        }

        boolean isAllDone = true;
        for (TaskItem item : info.tasks) {
            if (item.status != TaskItem.STATUS_DONE) {
                isAllDone = false;
                break;
            }
        }

        return !isAllDone;
    }

    /**
     * Fixture: seven mock tasks, the first two done and the last hidden, with NORMAL status and
     * needCash 3000.
     */
    public static TaskListInfo mock() {
        List<TaskItem> tasks = new ArrayList<>();
        TaskItem task1 = TaskItem.mock();
        tasks.add(task1);
        TaskItem task2 = TaskItem.mock();
        tasks.add(task2);
        tasks.add(TaskItem.mock());
        tasks.add(TaskItem.mock());
        tasks.add(TaskItem.mock());
        tasks.add(TaskItem.mock());
        TaskItem hiddenTask = TaskItem.mock();
        hiddenTask.hide = true;
        tasks.add(hiddenTask);
        task1.status = TaskItem.STATUS_DONE;
        task2.status = TaskItem.STATUS_DONE;
        TaskListInfo taskListInfo = new TaskListInfo();
        taskListInfo.tasks = tasks;
        taskListInfo.status = STATUS_NORMAL;
        taskListInfo.needCash = 3000;
        return taskListInfo;
    }

    @Override
    public String toString() {
        // Prints only the task count, which is 0 when tasks is null.
        return "TaskListInfo{" +
            "needCash=" + needCash +
            ", id=" + id +
            ", rewardCouponCnt=" + rewardCouponCnt +
            ", status=" + status +
            ", tasks_size=" + (tasks == null ? 0 : tasks.size()) +
            '}';
    }
}
