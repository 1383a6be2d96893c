/*
 * Handles a click on one row's withdraw button. onClick builds an AspectJ join point and a
 * WithdrawClickListenerClosure over this listener, the view and the join point, then passes it on.
 * The closure's run calls onClickBody. onClickBody either records a stat and calls the adapter's
 * listener, or shows a toast. The static join-point part is built once, when the class loads.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WithdrawClickListener implements View.OnClickListener {

    /**
     * The item and percentage are fixed when the row is bound, so a click acts on the values shown
     * at that moment.
     */
    final DailyWithdrawAdapter adapter;
    final DailyItemInfo.TaskListItem itemInfo;
    final int progressInt;

    WithdrawClickListener(DailyWithdrawAdapter adapter, DailyItemInfo.TaskListItem itemInfo, int progressInt) {
        this.adapter = adapter;
        this.itemInfo = itemInfo;
        this.progressInt = progressInt;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * The signature describes execution of a one-argument onClick returning void; its values are
     * passed as they stand.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DailyWithdrawAdapter.java", WithdrawClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.daily.withdraw.DailyWithdrawAdapter$1", "android.view.View", "v", "", "void"), 98);
    }

    // Clicks run through the auto-track aspect, which then calls onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        // Element order here must match the casts in WithdrawClickListenerClosure.run.
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.a((new WithdrawClickListenerClosure(args)).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(WithdrawClickListener listener, View v, JoinPoint joinPoint) {
        // This branch matches the adapter's active-button case exactly, so only rows shown as
        // ready reach the callback.
        if (listener.itemInfo.status == 1 && listener.progressInt == 100) {
            StatRecorder.recordEvent("path_tixian", "daily_withdraw_list_money_btn_click");
            if (listener.adapter.mListener != null) {
                listener.adapter.mListener.onItemClick(listener.itemInfo);
            }
        } else if (listener.itemInfo.status != 1 || listener.progressInt >= 100) {
            ToastUtil.showMessage(listener.adapter.mContext, "提现中");
        }
    }
}
