/*
 * Handles taps on the dialog's close button: it records a close click event, tells the callback if
 * one is set, and dismisses the dialog. As with the action button, onClick packs the listener,
 * view and join point into a WatchAdCloseClickListenerClosure and hands it to the aspect instance.
 * The closure's run then calls onClickBody, so the body's effects happen only through that path.
 */
package com.daltedex.module_idiomhero.personal.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WatchAdCloseClickListener implements View.OnClickListener {
    /**
     * Filled by initJoinPoints during class initialization, before any instance can receive a
     * click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final WithdrawWatchAdDialog outer;

    static {
        initJoinPoints();
    }

    // Builds the static join point describing onClick for the tracing aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("WithdrawWatchAdDialog.java", WatchAdCloseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.personal.fragment.WithdrawWatchAdDialog$1",
                        "android.view.View", "v", "", "void"), 80);
    }

    WatchAdCloseClickListener(WithdrawWatchAdDialog dialog) {
        outer = dialog;
    }

    static final void onClickBody(WatchAdCloseClickListener listener, View v, JoinPoint joinPoint) {
        StatRecorder.recordEvent("path_chuangjianghu_money", "withdraw_watch_ad_dialog_close_clk");
        if(listener.outer.mCallBack != null) {
            listener.outer.mCallBack.closeClick();
        }
        // Runs whether or not mCallBack is set, so closing does not depend on a callback.
        listener.outer.dismissAllowingStateLoss();
    }

    // The click body runs through the auto-track aspect
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must match the casts in WatchAdCloseClickListenerClosure.run: listener, view, join point.
        Object[] args = {this, v, joinPoint};
        aspect.a(new WatchAdCloseClickListenerClosure(args).linkClosureAndJoinPoint(69648));
    }
}
