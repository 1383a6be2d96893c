/*
 * Runs HomeEatView.onClickBody with the view, clicked child and join point stored when the closure
 * was built.
 */
package com.daltedex.module_idiomhero.dailytask.game;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeEatViewClosure extends AroundClosure {

    public HomeEatViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads from the constructor's state array, not from args.
        HomeEatView.onClickBody((HomeEatView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
