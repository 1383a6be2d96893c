package com.daltedex.module_idiomhero.personal.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawWatchAdDialog$1$AjcClosure1 extends AroundClosure {
    public WithdrawWatchAdDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Replays the click with the arguments stored at construction, in the order listener, view,
     * join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WithdrawWatchAdDialog$1.onClick_aroundBody0((WithdrawWatchAdDialog$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
