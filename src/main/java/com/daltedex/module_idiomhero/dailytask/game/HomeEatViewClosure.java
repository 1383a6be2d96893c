package com.daltedex.module_idiomhero.dailytask.game;

import android.view.View;

import org.aspectj.a.a.a_2;

/**
 * Holds the view, the clicked view and the join point, in that order. When the aspect proceeds, it
 * runs the real click body with them.
 */
public class HomeEatViewClosure extends a_2 {

    public HomeEatViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        HomeEatView.onClick_aroundBody0((HomeEatView) this.state[0], (View) this.state[1], (org.aspectj.lang.a_2) this.state[2]);
        return null;
    }
}
