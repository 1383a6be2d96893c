package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import org.aspectj.a.a.a_2;

/**
 * Holds the listener, the view and the join point, in that order. When the aspect proceeds, it
 * runs the real click body with them.
 */
public class WithdrawClickListenerClosure extends a_2 {

    public WithdrawClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        WithdrawClickListener.onClick_aroundBody0((WithdrawClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.a_2) this.state[2]);
        return null;
    }
}
