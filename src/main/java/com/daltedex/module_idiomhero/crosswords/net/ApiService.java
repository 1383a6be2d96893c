/*
 * Wraps the two daily-withdraw endpoints behind a singleton. Each public call builds a Retrofit
 * service from NetHandler's current settings, sends the stored auth token as the _token query
 * parameter and subscribes the caller's ObserverCallBack. The returned Subscription lets the
 * caller unsubscribe, for example when its page closes.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.module_idiomhero.daily.withdraw.DailyItemInfo;

import okio.ByteString;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The daily-withdraw calls. Each runs on the background scheduler and answers its callback on
 * the main thread.
 */
public class ApiService {
    private static final ApiService sInstance = new ApiService();

    /**
     * Both methods share one URL: GET reads the list, POST runs the video task.
     */
    private interface DailyApi {
        @GET(ApiConfig.URL_DAILY_WITHDRAW_VIDEO_TASK)
        Observable<BaseResponse<DailyItemInfo>> getDailyWithdrawList(@Query("_token") String token);

        @POST(ApiConfig.URL_DAILY_WITHDRAW_VIDEO_TASK)
        Observable<BaseResponse<DailyItemInfo>> dailyVideoTask(@Query("_token") String token);
    }

    /**
     * The callers override onNext and onError; completion needs nothing.
     */
    public abstract static class ObserverCallBack<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }
    }

    public static ApiService getInstance() {
        return sInstance;
    }

    /**
     * MD5 (hex) of the path followed by the timestamp.
     */
    public static String createSign(String path, int ts) {
        // E.g. path "/a" with ts 42 hashes the UTF-8 bytes of "/a42".
        return ByteString.encodeUtf8(path + ts).md5().hex();
    }

    public Subscription getDailyWithdrawList(ObserverCallBack<BaseResponse<DailyItemInfo>> callBack) {
        // The service is created anew per call, so a base URL set through NetHandler.setBaseUrl
        // applies from the next call on; an empty token is sent when none is stored.
        return subscribe(NetHandler.createService(DailyApi.class).getDailyWithdrawList(AccountUtil.getAuthToken()), callBack);
    }

    public Subscription dailyVideoTask(ObserverCallBack<BaseResponse<DailyItemInfo>> callBack) {
        return subscribe(NetHandler.createService(DailyApi.class).dailyVideoTask(AccountUtil.getAuthToken()), callBack);
    }

    private static <T> Subscription subscribe(Observable<T> observable, ObserverCallBack<T> callBack) {
        // subscribeOn runs the request on the background scheduler and observeOn delivers onNext
        // and onError on the main thread, so callbacks may touch views.
        return observable.subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
