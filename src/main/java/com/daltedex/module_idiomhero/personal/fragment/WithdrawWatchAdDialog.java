/*
 * A dialog that compares a coupon count with a target and offers reward videos to raise it.
 * newInstance stores the hint, the target and the starting count as arguments, and onCreateView
 * reads them back into mTotalAdNum and mCurAdNum. It also creates the RewardAdPresenter and the
 * two click listeners, which read these package-visible fields directly. A reward leads to
 * requestCoupon, and onCouponResponse refreshes the text and reports the new total to the
 * CallBack. onDestroyView cancels any request still pending.
 */
package com.daltedex.module_idiomhero.personal.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.ads.listener.IRewardPopListener;
import com.daltedex.module_idiomhero.commercial.ads.presenter.RewardAdPresenter;
import com.daltedex.module_idiomhero.crosswords.net.BaseResponse;
import com.daltedex.module_idiomhero.personal.model.CouponInfo;
import com.daltedex.module_idiomhero.withdraw.WithdrawService;
import com.eldedor.android.mediation.api.IMaterial;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Asks for reward videos until the coupons reach the withdrawal's need. Each reward asks the
 * server for a coupon, and the total it answers becomes the count. The close and action buttons
 * are the top-level WatchAdCloseClickListener and WatchAdActionClickListener, so this class
 * declares no anonymous classes.
 */
public class WithdrawWatchAdDialog extends DialogFragment {
    private static final String KEY_HINT = "hint";
    private static final String KEY_NEED = "need";
    private static final String KEY_CUR = "cur";
    /**
     * Optional: every use in this dialog and its listeners checks for null first, so a dialog
     * without a callback still works but reports nothing.
     */
    CallBack mCallBack;
    /**
     * A float, matching the cur argument; the >= test against mTotalAdNum treats 3.0 of 3 as
     * reached.
     */
    float mCurAdNum;
    int mTotalAdNum;
    /**
     * Created in onCreateView; if it is null, the action listener withdraws instead of starting an
     * ad.
     */
    RewardAdPresenter rewardAdPresenter;
    private TextView mCountView, mActionBtn;
    /**
     * Holds the coupon requests so onDestroyView can cancel them all at once.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public interface CallBack {
        void closeClick();

        void goWithdrawClick();

        void onCouponAdd(float couponTotal);
    }

    /**
     * The values go into arguments rather than fields, so they survive the fragment being
     * recreated; onCreateView reads them again each time it builds the view.
     */
    public static WithdrawWatchAdDialog newInstance(String hint, int need, float cur) {
        WithdrawWatchAdDialog dialog = new WithdrawWatchAdDialog();
        Bundle args = new Bundle();
        args.putString(KEY_HINT, hint);
        args.putInt(KEY_NEED, need);
        args.putFloat(KEY_CUR, cur);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.withdraw_watch_ad_dialog, container, false);
        Bundle args = getArguments();
        // getArguments is taken as non-null, which holds for a dialog built by newInstance.
        mTotalAdNum = args.getInt(KEY_NEED);
        mCurAdNum = args.getFloat(KEY_CUR);
        ((TextView) root.findViewById(R.id.watch_ad_hint)).setText(args.getString(KEY_HINT));
        mCountView = root.findViewById(R.id.watch_ad_count);
        mActionBtn = root.findViewById(R.id.watch_ad_btn);
        root.findViewById(R.id.watch_ad_close).setOnClickListener(new WatchAdCloseClickListener(this));
        mActionBtn.setOnClickListener(new WatchAdActionClickListener(this));
        // RewardListener is what turns a finished reward into a coupon request.
        rewardAdPresenter = new RewardAdPresenter(getActivity(), AdConstants.getZGTU(), new RewardListener());
        showCount();
        return root;
    }

    private void showCount() {
        mCountView.setText("提现券  " + mCurAdNum + "/" + mTotalAdNum);
        // The label uses the same >= test as the action listener; for example, cur 2.0 and need 3
        // shows "2.0/3" with the watch-video label, and 3.0 switches it to the withdraw label.
        mActionBtn.setText(mCurAdNum >= mTotalAdNum ? "立即提现" : "看视频领提现券");
    }

    private void requestCoupon() {
        // Results come back on the main thread because showCount touches views. A network error
        // only shows a toast and leaves the count as it was.
        mCompositeSubscription.add(NetHandler.createService(WithdrawService.class)
                .addCouponByWatchVideo(AccountUtil.getAuthToken())
                .subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCouponResponse,
                        e -> ToastUtil.showMessageInCenter(getContext(), "网络异常，请稍候重试～")));
    }

    private void onCouponResponse(BaseResponse<CouponInfo> response) {
        // A failed or empty answer is dropped without a message, and the count and callback are
        // left untouched.
        if (response == null || !response.isSuccess() || response.result == null) {
            return;
        }
        // The server's total replaces the count rather than adding one to it, so the dialog
        // follows the server and not a local tally.
        mCurAdNum = response.result.totalCount;
        showCount();
        if (mCallBack != null) {
            mCallBack.onCouponAdd(mCurAdNum);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes pending requests so a late answer does not touch views that are gone,
        // and it leaves the composite usable if the view is built again.
        mCompositeSubscription.clear();
    }

    /**
     * Only a reward counts: it asks the server for the coupon.
     */
    class RewardListener implements IRewardPopListener {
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
        }

        @Override
        public void onReward() {
            requestCoupon();
        }

        @Override
        public void onVideoComplete() {
        }
    }
}
