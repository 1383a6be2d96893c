/*
 * Shows the first open withdrawal task as a card with a coupon progress bar and a withdraw button,
 * and lists the remaining open tasks in a RecyclerView. bindData caches status, cash and coupon
 * values from the model, and buildData splits the open tasks into mFirstTask and the adapter list.
 * The button click and onWithdrawBtnClick both lead into onTaskItemClick. It checks the statuses,
 * the cash and the coupons, then either shows a hint dialog or calls startWithdraw, which passes a
 * WithdrawParam to the delegate. bindDelegate must run before any path that reaches mDelegate. One
 * reused AnimatorSet pulses the button and is cancelled on click, on rebuild and in onDestroyView.
 */
package com.daltedex.module_idiomhero.withdraw.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.view.lottery.BraetheInterpolator;
import com.daltedex.module_idiomhero.manager.CashCouponManager;
import com.daltedex.module_idiomhero.personal.manager.SmallCountDownManager;
import com.daltedex.module_idiomhero.withdraw.WithdrawActivity;
import com.daltedex.module_idiomhero.withdraw.delegate.BigWithdrawDelegate;
import com.daltedex.module_idiomhero.withdraw.delegate.WithdrawDelegate;
import com.daltedex.module_idiomhero.withdraw.dialog.WithdrawNotFinishDialog;
import com.daltedex.module_idiomhero.withdraw.dialog.WithdrawTipsDialog;
import com.daltedex.module_idiomhero.withdraw.interfaces.IWithDrawClickExp;
import com.daltedex.module_idiomhero.withdraw.model.TaskItemExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModel;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModelExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;
import com.daltedex.module_idiomhero.withdraw.utils.PropertyExchangeUtil;
import com.game.baseutil.pages.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.subscriptions.CompositeSubscription;

public class WithdrawAllExchangeFragment extends BaseFragment implements View.OnClickListener, BigWithdrawDelegate, IWithDrawClickExp {
    private static final String TAG = "WithdrawAllExchangeFragment";
    /**
     * Built once by initJoinPoints in the static block and reused by every onClick call.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private AllExchangeTaskAdapter mAdapter;
    /**
     * Set only in the STATUS_CAN_DO branch of onTaskItemClick, so onWithdrawBtnClick and
     * startWithdrawByDialog see null until such a click happens.
     */
    private TaskItemExp mCurAvailableTask;
    private CompositeSubscription mCompositeSubscription;
    private WithdrawDelegate mDelegate;
    /**
     * Filled by bindData. mExternalWithdrawStatus and mTaskWithdrawStatus both take model.status.
     */
    private int mCurCashAmount, mActivateDays, mExternalWithdrawStatus, mTaskWithdrawStatus;
    /**
     * Starts as model.couponNum and is overwritten, not added to, by addCouponByAdDialog.
     */
    private float mCurCouponCnt;
    private RecyclerView mRecyclerView;
    /**
     * Set to 1 in onWithdrawItemSelect; it only chooses the stat text in onWithdrawBtnClick.
     */
    private int mWithdrawBtnType = 1;
    /**
     * A single set shared by every runScaleAnimation call, so cancelAnimation stops whichever
     * pulse is running.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private TextView mCurMoneyName, mCurCouponNum;
    private ProgressBar mCurProgress;
    private ImageView mCurWithdrawBtn;
    private TaskItemExp mFirstTask;

    static {
        initJoinPoints();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.withdraw_frag_all_exchange, null);
        // A new subscription container is made each time the view is created.
        mCompositeSubscription = new CompositeSubscription();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCurMoneyName = view.findViewById(R.id.cur_money_name);
        mCurCouponNum = view.findViewById(R.id.progress_coupon_num);
        mCurProgress = view.findViewById(R.id.cur_progressbar);
        mCurWithdrawBtn = view.findViewById(R.id.cur_withdraw_btn);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AllExchangeTaskAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Button taps reach this fragment's onClick, which hands them to the tracer before
        // onClickBody runs.
        mCurWithdrawBtn.setOnClickListener(this);

        // The flag is persisted, so the entry pulse runs only while it is still false, which means
        // once per stored preference rather than once per view.
        if (!PrefUtil.getKeyBoolean("progressbar_withdraw_first_into", false)) {
            PrefUtil.setKey("progressbar_withdraw_first_into", true);
            runScaleAnimation(mCurWithdrawBtn);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the tracing aspect
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Array order must match the casts in WithdrawAllExchangeFragmentClosure.run.
        tracer.a(new WithdrawAllExchangeFragmentClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Compares by reference, so only the withdraw button acts. The pulse is stopped first; then a
     * missing mFirstTask gives a toast, otherwise a stat with the task id is recorded and the task
     * goes through onTaskItemClick's checks.
     */
    static final void onClickBody(WithdrawAllExchangeFragment fragment, View v, JoinPoint joinPoint) {
        if (v == fragment.mCurWithdrawBtn) {
            fragment.cancelAnimation();
            if (fragment.mFirstTask == null) {
                ToastUtil.showMessageInCenter(fragment.getContext(), "提现出现异常，请刷新重试~");
            } else {
                Map<String, Object> stat = new HashMap<>();
                stat.put("event", "withdraw_click_green");
                stat.put("task_id", fragment.mFirstTask.taskId);
                StatRecorder.record("path_chuangjianghu_money", stat);
                fragment.onTaskItemClick(fragment.mFirstTask);
            }
        }
    }

    /**
     * Adds the dialog as a child fragment; commitAllowingStateLoss lets the commit go through even
     * after state is saved, though the dialog may then not be restored.
     */
    private void showHintDialog(String text) {
        final WithdrawTipsDialog dialog = WithdrawTipsDialog.getInstance(text, null);
        getChildFragmentManager().beginTransaction().add(dialog, "withdraw_hint").commitAllowingStateLoss();
    }

    @Override
    public void bindData(WithdrawInfoModel model) {
        //do nothing
    }

    @Override
    public void bindDelegate(WithdrawDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void bindData(WithdrawInfoModelExp model) {
        mExternalWithdrawStatus = model.status;
        mCurCouponCnt = model.couponNum;
        mCurCashAmount = model.allCash;
        mActivateDays = model.activateDays;
        mTaskWithdrawStatus = model.status;
        buildData(model);
    }

    @Override
    public void onSelectCancel() {

    }

    private void buildData(WithdrawInfoModelExp model) {
        CashCouponManager.getInstance().setCurCashCoupon(model.couponNum);
        List<TaskItemExp> list = new ArrayList<>();
        if (model.taskInfos != null && model.taskInfos.size() > 0) {
            for (TaskItemExp task : model.taskInfos) {
                if (task.status == TaskItemExp.STATUS_TODO || task.status == TaskItemExp.STATUS_ING) {
                    list.add(task);
                }
            }
        }
        if (list.size() > 0) {
            TaskItemExp currentTask = list.get(0);
            mCurMoneyName.setText(PropertyExchangeUtil.getCashStringNoSuffixZero(currentTask.cash) + "元");

            float currentCoupon = model.couponNum;
            int needCoupon = currentTask.needCouponCnt;
            // The bar max is the task's coupon need, unless the full case below replaces it with
            // 1.
            mCurProgress.setMax(needCoupon);

            // Example: need 10 and coupons 10.0 gives a full bar (max 1, progress 1) and restarts
            // the pulse. Coupons 6.5 show "6.5/10" with progress truncated to 6, and any pulse is
            // stopped.
            if (currentCoupon >= needCoupon) {
                mCurCouponNum.setText("当前提现券已满");
                mCurProgress.setMax(1);
                mCurProgress.setProgress(1);
                // Cancelling first stops any pulse already running before the shared set is
                // configured and started again.
                cancelAnimation();
                runScaleAnimation(mCurWithdrawBtn);
            } else {
                mCurCouponNum.setText("当前提现券  " + currentCoupon + "/" + needCoupon);
                mCurProgress.setProgress((int) currentCoupon);
                cancelAnimation();
            }
            mFirstTask = list.remove(0);
            if (mFirstTask.status == TaskItemExp.STATUS_TODO) {
                mFirstTask.status = TaskItemExp.STATUS_CAN_DO;
            }
            mAdapter.setData(list);
        }
    }

    @Override
    public void onWithDrawItemSelect(TaskItemExp taskItem, boolean isWeipay) {
        mWithdrawBtnType = 1;
        // Requires bindDelegate to have run; it passes button type 1 and the chosen task on to the
        // delegate.
        mDelegate.onSelect(mWithdrawBtnType, taskItem);
    }

    @Override
    public void onTaskItemClick(TaskItemExp task) {
        TLog.i(TAG, String.format("onTaskItemExpClick  task status: %d, mExternalWithdrawStatus=[%d]", task.status, mExternalWithdrawStatus));
        // Checks run in a fixed order. Status 3 shows a hint and status 4 calls onVerifyFail. An
        // ING task or status 2 shows the in-progress hint. Only the remaining cases look at the
        // task's own status.
        if (mExternalWithdrawStatus == 3) {
            showHintDialog("今日提现申请过多，系统君今天发钱\n发不过来啦，请明日再来哦");
        } else if (mExternalWithdrawStatus == 4) {
            mDelegate.onVerifyFail();
        } else if (task.status == TaskItemExp.STATUS_ING || mExternalWithdrawStatus == 2) {
            StatRecorder.recordEvent("path_chuangjianghu_money", "withdraw_doing_dialog_show");
            showHintDialog("不要着急，正在提现中哦～");
        } else {
            TLog.i(TAG, "onTaskItemExpClick click task=[%s]", task);

            if (mTaskWithdrawStatus == 3) {
                recordNormalTaskClick(task);
                StatRecorder.recordEvent("path_chuangjianghu_money", "withdraw_done_dialog_show");
                showHintDialog("请先提现上一额度哦~");
                return;
            }

            TLog.i(TAG, "onTaskItemExpClick mActivateDays=[%s], mCurCouponCnt=[%s]", mActivateDays, mCurCouponCnt);
            // Only a CAN_DO task can start a withdrawal. It is stored in mCurAvailableTask before
            // the cash check, so dialog callbacks later act on this task.
            if (task.status == TaskItemExp.STATUS_CAN_DO) {

                TLog.i(TAG, "onTaskItemExpClick start check with draw");
                recordHighlightTaskClick(task);

                this.mCurAvailableTask = task;

                // Example: mCurCashAmount 300 and task.cash 500 show the low-balance hint and stop
                // there.
                if (mCurCashAmount < task.cash) {
                    showHintDialog("当前余额不足" + String.format("%s元", PropertyExchangeUtil.getCashStringNoSuffixZero(task.cash)) + "，快去游戏\n赚钱吧！");
                    return;
                }

                TLog.i(TAG, "onTaskItemExpClick start check with draw");
                //直接检查提现券是否满了
                if (mCurCouponCnt >= task.needCouponCnt) {
                    startWithdraw(mCurAvailableTask);
                } else if (mCurCouponCnt < task.needCouponCnt) {
                    TLog.i(TAG, "onTaskItemExpClick start show dialog " + getActivity());
                    PrefUtil.setKey("key_withdraw_has_show_big_exchange_task_dialog", true);
                    String hint = String.format("今日可提现%s元", PropertyExchangeUtil.getCashStringNoSuffixZero(task.cash));

                    // The dialog is shown only when the host is a WithdrawActivity; any other host
                    // just logs.
                    if (getActivity() instanceof WithdrawActivity) {
                        TLog.i(TAG, "onTaskItemExpClick show dialog");
                        ((WithdrawActivity) getActivity()).showwithdrawTaskAdDialog(hint, task.needCouponCnt, mCurCouponCnt, 1);
                    } else {
                        TLog.i(TAG, "onTaskItemExpClick start show dialog but activity is not match");
                    }
                }
            } else if (mExternalWithdrawStatus == 2) {
                recordNormalTaskClick(task);
                WithdrawNotFinishDialog.getInstance("上笔提现还未完成！上笔提现成功才可以\n提现哦~").show(getChildFragmentManager(), "big_exchange");
            } else if (mExternalWithdrawStatus == 1) {
                if (task.status == TaskItemExp.STATUS_TODO) {
                    recordNormalTaskClick(task);
                    StatRecorder.recordEvent("path_chuangjianghu_money", "withdraw_once_dialog_show");
                    showHintDialog("请先提现上一额度哦~");
                }
            }
        }
    }

    @Override
    public WithdrawParam onWithdrawBtnClick() {
        // Needs an earlier CAN_DO click; without one it shows a toast and returns null.
        if (mCurAvailableTask == null) {
            ToastUtil.showMessageInCenter(getContext(), "获取任务异常，请稍候重试～");
            return null;
        }

        Map<String, Object> stat = new HashMap<>();
        stat.put("event", "withdraw_cash_click");
        // Type 1 logs "withdraw_now"; any other value logs "open_red_packet".
        stat.put("text", (mWithdrawBtnType == 1) ? "withdraw_now" : "open_red_packet");
        StatRecorder.record("path_chuangjianghu_money", stat);

        // Runs the full checks again on the stored task; the method returns null on both paths.
        onTaskItemClick(mCurAvailableTask);
        return null;
    }

    @Override
    public void startWithdrawByDialog() {
        // The dialog callback goes straight to startWithdraw on the stored task, skipping
        // onTaskItemClick's checks.
        startWithdraw(mCurAvailableTask);
    }

    @Override
    public void addCouponByAdDialog(float couponCount, boolean check) {
        mCurCouponCnt = couponCount;
    }

    private void startWithdraw(TaskItemExp task) {
        // The cash comes from the argument and the task id from mCurAvailableTask. The shown
        // callers always pass mCurAvailableTask, so both values describe the same task.
        WithdrawParam param = WithdrawParam.newInstance(task.cash, "", 101, mCurAvailableTask.taskId);
        mDelegate.reqWithdraw(param);
    }

    //提现按钮心跳动画
    private void runScaleAnimation(View v) {
        // Scale runs 1.0 to 1.05 to 0.9. An INFINITE repeat count repeats forever, at 800 ms per
        // cycle, so it must be cancelled on click and in onDestroyView.
        ObjectAnimator sx = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.05f, 0.9f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.05f, 0.9f);
        // Each repeat count is set to INFINITE on its own animator, because setting a duration on
        // the set does not carry repeats.
        sx.setRepeatCount(ValueAnimator.INFINITE);
        sy.setRepeatCount(ValueAnimator.INFINITE);
        // playTogether adds these animators to the shared set, which is why callers cancel first.
        mAnimatorSet.playTogether(sx, sy);
        mAnimatorSet.setDuration(1600 / 2);
        mAnimatorSet.setInterpolator(new BraetheInterpolator());
        mAnimatorSet.start();
    }

    public void cancelAnimation() {
        // The isRunning guard makes this a no-op when nothing runs, so the click, buildData and
        // onDestroyView can all call it freely.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
    }

    private void recordHighlightTaskClick(TaskItemExp task) {
        //record stats
        String event = "today_red_packet_click";
        recordTaskClick(event, task);
    }

    private void recordNormalTaskClick(TaskItemExp task) {
        String event = "red_packet_click";
        recordTaskClick(event, task);
    }

    /**
     * Only the event name is recorded under the money path key.
     */
    private void recordTaskClick(String event, TaskItemExp task) {
        Map<String, Object> stat = new HashMap<>();
        stat.put("event", event);
        StatRecorder.record("path_chuangjianghu_money", stat);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WithdrawAllExchangeFragment.java", WithdrawAllExchangeFragment.class);
        // The signature describes public onClick(View) on this class, and onClick uses it to build
        // each join point.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.withdraw.view.WithdrawAllExchangeFragment", "android.view.View", "view", "", "void"), 107);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the count-down manager singleton, then stops the infinite pulse so it does not
        // keep running after the view is gone.
        SmallCountDownManager.getInstance().release();
        cancelAnimation();
    }
}
