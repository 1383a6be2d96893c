package com.daltedex.module_idiomhero.withdraw.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final RiskDialogFragment fragment;

    static {
        initJoinPoints();
    }

    DismissClickListener(RiskDialogFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RiskDialogFragment.java", DismissClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.withdraw.view.RiskDialogFragment$1", "android.view.View", "v", "", "void"), 51);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the tracing aspect
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Array order must match the casts in DismissClickListenerClosure.run.
        tracer.a(new DismissClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Holds the actual click behaviour; DismissClickListenerClosure.run calls it with the values
     * packed in onClick.
     */
    static final void onClickBody(DismissClickListener listener, View v, JoinPoint joinPoint) {
        // Allowing state loss lets the dialog close even after the host has saved its instance
        // state.
        listener.fragment.dismissAllowingStateLoss();
    }
}
