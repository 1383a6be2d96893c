package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click handler with the state packed in onClick: activity, view, then join point.
 * ajc$args is not used.
 */
public class DailyWithdrawActivity$AjcClosure1 extends AroundClosure {

    public DailyWithdrawActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ajc$args) {
        Object[] state = (Object[]) (this.state);
        DailyWithdrawActivity.onClick_aroundBody0((com.daltedex.module_idiomhero.daily.withdraw.DailyWithdrawActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
