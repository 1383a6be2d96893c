package com.daltedex.module_idiomhero.withdraw.view;

import android.view.View;

import org.aspectj.a.a.a_2;

public class DismissClickListener$ClickClosure extends a_2 {
    public DismissClickListener$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parm) {
        Object[] state = this.state;
        // Expects state as fragment, view and join point in that order; any other order fails
        // these casts.
        DismissClickListener.onClickBody((DismissClickListener) state[0], (View) state[1], (org.aspectj.lang.a_2) state[2]);
        return null;
    }
}
