package com.daltedex.module_idiomhero.manager;

/**
 * Holds the withdraw coupon count the withdraw page last received from the server.
 */
public class CashCouponManager {
    private static final CashCouponManager sInstance = new CashCouponManager();
    private float mCurCashCoupon;

    public static CashCouponManager getInstance() {
        return sInstance;
    }

    public void setCurCashCoupon(float count) {
        mCurCashCoupon = count;
    }
}
