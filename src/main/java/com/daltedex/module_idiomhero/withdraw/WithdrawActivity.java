/*
 * Hosts WithdrawAllExchangeFragment and acts as its WithdrawDelegate. onCreate reuses a fragment
 * the system restored or adds a new one, binds itself as the delegate, then fetches the withdraw
 * info for bindData. The fragment reports back through onSelect, onVerifyFail and reqWithdraw.
 * showwithdrawTaskAdDialog connects a WithdrawWatchAdDialog back to the fragment. Every network
 * call joins one CompositeSubscription, which onDestroy clears.
 */
package com.daltedex.module_idiomhero.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.activity.BaseFragmentActivity;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.net.model.BooleanResult;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.net.BaseResponse;
import com.daltedex.module_idiomhero.personal.fragment.WithdrawWatchAdDialog;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.withdraw.delegate.WithdrawDelegate;
import com.daltedex.module_idiomhero.withdraw.model.TaskItemExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModelExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;
import com.daltedex.module_idiomhero.withdraw.view.RiskDialogFragment;
import com.daltedex.module_idiomhero.withdraw.view.WithdrawAllExchangeFragment;
import com.daltedex.module_idiomhero.withdraw.view.WithdrawResultActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The withdraw page: WithdrawAllExchangeFragment fed with the server's withdraw info. The
 * fragment decides what a click means; this page sends the withdrawal and shows the dialogs it
 * asks for.
 */
public class WithdrawActivity extends BaseFragmentActivity implements WithdrawDelegate {
    private WithdrawAllExchangeFragment mFragment;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public static void start(Context context) {
        ContextUtil.startActivity(context, WithdrawActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity);
        // After a configuration change the fragment manager has already recreated the fragment, so
        // adding a new one would stack two copies in the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.withdraw_container);
        mFragment = restored instanceof WithdrawAllExchangeFragment ? (WithdrawAllExchangeFragment) restored : new WithdrawAllExchangeFragment();
        // Bound on restored fragments too, so the fragment always reports to the current activity
        // instance.
        mFragment.bindDelegate(this);
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.withdraw_container, mFragment).commit();
        }
        loadData();
    }

    private void loadData() {
        // Results arrive on the main thread because bindData updates views. A failed answer, an
        // empty answer and a network error all show the same toast, and the fragment keeps its old
        // data.
        mCompositeSubscription.add(NetHandler.createService(WithdrawService.class)
                .getWithdrawInfoExp(AccountUtil.getAuthToken(), 18)
                .subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.isSuccess() && response.result != null) {
                        mFragment.bindData(response.result);
                    } else {
                        ToastUtil.showMessageInCenter(this, "网络异常，请稍候重试～");
                    }
                }, e -> ToastUtil.showMessageInCenter(this, "网络异常，请稍候重试～")));
    }

    @Override
    public void onSelect(int btnType, TaskItemExp task) {
        // btnType is ignored, so every select is handled like a tap on the task row.
        mFragment.onTaskItemClick(task);
    }

    @Override
    public void onVerifyFail() {
        // commitAllowingStateLoss lets the risk dialog be added even after the state is saved, at
        // the cost of the dialog not being restored.
        getSupportFragmentManager().beginTransaction().add(new RiskDialogFragment(), "withdraw_risk").commitAllowingStateLoss();
    }

    @Override
    public void reqWithdraw(final WithdrawParam param) {
        // 1 when WeChat is installed, otherwise 2. The same number is passed to the result page
        // whatever payType the params carry.
        final int payType = AccountUtil.isWeixinInstalled() ? 1 : 2;
        // Fills in only a missing pay type; a value the fragment already set is kept. For example,
        // an empty payType with WeChat installed becomes "direct_weipay".
        if (TextUtils.isEmpty(param.payType)) {
            param.payType = payType == 1 ? "direct_weipay" : "alipay";
        }
        mCompositeSubscription.add(NetHandler.createService(WithdrawService.class)
                .requstWithdraw(AccountUtil.getAuthToken(), param, 18)
                .subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse<BooleanResult> response) -> {
                    // A successful response is not a successful withdrawal: if result is null, or
                    // res is false, the result page still opens but shows failure, with an empty
                    // reason when none is given.
                    if (response != null && response.isSuccess()) {
                        BooleanResult result = response.result;
                        WithdrawResultActivity.start(this, result != null && result.res, payType,
                                result == null || result.reason == null ? "" : result.reason);
                    } else {
                        // For example, resultCode 4001 shows "提现失败4001，请稍候重试", and a null response
                        // shows "null" in place of the code.
                        String code = response == null ? "null" : String.valueOf(response.resultCode);
                        ToastUtil.showMessageInCenter(this, String.format("提现失败%s，请稍候重试", code));
                    }
                }, e -> ToastUtil.showMessageInCenter(this, "提现失败，请检查网络")));
    }

    /**
     * Opens the watch-ad dialog for a withdrawal that lacks coupons; type is the fragment's button
     * type and changes nothing here.
     */
    public void showwithdrawTaskAdDialog(String hint, int need, float cur, int type) {
        WithdrawWatchAdDialog dialog = WithdrawWatchAdDialog.newInstance(hint, need, cur);
        // Routes dialog events to the fragment: the withdraw button restarts the withdrawal, and
        // each new coupon total is passed on with check false. Closing does nothing here.
        dialog.setCallBack(new WithdrawWatchAdDialog.CallBack() {
            @Override
            public void closeClick() {
            }

            @Override
            public void goWithdrawClick() {
                mFragment.startWithdrawByDialog();
            }

            @Override
            public void onCouponAdd(float couponTotal) {
                mFragment.addCouponByAdDialog(couponTotal, false);
            }
        });
        // Added with commitAllowingStateLoss so a request made after the state is saved still
        // shows the dialog.
        getSupportFragmentManager().beginTransaction().add(dialog, "withdraw_watch_ad").commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending info and withdraw requests so their answers do not reach the fragment of
        // a destroyed page.
        mCompositeSubscription.clear();
    }
}
