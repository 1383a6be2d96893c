/*
 * Wraps the listener, view and join point packed by DismissClickListener.onClick; run ignores its
 * args, casts the stored state by position and calls onClickBody, which dismisses the fragment.
 */
package com.daltedex.module_idiomhero.withdraw.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickListenerClosure extends AroundClosure {
    public DismissClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DismissClickListener.onClickBody((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
