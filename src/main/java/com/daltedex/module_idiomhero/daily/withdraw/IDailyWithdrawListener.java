/*
 * Callback handed the task item when a completed row's withdraw button is clicked.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

public interface IDailyWithdrawListener {
    void onItemClick(DailyItemInfo.TaskListItem info);
}
