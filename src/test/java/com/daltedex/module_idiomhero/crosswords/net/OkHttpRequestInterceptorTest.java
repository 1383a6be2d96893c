/*
 * Tests the interceptor that NetHandler puts into its services, against a MockWebServer. RawApi
 * sends a bare GET or POST to any URL, so each test sees exactly what the interceptor adds: a _ts
 * timestamp, a _sign made by ApiService.createSign from the path and that timestamp, and
 * version=2, without replacing values the caller already set. The tests also cover response
 * handling: code 4006 is resent with the server's timestamp, 4003 clears the stored token, and
 * other codes are logged under StatRecorder and passed through.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.withdraw.WithdrawService;
import com.daltedex.module_idiomhero.withdraw.model.WithdrawParam;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

@RunWith(RobolectricTestRunner.class)
public class OkHttpRequestInterceptorTest {
    /**
     * PATH is a path the interceptor signs; "/other/path" in a later test is one it leaves alone.
     */
    private static final String PATH = ApiConfig.URL_WATCH_VIDEO;

    interface RawApi {
        @POST
        Call<ResponseBody> post(@Url String url);

        @GET
        Call<ResponseBody> get(@Url String url);
    }

    private MockWebServer server;
    private RawApi api;

    @Before
    public void setUp() throws Exception {
        BaseUtil.setAppContext(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start();
        NetHandler.setBaseUrl(server.url("/").toString());
        api = NetHandler.createService(RawApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues a plain success reply so the response checks pass it through. It closes the body to
     * free the connection, then returns the URL the server actually received.
     */
    private HttpUrl send(Call<ResponseBody> call) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result_code\":2000}"));
        call.execute().body().close();
        return server.takeRequest().getRequestUrl();
    }

    @Test
    public void postToSignedPathIsSignedWithVersion2() throws Exception {
        HttpUrl url = send(api.post(PATH));
        // The sign is checked against whatever _ts the interceptor chose, so the result does not
        // depend on the clock.
        int ts = Integer.parseInt(url.queryParameter("_ts"));
        assertEquals(ApiService.createSign(PATH, ts), url.queryParameter("_sign"));
        assertEquals("2", url.queryParameter("version"));
    }

    @Test
    public void callersVersionAndTsAreKept() throws Exception {
        HttpUrl url = send(api.post(PATH + "?version=7&_ts=123"));
        // A single value in each list shows that the caller's version 7 and _ts 123 were kept, not
        // duplicated, and the sign uses 123.
        assertEquals("[7]", url.queryParameterValues("version").toString());
        assertEquals("[123]", url.queryParameterValues("_ts").toString());
        assertEquals(ApiService.createSign(PATH, 123), url.queryParameter("_sign"));
    }

    @Test
    public void withdrawRequestKeepsVersionAndSendsTokenAndBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result_code\":2000,\"result\":{\"res\":true}}"));
        WithdrawParam param = WithdrawParam.newInstance(30, "alipay", "big", 5, 9);
        BaseResponse<?> response = NetHandler.createService(WithdrawService.class)
                .requstWithdraw("tok", param, 18).toBlocking().first();
        assertEquals(2000, response.resultCode);
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals(ApiConfig.URL_REQUEST_WITHDRAW_NEW, url.encodedPath());
        assertEquals("tok", url.queryParameter("_token"));
        assertEquals("[18]", url.queryParameterValues("version").toString());
        assertEquals(ApiService.createSign(url.encodedPath(), Integer.parseInt(url.queryParameter("_ts"))),
                url.queryParameter("_sign"));
        assertTrue(request.getBody().readUtf8().contains("\"task_id\":9"));
    }

    @Test
    public void onlySignedPathsAndUnsignedPostsAreChanged() throws Exception {
        // Three cases: a POST that already carries _sign is left as it is; a GET gets only
        // version=2 with no timestamp or sign; a POST to a path outside the signed set keeps its
        // own query.
        assertEquals("_sign=abc", send(api.post(PATH + "?_sign=abc")).encodedQuery());
        assertEquals("version=2", send(api.get(PATH)).encodedQuery());
        assertEquals("a=1", send(api.post("/other/path?a=1")).encodedQuery());
    }

    @Test
    public void expiredSignIsRetriedOnceWithServerTimestamp() throws Exception {
        // The first reply, 4006 with timestamp 1234, triggers a resend, and the caller receives
        // the second reply, 2000.
        server.enqueue(new MockResponse().setBody("{\"result_code\":4006,\"timestamp\":1234}"));
        server.enqueue(new MockResponse().setBody("{\"result_code\":2000}"));
        assertEquals("{\"result_code\":2000}", api.post(PATH).execute().body().string());
        server.takeRequest();
        HttpUrl retry = server.takeRequest().getRequestUrl();
        assertEquals("[1234]", retry.queryParameterValues("_ts").toString());
        assertEquals("[" + ApiService.createSign(PATH, 1234) + "]", retry.queryParameterValues("_sign").toString());
        assertEquals("2", retry.queryParameter("version"));
        // Two requests in total means the resend happened once.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void rejectedTokenIsCleared() throws Exception {
        PrefUtil.setKey(AccountUtil.KEY_AUTH_TOKEN, "tok");
        server.enqueue(new MockResponse().setBody("{\"result_code\":4003}"));
        api.post(PATH).execute().body().close();
        assertEquals("", AccountUtil.getAuthToken());
    }

    @Test
    public void otherCodesAreRecordedAndReturnedUnchanged() throws Exception {
        String body = "{\"result_code\":5001,\"err_msg\":\"x\"}";
        server.enqueue(new MockResponse().setBody(body));
        assertEquals(body, api.post(PATH).execute().body().string());
        ShadowLog.LogItem item = null;
        // The loop keeps the last item under the tag, which is the newest log entry.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("StatRecorder")) {
            item = log;
        }
        assertTrue(item.msg, item.msg.contains("code=5001") && item.msg.contains(PATH));
    }
}
