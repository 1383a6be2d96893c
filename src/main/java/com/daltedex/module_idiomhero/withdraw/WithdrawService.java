/*
 * A Retrofit interface whose calls return Rx Observables wrapped in BaseResponse. Every call sends
 * the auth token as the _token query. The info call and the withdraw call also send version, while
 * the coupon call sends none.
 */
package com.daltedex.module_idiomhero.withdraw;

import com.daltedex.dialer.base.baseutil.net.model.BooleanResult;
import com.daltedex.module_idiomhero.crosswords.net.ApiConfig;
import com.daltedex.module_idiomhero.crosswords.net.BaseResponse;
import com.daltedex.module_idiomhero.personal.model.CouponInfo;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawInfoModelExp;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The withdraw calls. The version goes out as the query the signing interceptor keeps.
 */
public interface WithdrawService {
    /**
     * The info that WithdrawActivity passes to the fragment's bindData.
     */
    @GET(ApiConfig.URL_WITHDRAW_INFO_NEW)
    Observable<BaseResponse<WithdrawInfoModelExp>> getWithdrawInfoExp(@Query("_token") String token,
                                                                      @Query("version") int version);

    /**
     * The params go as the request body. In the answer, res tells whether the withdrawal went
     * through, and reason can explain a refusal.
     */
    @POST(ApiConfig.URL_REQUEST_WITHDRAW_NEW)
    Observable<BaseResponse<BooleanResult>> requstWithdraw(@Query("_token") String token,
                                                           @Body WithdrawParam param,
                                                           @Query("version") int version);

    /**
     * One coupon for a watched reward video; the answer carries the new total.
     */
    @POST(ApiConfig.URL_COUPON_WATCH_VIDEO)
    Observable<BaseResponse<CouponInfo>> addCouponByWatchVideo(@Query("_token") String token);
}
