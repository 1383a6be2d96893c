/*
 * Daily withdraw page: it loads a task list into a RecyclerView, shows how many reward videos are
 * left and lets the user withdraw a task's cash. Loading runs initData then bindData, which fills
 * the adapter and mLeftTimesNum; closing a reward ad runs updateData, which binds in the same way.
 * Tapping a task goes through onItemClick, then checkWithdraw, then doWithdraw, which shows a HUD,
 * arms a 20 s TimeoutQuitRunnable and opens the result page when the request succeeds. Each
 * network Subscription is added to mCompositeSubscription, which onDestroy clears along with the
 * HUD, the timeout and the pulsing video button.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.activity.BaseFragmentActivity;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.net.NetworkUtil;
import com.daltedex.dialer.base.baseutil.net.model.BooleanResult;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.ads.listener.IRewardPopListener;
import com.daltedex.module_idiomhero.commercial.ads.presenter.RewardAdPresenter;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.BaseResponse;
import com.daltedex.module_idiomhero.crosswords.utils.FragmentUtil;
import com.daltedex.module_idiomhero.daily.withdraw.view.DailyWithdrawBotView;
import com.daltedex.module_idiomhero.personal.WithdrawAdActivity;
import com.daltedex.module_idiomhero.personal.fragment.ErrorFragment;
import com.daltedex.module_idiomhero.personal.fragment.LoadingFragment;
import com.daltedex.module_idiomhero.utils.StatusBarUtil;
import com.daltedex.module_idiomhero.withdraw.WithdrawActivity;
import com.daltedex.module_idiomhero.withdraw.WithdrawService;
import com.daltedex.module_idiomhero.withdraw.dialog.WithdrawTipsDialog;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModelExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;
import com.daltedex.module_idiomhero.withdraw.utils.PropertyExchangeUtil;
import com.daltedex.module_idiomhero.withdraw.view.WithdrawResultActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.eldedor.android.mediation.api.IMaterial;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * It implements IDailyWithdrawListener, and initView hands this activity to the adapter as that
 * listener, so task taps arrive in onItemClick.
 */
public class DailyWithdrawActivity extends BaseFragmentActivity implements View.OnClickListener, IDailyWithdrawListener {
    private static final String WEBURL_RULE = "http://www.rules.example/idiom_chuang_jianghu/activity_rules0205.html";
    /**
     * Set once in the static initializer. onClick combines it with each click to build the join
     * point that is passed along with that click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private RecyclerView mRecycler;
    private DailyWithdrawAdapter mDailyAdapter;
    private TextView mRuleBtn; // 规则
    private TextView mVideoLeftView;
    private ImageView mAdBg;
    private ImageView mBack;
    private RewardAdPresenter mRewardAdPresenter;
    /**
     * Assigned when the object is built. Every request in this class adds its Subscription here so
     * that onDestroy can unsubscribe all of them with one clear().
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Created lazily by showProgressDialog and kept for later withdrawals.
     */
    private KProgressHUD mProgressDialog;
    /**
     * Copied from lastTimes in bindData. It stays 0 until the first successful bind, so until then
     * an ad tap only shows the 明日再来 toast.
     */
    private int mLeftTimesNum;
    private ImageView mVideoBg;
    private AnimatorSet mAnimatorSet;
    /**
     * 1 when Weixin is installed, otherwise 2. doWithdraw and the success stats map 1 to the
     * Weixin pay type and any other value to alipay.
     */
    private int mPayType;
    private DailyWithdrawBotView mBotView;
    /**
     * The timeout armed by doWithdraw, kept so that hideProgressDialog can remove it.
     */
    private TimeoutQuitRunnable mRunnable;

    static {
        // Runs when the class loads, so onClickJoinPoint is set before any click can arrive.
        initJoinPoints();
    }

    // join point describing onClick, used by the click tracer aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("DailyWithdrawActivity.java", DailyWithdrawActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.daily.withdraw.DailyWithdrawActivity",
                        "android.view.View", "v", "", "void"), 207);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, for example an
     * application context, because starting an activity from such a context requires a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DailyWithdrawActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        setContentView(R.layout.daily_withdraw_activity_layout);
        // initView must run before initData, because the callbacks of the fetch that initData
        // starts bind into mDailyAdapter and mVideoLeftView, which initView creates. Until initAd
        // runs, mRewardAdPresenter is null and ad taps do nothing.
        initView();
        initData();
        initAd();
        StatRecorder.recordEvent("path_tixian", "daily_withdraw_page_show");
    }

    private void initView() {
        mRuleBtn = findViewById(R.id.rule_btn);
        mVideoLeftView = findViewById(R.id.video_left_times);
        mAdBg = findViewById(R.id.video_bg);
        mBack = findViewById(R.id.back);
        mRecycler = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mDailyAdapter = new DailyWithdrawAdapter(this, this);
        mRecycler.setAdapter(mDailyAdapter);
        mVideoBg = findViewById(R.id.video_btn_bg);
        // Starts the endless pulse on the video button straight away; onDestroy cancels it.
        runScaleAnimation(mVideoBg);
        mBotView = findViewById(R.id.bot_view);
        // Chosen once, when the page is created, and used by every withdrawal made from this page.
        if (AccountUtil.isWeixinInstalled()) {
            mPayType = 1;
        } else {
            mPayType = 2;
        }
        mRuleBtn.setOnClickListener(this);
        mAdBg.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBotView.setOnClickListener(this);
    }

    private void initData() {
        // The loading fragment goes into container_frame first. Any reply removes it, even one
        // that is not bound, while an error swaps in the error fragment.
        changeToLoadingPage();
        Subscription subscription = ApiService.getInstance().getDailyWithdrawList(new ApiService.ObserverCallBack<BaseResponse<DailyItemInfo>>() {
            @Override public void onNext(BaseResponse<DailyItemInfo> response) {
                // This runs before the code check, so a reply with a code other than 2000 leaves
                // the list as it was, with neither a loading page nor an error page.
                removeLoadingPage();
                if (response != null && response.result != null && response.resultCode == 2000) {
                    bindData(response);
                }
            }

            @Override public void onError(Throwable e) {
                changeToErrorPage();
            }
        });
        // Kept so that onDestroy can cancel the request if the page closes before the reply
        // arrives.
        mCompositeSubscription.add(subscription);
    }

    /**
     * This runs after the reward ad closes and refreshes both the list and the remaining video
     * count. As in initData, only code 2000 with a non-null result is bound.
     */
    private void updateData() {
        Subscription subscription = ApiService.getInstance().dailyVideoTask(new ApiService.ObserverCallBack<BaseResponse<DailyItemInfo>>() {
            @Override public void onNext(BaseResponse<DailyItemInfo> response) {
                if (response != null && response.result != null && response.resultCode == 2000) {
                    bindData(response);
                }
            }

            // No loading page was shown for this request, but on failure the error fragment still
            // goes into container_frame over the current content.
            @Override public void onError(Throwable e) {
                changeToErrorPage();
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Requires a non-null response.result, which both callers check first. Example: lastTimes 3
     * makes the label read 3 and keeps ad taps working until a later bind reports 0.
     */
    private void bindData(BaseResponse<DailyItemInfo> response) {
        mDailyAdapter.bindData(response.result);
        mLeftTimesNum = response.result.lastTimes;
        mVideoLeftView.setText(String.valueOf(mLeftTimesNum));
    }

    @Override
    public void onItemClick(DailyItemInfo.TaskListItem item) {
        if (AccountUtil.isWeixinInstalled()) {
            // The empty default means a missing key is treated like an empty openid and takes the
            // binding branch.
            String openId = PrefUtil.getKeyString("key_withdraw_weixin_openid", "");
            if (TextUtils.isEmpty(openId)) {
                gotoEditWeipayInfo(null, openId);
            } else {
                checkWithdraw(item);
            }
        } else {
            ToastUtil.showMessage(this, "请先登录待提现的账户");
            WithdrawActivity.start(this);
        }
    }

    private void gotoEditWeipayInfo(String accountName, String account) {
        // Without a network this only shows a toast and the page stays open. Otherwise the toast
        // tells the user to come back after binding, and onResume then reloads the list.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showMessage(this, "网络异常，请稍候重试～");
            return;
        }
        ToastUtil.showMessage(this, "请先登录待提现的账户，选择提现账户并操作成功后，点击返回，回到每日奖励页面");
        WithdrawAdActivity.startActivity(this, 0);
    }

    /**
     * The real click handling, reached only through DailyWithdrawActivityClosure.run. A click
     * on the bottom view only records a stat.
     */
    static final void onClickBody(DailyWithdrawActivity activity, View v, JoinPoint joinPoint) {
        if (v == activity.mAdBg) {
            StatRecorder.recordEvent("path_tixian", "daily_withdraw_page_ad_btn_click");
            // A count of 0, including before the first load, only shows a toast. Above 0 the ad
            // starts if initAd has run, and closing the ad calls updateData to refresh the count.
            if (activity.mLeftTimesNum > 0) {
                if (activity.mRewardAdPresenter != null) {
                    activity.mRewardAdPresenter.startRewardAD();
                }
            } else {
                ToastUtil.showMessage(activity, "明日再来");
            }
        } else if (v == activity.mBack) {
            StatRecorder.recordEvent("path_tixian", "daily_withdraw_back_btn_click");
            activity.finish();
        } else if (v == activity.mRuleBtn) {
            StatRecorder.recordEvent("path_tixian", "daily_withdraw_rule_btn_click");
            // Opens the rules page through the shared web activity.
            IdiomHeroEntry.launchWebActivity(WEBURL_RULE);
        } else if (v == activity.mBotView) {
            StatRecorder.recordEvent("path_tixian", "daily_withdraw_bot_view_click");
        }
    }

    // clicks are routed through the autotrack tracer aspect before being handled
    @Override
    public void onClick(View v) {
        // The join point holds this activity as both this and target, with the clicked view as its
        // only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must match the casts in DailyWithdrawActivityClosure.run: activity, then
        // view, then join point.
        Object[] state = {this, v, joinPoint};
        // The closure carries state so that onClickBody is later called with this same activity
        // and view.
        tracer.a(new DailyWithdrawActivityClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Asks the server for the current withdraw info before submitting anything. Status 1 or 4 goes
     * on to doWithdraw, status 3 shows the too-many-requests dialog, and any other status does
     * nothing at all.
     */
    private void checkWithdraw(final DailyItemInfo.TaskListItem item) {
        WithdrawService service = NetHandler.createService(WithdrawService.class);
        Subscription subscription = service
                .getWithdrawInfoExp(AccountUtil.getAuthToken(), 18)
                .subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<WithdrawInfoModelExp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, "网络异常，请稍候重试～");
                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawInfoModelExp> response) {
                        if (response != null && response.resultCode == 2000 && response.result != null) {
                            WithdrawInfoModelExp model = response.result;
                            if (model.status == 1
                                    || model.status == 4) {
                                // Built from the tapped task's cash and id. doWithdraw fills in
                                // the pay type if this param leaves it empty.
                                WithdrawParam withdrawParam = WithdrawParam.newInstance(item.cash, "", 11, item.id);
                                doWithdraw(withdrawParam);
                            } else if (model.status == 3) {
                                showHintDialog("今日提现申请过多，系统君今天发钱\n发不过来啦，请明日再来哦");
                            }
                        } else {
                            // A null reply, a missing result or a code other than 2000 all get the
                            // same network toast.
                            ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, "网络异常，请稍候重试～");
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Submits the withdrawal. The HUD is shown and the timeout armed before subscribing, and every
     * path that ends the request calls hideProgressDialog, which also removes the timeout.
     */
    private void doWithdraw(final WithdrawParam param) {
        if (TextUtils.isEmpty(param.payType)) {
            // Example: mPayType 1 gives direct_weipay and mPayType 2 gives alipay. A value that is
            // already set is left as it is.
            param.payType = mPayType == 1 ? "direct_weipay" : "alipay";
        }
        showProgressDialog();
        mRunnable = new TimeoutQuitRunnable();
        // 20 * 1000 = 20000 ms. If nothing has called hideProgressDialog by then,
        // TimeoutQuitRunnable shows a toast, hides the HUD and closes the page.
        UiThreadExecutor.execute(mRunnable, 20 * 1000);
        Subscription subscription = NetHandler.createService(WithdrawService.class)
                .requstWithdraw(AccountUtil.getAuthToken(), param, 18)
                .subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<BooleanResult>>() {
                    @Override
                    public void call(final BaseResponse<BooleanResult> response) {
                        if (response != null && response.resultCode == 2000) {
                            if (param.consumeCouponCnt > 0) {
                                // Example: consumeCouponCnt 2 gives 消耗2枚提现券. When the count is 0
                                // or below, no toast is shown.
                                String msg = String.format("消耗%s枚提现券", param.consumeCouponCnt);
                                ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, msg);
                            }
                            // The result is handled 1000 ms later. The HUD and the pending timeout
                            // stay in place through that delay and are cleared only at the end of
                            // this runnable, just after the result page starts.
                            UiThreadExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("event", "withdraw_finish_show");
                                    data.put("method", mPayType == 1 ? "weipay" : "alipay");
                                    data.put("amount", param.taskAmount);
                                    data.put("task_day", param.taskDay);
                                    data.put("task_amount", param.amount);
                                    StatRecorder.record("path_chuangjianghu_money", data);
                                    // Only these six amounts get an event of their own. Any other
                                    // amount is recorded only in the map logged above.
                                    if (param.taskAmount == 500) {
                                        StatRecorder.recordEvent("path_chuangjianghu_money", "500_withdraw_finish_show");
                                    } else if (param.taskAmount == 700) {
                                        StatRecorder.recordEvent("path_chuangjianghu_money", "700_withdraw_finish_show");
                                    } else if (param.taskAmount == 1000) {
                                        StatRecorder.recordEvent("path_chuangjianghu_money", "1000_withdraw_finish_show");
                                    } else if (param.taskAmount == 3000) {
                                        StatRecorder.recordEvent("path_chuangjianghu_money", "3000_withdraw_finish_show");
                                    } else if (param.taskAmount == 5000) {
                                        StatRecorder.recordEvent("path_chuangjianghu_money", "5000_withdraw_finish_show");
                                    } else if (param.taskAmount == 10000) {
                                        StatRecorder.recordEvent("path_chuangjianghu_money", "10000_withdraw_finish_show");
                                    }
                                    // Stores the pay type after each reply with code 2000, before
                                    // the result flag is checked.
                                    PrefUtil.setKey("key_withdraw_last_pay_type", mPayType);
                                    String reason = "";
                                    // The reason text is set only for a successful "big"
                                    // withdrawal, using the fixed message when the server sends
                                    // none. A reply without a result counts as not successful.
                                    boolean res = response.result != null && response.result.res;
                                    if (res && TextUtils.equals(param.withdrawType, "big")) {
                                        if (response.result != null && !TextUtils.isEmpty(response.result.reason)) {
                                            reason = response.result.reason;
                                        } else {
                                            reason = "成功到账后可获得5枚提现券，明日再来哦";
                                        }
                                    }
                                    // The result page receives the success flag, the pay type and
                                    // the reason, which is empty unless a big withdrawal
                                    // succeeded.
                                    WithdrawResultActivity.start(DailyWithdrawActivity.this, res, mPayType, reason);
                                    hideProgressDialog();
                                }
                            }, 1000);
                        } else {
                            String msg;
                            // Example: resultCode 5001 gives 提现失败5001，请稍候重试, and a null response
                            // puts the text null in that slot.
                            if (response == null) {
                                msg = "null";
                            } else {
                                msg = String.valueOf(response.resultCode);
                            }
                            msg = String.format("提现失败%s，请稍候重试", msg);
                            ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, msg);
                            hideProgressDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A message containing HTTP 504 gets the timeout toast with code 504. Any
                        // other message, or an empty one, gets the generic network toast.
                        String message = throwable.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            if (message.contains("HTTP 504")) {
                                ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, "提现超时，请稍候再试，错误码504");
                            } else {
                                ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, "提现失败，请检查网络");
                            }
                        } else {
                            ToastUtil.showMessageInCenter(DailyWithdrawActivity.this, "提现失败，请检查网络");
                        }
                        throwable.printStackTrace();
                        // Hides the HUD and removes the timeout, so the page stays open after the
                        // error toast.
                        hideProgressDialog();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Only onAdClose acts: it calls updateData so that the list and the remaining count reflect
     * the video just watched. The presenter is kept for ad-button taps in onClickBody.
     */
    private void initAd() {
        mRewardAdPresenter = new RewardAdPresenter(this, AdConstants.getZGTU(), new IRewardPopListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onFetchAdSuccess(IMaterial material) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDisable() {
            }

            @Override
            public void onFetchAdFailed() {
            }

            @Override
            public void onAdClose() {
                updateData();
            }

            @Override
            public void onReward() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
    }

    private void changeToLoadingPage() {
        // Replaces whatever is in container_frame; removeLoadingPage or changeToErrorPage later
        // takes it out.
        LoadingFragment fragment = LoadingFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container_frame, fragment);
    }

    /**
     * Removes whatever fragment is in container_frame, whether it is the loading page or an
     * earlier error page. commit() schedules the removal rather than running it at once.
     */
    private void removeLoadingPage() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_frame);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void changeToErrorPage() {
        ErrorFragment fragment = ErrorFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container_frame, fragment);
    }

    private void showHintDialog(String reason) {
        // The dialog is shown under the tag withdraw_tip with the given message and no second
        // argument.
        WithdrawTipsDialog dialog = WithdrawTipsDialog.getInstance(reason, null);
        dialog.show(getSupportFragmentManager(), "withdraw_tip");
    }

    private void showProgressDialog() {
        // Built on first use and cached, so later withdrawals on this page reuse the same HUD.
        if (mProgressDialog == null) {
            mProgressDialog = KProgressHUD.a(this).a(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .a("请求中...").a(false).a(2).a(0.5f);
        }
        mProgressDialog.a();
    }

    /**
     * Works even if the HUD was never created. Exceptions from dismissing it are printed rather
     * than thrown, and any armed timeout is removed so that it cannot close the page after a
     * reply.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.c();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mRunnable != null) {
            UiThreadExecutor.removeCallbacks(mRunnable);
        }
    }

    /**
     * Each cycle scales both axes 1.0 to 1.09 and back over 900 ms, since the set's duration
     * overrides the children's. The cycle repeats without end, giving a 9% pulse shaped by the
     * breathe interpolator.
     */
    private void runScaleAnimation(View view) {
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.09f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.09f, 1.0f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        mAnimatorSet.setDuration(900);
        mAnimatorSet.setInterpolator(new PropertyExchangeUtil.BraetheInterpolator());
        mAnimatorSet.start();
    }

    public void cancelAnimation() {
        // Cancels only while the set is running; onDestroy calls this.
        if (mAnimatorSet != null) {
            if (mAnimatorSet.isRunning()) {
                mAnimatorSet.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page returns to the foreground, for example after the account page
        // opened from gotoEditWeipayInfo. On first launch it follows the load that onCreate
        // already started.
        initData(); // 重新拉取
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes every pending request, so none of their callbacks run against the
        // destroyed page.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        // The pending withdrawal's HUD and timeout go with the page.
        hideProgressDialog();
        cancelAnimation();
    }

    /**
     * An inner class so it can reach the activity. It runs only if hideProgressDialog has not
     * removed it within 20 s.
     */
    class TimeoutQuitRunnable implements Runnable {

        @Override
        public void run() {
            ToastUtil.showMessage(DailyWithdrawActivity.this, "提现超时，请稍候再试试");
            hideProgressDialog();
            // Closes the page after the timeout, so the user has to reopen it to see the updated
            // list.
            finish();
        }
    }
}
