/*
 * Process-wide holder, created lazily by getInstance, for a countdown length in seconds and a set
 * of RxJava subscriptions. release unsubscribes and drops the set, and addSubscription rebuilds it
 * on demand, so the singleton stays usable after release.
 */
package com.daltedex.module_idiomhero.personal.manager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SmallCountDownManager {

    private static SmallCountDownManager sInstance;
    private CompositeSubscription mCompositeSubscription = null;
    private int mCountDownSecond;
    private int mNeedCouponNum;

    private SmallCountDownManager() {
        mCompositeSubscription = new CompositeSubscription();
    }

    public static SmallCountDownManager getInstance() {
        if (sInstance == null) {
            synchronized (SmallCountDownManager.class) {
                if (sInstance == null) {
                    sInstance = new SmallCountDownManager();
                }
            }
        }
        return sInstance;
    }

    public void setCountDownSecond(Long countDownSecond) {
        // Unboxing throws NullPointerException for null, and intValue keeps only the low 32 bits,
        // so values beyond int range wrap.
        mCountDownSecond = countDownSecond.intValue();
    }

    public int getCountDownTime() {
        return mCountDownSecond;
    }

    public void release() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
            mCompositeSubscription = null;
        }
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
