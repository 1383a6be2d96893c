/*
 * Callbacks for tapping a withdraw task item, or selecting it for withdrawal with a channel flag.
 */
package com.daltedex.module_idiomhero.withdraw.interfaces;

import com.daltedex.module_idiomhero.withdraw.model.TaskItem;

public interface IWithDrawClick {
    void onTaskItemClick(TaskItem item);

    void onWithDrawItemSelect(TaskItem item, boolean isWeipay);
}
