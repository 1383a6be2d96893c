package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import org.aspectj.a.a.a_2;

/**
 * Runs the click handler with the state packed in onClick: activity, view, then join point.
 * ajc$args is not used.
 */
public class DailyWithdrawActivity$AjcClosure1 extends a_2 {

    public DailyWithdrawActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ajc$args) {
        Object[] state = (Object[]) (this.state);
        DailyWithdrawActivity.onClick_aroundBody0((com.daltedex.module_idiomhero.daily.withdraw.DailyWithdrawActivity) state[0], (View) state[1], (org.aspectj.lang.a_2) state[2]);
        return null;
    }
}
