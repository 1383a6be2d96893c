/*
 * Adds query parameters to requests whose encoded path is in a fixed set: non-POST calls only get
 * version=2, while POST calls also get a _sign from ApiService.createSign over the path and a
 * Unix-seconds timestamp. After a signed POST it reads the body without consuming it and parses it
 * as BaseResponse. Code 4006 triggers one retry signed with the server's timestamp, 4003 triggers
 * a cookie check, and any code other than 2000 is recorded as a stat event.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import android.text.TextUtils;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public class OkHttpRequestInterceptor implements Interceptor {
    private static final String TAG = "interceptor";
    private static final String UTF8 = "UTF-8";
    private static final String PARAM_VERSION = "version";
    private static final String SIGN_PARAM_NAME = "_sign";
    private static final String TS_PARAM_NAME = "_ts";

    /**
     * Exact encoded paths that receive the version parameter, and a signature when sent by POST;
     * two entries are literal paths not in ApiConfig.
     */
    private static final Set<String> SIGN_PATH_SET = new HashSet<String>() {
        {
            add(ApiConfig.URL_COMPLETE_MISSION);
            add(ApiConfig.URL_RECEIVE_COINS);
            add(ApiConfig.URL_MONEY_TREE);
            add(ApiConfig.URL_ALIPAY_ACCOUNT);
            add(ApiConfig.URL_COIN_HISTORY);
            add(ApiConfig.URL_LAST_MISSION);
            add(ApiConfig.URL_REQUEST_WITHDRAW);
            add(ApiConfig.URL_SIGN_INFO);
            add(ApiConfig.URL_USER_INFO);
            add(ApiConfig.URL_WITHDRAW_HISTORY);
            add(ApiConfig.URL_WITHDRAW_INFO);
            add(ApiConfig.URL_WATCH_VIDEO);
            add(ApiConfig.URL_COUPON_WATCH_VIDEO);
            add(ApiConfig.URL_DOWN_COUPON_WATCH_VIDEO);
            add(ApiConfig.URL_FIVE_COUPON_ADD);
            add(ApiConfig.URL_WITHDRAW_INFO_NEW);
            add(ApiConfig.URL_REQUEST_WITHDRAW_NEW);
            add(ApiConfig.URL_ADD_COINS);
            add("/yellowpage_v3/matrix_general/idiom_master/benefit/award");
            add("/yellowpage_v3/matrix_general/idiom_master/common/upload_user_info");
            add(ApiConfig.URL_COUPON_AND_COIN);
            add(ApiConfig.URL_DAILY_WITHDRAW_VIDEO_TASK);
        }
    };

    /**
     * Plain string lookup, so a trailing slash or different percent-encoding means the path is
     * passed through untouched.
     */
    private static boolean needSign(String path) {
        return SIGN_PATH_SET.contains(path);
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl httpUrl = request.url();
        // Paths outside the set skip every step below and go straight to chain.proceed.
        if (needSign(httpUrl.encodedPath())) {
            // Only POST is signed; GET and other methods to the same path just get the version
            // parameter.
            if (!TextUtils.equals("POST", request.method())) {
                return addVersion(chain, request, httpUrl);
            } else {
                return doSign(chain, request, httpUrl);
            }
        }
        return chain.proceed(request);
    }

    private Response addVersion(Chain chain, Request request, HttpUrl httpUrl) throws IOException {
        String version = httpUrl.queryParameter(PARAM_VERSION);
        HttpUrl.Builder newBuilder = httpUrl.newBuilder();
        // An empty or absent version gets "2"; a caller-supplied value is kept.
        if (TextUtils.isEmpty(version)) {
            newBuilder.addQueryParameter(PARAM_VERSION, "2");
        }
        HttpUrl newUrl = newBuilder.build();
        request = request.newBuilder().url(newUrl).build();
        return chain.proceed(request);
    }

    private Response doSign(Chain chain, Request request, HttpUrl httpUrl) throws IOException {
        // A request already carrying _sign is forwarded as is and its response is not inspected.
        if (httpUrl.queryParameterNames().contains(SIGN_PARAM_NAME)) {
            // has sign already
            return chain.proceed(request);
        }
        String tsString = httpUrl.queryParameter(TS_PARAM_NAME);
        boolean hadTs = !TextUtils.isEmpty(tsString);
        int ts;
        try {
            // Integer.parseInt throws on a null or non-numeric _ts, so the catch falls back to the
            // current time in seconds, e.g. 5500 ms becomes 5.
            ts = Integer.parseInt(tsString);
        } catch (Exception e) {
            ts = (int) (System.currentTimeMillis() / 1000);
        }
        String version = httpUrl.queryParameter(PARAM_VERSION);
        String sign = ApiService.createSign(httpUrl.encodedPath(), ts);
        HttpUrl.Builder newBuilder = httpUrl.newBuilder().addQueryParameter(SIGN_PARAM_NAME, sign);
        // _ts is appended only when none was present, so an existing value is never duplicated.
        if (!hadTs) {
            newBuilder.addQueryParameter(TS_PARAM_NAME, String.valueOf(ts));
        }
        if (TextUtils.isEmpty(version)) {
            newBuilder.addQueryParameter(PARAM_VERSION, "2");
        }
        HttpUrl newUrl = newBuilder.build();
        request = request.newBuilder().url(newUrl).build();
        Response response = chain.proceed(request);
        // Nothing to inspect, so the response is handed back unchanged.
        if (response == null ||response.body() == null) {
            return response;
        }

        // A null or empty string, from a read error or empty body, returns the original response.
        String bufferString = parseResponseBody(response);
        if (TextUtils.isEmpty(bufferString)) {
            return response;
        }


        BaseResponse baseResponse = null;
        try {
            // Any malformed JSON is swallowed and the response returned as received.
            baseResponse = new Gson().fromJson(bufferString, BaseResponse.class);
        } catch (Exception ignored) {
        }

        if (baseResponse == null) {
            return response;
        }

        // Re-signs with the server's timestamp and retries exactly once; the retry's response is
        // returned without checking its code.
        if (baseResponse.resultCode == 4006) {
            // sign 过期, 用服务端时间戳重新签名
            int t = baseResponse.timestamp;
            String signRefresh = ApiService.createSign(httpUrl.encodedPath(), t);
            // Built from the original URL, so the first _sign is not carried over;
            // setQueryParameter replaces any _ts already present.
            HttpUrl.Builder refreshBuilder = httpUrl.newBuilder();
            if (TextUtils.isEmpty(version)) {
                refreshBuilder.addQueryParameter(PARAM_VERSION, "2");
            }
            HttpUrl refreshUrl = refreshBuilder
                    .addQueryParameter(SIGN_PARAM_NAME, signRefresh)
                    .setQueryParameter(TS_PARAM_NAME, String.valueOf(t)).build();
            Request refreshRequest = request.newBuilder().url(refreshUrl).build();
            // The first response must be closed before chain.proceed can run again in the same
            // interceptor.
            response.close();
            return chain.proceed(refreshRequest);
        }

        // Cookie validation is triggered but the 4003 response is still returned and also recorded
        // as an error below.
        if (baseResponse.resultCode == 4003) {
            AccountUtil.validateCookie();
        }

        // 4006 never reaches here, since that branch returns earlier.
        if (baseResponse.resultCode != 2000) {
            Map<String, Object> values = new HashMap<>();
            values.put("event", "okhttp_request_erro_code");
            values.put("code", baseResponse.resultCode);
            values.put("url", httpUrl.url().toString());
            StatRecorder.record("path_tech", values);
        }


        return response;
    }
    /**
     * Returns the body as UTF-8 text, or null if anything throws.
     */
    private String parseResponseBody(Response response) {
        try {
            BufferedSource source = response.body().source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);

            Buffer buffer = source.buffer();
            Charset utf8Charset = Charset.forName(UTF8);

            return buffer.snapshot().string(utf8Charset);
        } catch (Exception e) {
        }
        return null;
    }
}
