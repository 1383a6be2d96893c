package com.daltedex.module_idiomhero.withdraw.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawAllExchangeFragment$ClickClosure extends AroundClosure {
    public WithdrawAllExchangeFragment$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parm) {
        Object[] state = this.state;
        // Expects state as fragment, view and join point in that order; any other order fails
        // these casts.
        WithdrawAllExchangeFragment.onClickBody((WithdrawAllExchangeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
