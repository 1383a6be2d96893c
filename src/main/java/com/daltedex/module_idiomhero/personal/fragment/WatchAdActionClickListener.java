/*
 * Handles taps on the dialog's main action button. When mCurAdNum has reached mTotalAdNum, or no
 * reward ad presenter exists, it records a withdraw click, notifies the callback and dismisses the
 * dialog. Otherwise it records a watch click and starts a reward ad. onClick does not run this
 * logic itself: it wraps the listener, view and join point in a WatchAdActionClickListenerClosure
 * and passes that closure to the aspect instance, and onClickBody runs only when the closure's run
 * is invoked.
 */
package com.daltedex.module_idiomhero.personal.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WatchAdActionClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer, so every onClick reuses the same static part.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final WithdrawWatchAdDialog outer;

    static {
        initJoinPoints();
    }

    // Builds the static join point describing onClick for the tracing aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("WithdrawWatchAdDialog.java", WatchAdActionClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.personal.fragment.WithdrawWatchAdDialog$2",
                        "android.view.View", "v", "", "void"), 92);
    }

    WatchAdActionClickListener(WithdrawWatchAdDialog dialog) {
        outer = dialog;
    }

    static final void onClickBody(WatchAdActionClickListener listener, View v, JoinPoint joinPoint) {
        // Example: with mCurAdNum 3 and mTotalAdNum 3, the withdraw branch runs even when a
        // presenter exists; with 2 of 3 and a presenter, the ad starts.
        if (listener.outer.mCurAdNum >= listener.outer.mTotalAdNum || listener.outer.rewardAdPresenter == null) {
            StatRecorder.recordEvent("path_chuangjianghu_money", "withdraw_watch_ad_dialog_withdraw_clk");
            if (listener.outer.mCallBack != null) {
                listener.outer.mCallBack.goWithdrawClick();
            }
            // The dialog closes even when no callback is set.
            listener.outer.dismissAllowingStateLoss();
        } else {
            StatRecorder.recordEvent("path_chuangjianghu_money", "withdraw_watch_ad_dialog_watch_clk");
            listener.outer.rewardAdPresenter.startRewardAD();
        }
    }

    // The click body runs through the auto-track aspect
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        // The order of args must match the casts in WatchAdActionClickListenerClosure.run.
        aspect.a(new WatchAdActionClickListenerClosure(args).linkClosureAndJoinPoint(69648));
    }
}
