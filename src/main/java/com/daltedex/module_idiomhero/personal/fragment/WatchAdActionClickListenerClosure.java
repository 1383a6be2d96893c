package com.daltedex.module_idiomhero.personal.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the action listener's click arguments. When run, it casts its state array in the order
 * listener, view, join point and calls onClickBody, ignoring the args parameter and returning
 * null.
 */
public class WatchAdActionClickListenerClosure extends AroundClosure {
    public WatchAdActionClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WatchAdActionClickListener.onClickBody((WatchAdActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
