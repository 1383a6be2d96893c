package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click handler with the state packed in onClick: activity, view, then join point.
 * args is not used.
 */
public class DailyWithdrawActivityClosure extends AroundClosure {

    public DailyWithdrawActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DailyWithdrawActivity.onClickBody((DailyWithdrawActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
