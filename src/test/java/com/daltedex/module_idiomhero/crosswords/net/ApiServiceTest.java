/*
 * Tests ApiService's daily-withdraw calls end to end against a MockWebServer. setUp points
 * NetHandler's base URL at the server and stores the auth token "tok". Each test queues one
 * response, calls ApiService with callBack, then waits in await until the callback sets done. The
 * callback records the parsed response or the error, plus the looper it ran on, and await requires
 * that looper to be the main one.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.daily.withdraw.DailyItemInfo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * A success body with result_code 2000, last_times 3 and one task whose cash is 30;
     * assertDaily checks these two numbers after parsing.
     */
    private static final String DAILY = "{\"result_code\":2000,\"result\":{\"last_times\":3,"
            + "\"task_list\":[{\"task_id\":1,\"cash\":30,\"total\":3,\"progress\":2,\"status\":1}]}}";

    private MockWebServer server;
    /**
     * The callback writes done and await's loop reads it; volatile makes the write visible when
     * the two run on different threads.
     */
    private volatile boolean done;
    private BaseResponse<DailyItemInfo> response;
    private Throwable error;
    private Looper looper;

    private final ApiService.ObserverCallBack<BaseResponse<DailyItemInfo>> callBack =
            new ApiService.ObserverCallBack<BaseResponse<DailyItemInfo>>() {
                @Override
                public void onNext(BaseResponse<DailyItemInfo> r) {
                    response = r;
                    looper = Looper.myLooper();
                    done = true;
                }

                @Override
                public void onError(Throwable e) {
                    error = e;
                    looper = Looper.myLooper();
                    done = true;
                }
            };

    @Before
    public void setUp() throws Exception {
        BaseUtil.setAppContext(RuntimeEnvironment.getApplication());
        PrefUtil.setKey(AccountUtil.KEY_AUTH_TOKEN, "tok");
        server = new MockWebServer();
        server.start();
        NetHandler.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void await() throws InterruptedException {
        // Up to 250 rounds of 20 ms gives about 5 seconds. Each round idles the main looper so a
        // callback posted there can run. If time runs out, looper is still null and the assertion
        // below fails.
        for (int i = 0; i < 250 && !done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper(), looper);
    }

    private void assertDaily(String method) throws InterruptedException {
        await();
        assertNull(error);
        assertEquals(3, response.result.lastTimes);
        assertEquals(30, response.result.taskList.get(0).cash);
        // takeRequest returns the one request the call sent, so its method, path and token can be
        // checked.
        RecordedRequest request = server.takeRequest();
        assertEquals(method, request.getMethod());
        assertEquals(ApiConfig.URL_DAILY_WITHDRAW_VIDEO_TASK, request.getRequestUrl().encodedPath());
        // The token stored in setUp must travel as the _token query parameter.
        assertEquals("tok", request.getRequestUrl().queryParameter("_token"));
    }

    @Test
    public void dailyWithdrawListIsFetchedAndParsedOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody(DAILY));
        ApiService.getInstance().getDailyWithdrawList(callBack);
        assertDaily("GET");
    }

    @Test
    public void dailyVideoTaskIsPostedAndParsedOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody(DAILY));
        ApiService.getInstance().dailyVideoTask(callBack);
        assertDaily("POST");
    }

    @Test
    public void httpFailureReachesOnError() throws Exception {
        // A 500 status must reach onError and leave response null.
        server.enqueue(new MockResponse().setResponseCode(500));
        ApiService.getInstance().getDailyWithdrawList(callBack);
        await();
        assertNull(response);
        assertNotNull(error);
    }
}
