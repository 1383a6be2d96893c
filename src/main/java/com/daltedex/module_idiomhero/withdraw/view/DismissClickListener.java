package com.daltedex.module_idiomhero.withdraw.view;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a_2;

class DismissClickListener implements View.OnClickListener {
    private static a_2.a_3 ajc$tjp_0 = null;
    final RiskDialogFragment fragment;

    static {
        ajc$preClinit();
    }

    DismissClickListener(RiskDialogFragment fragment) {
        this.fragment = fragment;
    }

    private static void ajc$preClinit() {
        b factory = new b("RiskDialogFragment.java", DismissClickListener.class);
        ajc$tjp_0 = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.withdraw.view.RiskDialogFragment$1", "android.view.View", "v", "", "void"), 51);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the tracing aspect
        a_2 joinPoint = b.a(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Array order must match the casts in DismissClickListener$ClickClosure.run.
        tracer.a(new DismissClickListener$ClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Holds the actual click behaviour; ClickClosure.run calls it with the values packed in
     * onClick.
     */
    static final void onClickBody(DismissClickListener listener, View v, a_2 joinPoint) {
        // Allowing state loss lets the dialog close even after the host has saved its instance
        // state.
        listener.fragment.dismissAllowingStateLoss();
    }
}
