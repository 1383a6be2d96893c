/*
 * Runs WithdrawClickListener.onClickBody with the listener, view and join point stored when the
 * closure was built.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawClickListenerClosure extends AroundClosure {

    public WithdrawClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads from the state array given to the constructor, not from args.
        WithdrawClickListener.onClickBody((WithdrawClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
