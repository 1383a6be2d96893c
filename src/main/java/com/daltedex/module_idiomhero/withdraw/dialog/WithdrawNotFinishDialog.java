package com.daltedex.module_idiomhero.withdraw.dialog;

/**
 * Tells that the last withdrawal has not finished yet; it looks and closes like the tips dialog.
 */
public class WithdrawNotFinishDialog extends WithdrawTipsDialog {

    public static WithdrawNotFinishDialog getInstance(String text) {
        return withText(new WithdrawNotFinishDialog(), text);
    }
}
