/*
 * These are the same two callbacks as the task-item listener, but they receive TaskItemExp entries
 * instead.
 */
package com.daltedex.module_idiomhero.withdraw.interfaces;

import com.daltedex.module_idiomhero.withdraw.model.TaskItemExp;

public interface IWithDrawClickExp {
    void onTaskItemClick(TaskItemExp item);

    void onWithDrawItemSelect(TaskItemExp item, boolean isWeipay);
}
