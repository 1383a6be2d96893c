package com.daltedex.module_idiomhero.withdraw.delegate;

import com.daltedex.module_idiomhero.withdraw.model.TaskItemExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;

/**
 * What a withdraw fragment asks of the page hosting it.
 */
public interface WithdrawDelegate {
    void onSelect(int btnType, TaskItemExp task);

    void onVerifyFail();

    void reqWithdraw(WithdrawParam param);
}
