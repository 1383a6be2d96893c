/*
 * Carries the fragment, clicked view and join point packed in WithdrawAllExchangeFragment.onClick;
 * run ignores its args, casts the stored state by index and calls onClickBody.
 */
package com.daltedex.module_idiomhero.withdraw.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawAllExchangeFragmentClosure extends AroundClosure {
    public WithdrawAllExchangeFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WithdrawAllExchangeFragment.onClickBody((WithdrawAllExchangeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
