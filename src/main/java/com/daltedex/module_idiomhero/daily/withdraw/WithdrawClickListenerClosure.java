package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the listener, the view and the join point, in that order. When the aspect proceeds, it
 * runs the real click body with them.
 */
public class WithdrawClickListenerClosure extends AroundClosure {

    public WithdrawClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        WithdrawClickListener.onClick_aroundBody0((WithdrawClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
