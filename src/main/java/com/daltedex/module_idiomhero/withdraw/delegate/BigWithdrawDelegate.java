/*
 * The two bindData overloads take the plain and the Exp info models. WithdrawActivity uses the Exp
 * overload, bindDelegate, startWithdrawByDialog and addCouponByAdDialog.
 */
package com.daltedex.module_idiomhero.withdraw.delegate;

import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModel;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModelExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;

/**
 * What the hosting page and its dialogs ask of a withdraw fragment.
 */
public interface BigWithdrawDelegate {
    void bindData(WithdrawInfoModel model);

    void bindData(WithdrawInfoModelExp model);

    void bindDelegate(WithdrawDelegate delegate);

    void onSelectCancel();

    WithdrawParam onWithdrawBtnClick();

    void startWithdrawByDialog();

    /**
     * The watch-ad dialog's callback always passes check as false.
     */
    void addCouponByAdDialog(float couponCount, boolean check);
}
