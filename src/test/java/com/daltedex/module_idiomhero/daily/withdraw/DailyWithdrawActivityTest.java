/*
 * Robolectric tests for DailyWithdrawActivity, a page that lists cash withdrawal tasks with their
 * progress, a video button and a withdraw button on each row. A MockWebServer dispatcher keys each
 * request as "METHOD path", records it in calls and answers from the replies map, or with a 404
 * when no reply is set. NetHandler is pointed at that server so the page's requests reach it.
 * Tests open the page through open, which counts adapter change notifications in binds. They then
 * poll with waitFor, which advances the main looper in 10 ms steps alongside real time, so network
 * callbacks and the page's timeouts both make progress.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.GamePlayManager;
import com.daltedex.module_idiomhero.crosswords.net.ApiConfig;
import com.daltedex.module_idiomhero.personal.WithdrawAdActivity;
import com.daltedex.module_idiomhero.personal.fragment.ErrorFragment;
import com.daltedex.module_idiomhero.withdraw.WithdrawActivity;
import com.daltedex.module_idiomhero.withdraw.dialog.WithdrawTipsDialog;
import com.daltedex.module_idiomhero.withdraw.view.WithdrawResultActivity;
import com.eldedor.android.mediation.impl.ks.KSPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * A fixed screen size gives the list room to lay out the rows that tests read by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DailyWithdrawActivityTest {
    /**
     * Keys use the dispatcher's "METHOD path" form; the list and video calls share one URL and
     * differ only by method.
     */
    private static final String LIST = "GET " + ApiConfig.URL_DAILY_WITHDRAW_VIDEO_TASK;
    private static final String VIDEO = "POST " + ApiConfig.URL_DAILY_WITHDRAW_VIDEO_TASK;
    private static final String INFO = "GET " + ApiConfig.URL_WITHDRAW_INFO_NEW;
    private static final String WITHDRAW = "POST " + ApiConfig.URL_REQUEST_WITHDRAW_NEW;

    /**
     * Concurrent collections, because the dispatcher runs on MockWebServer threads while the test
     * thread reads and changes them.
     */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<DailyWithdrawActivity> controller;
    private DailyWithdrawActivity activity;
    /**
     * Number of adapter onChanged calls since the latest open; each list that reaches the adapter
     * adds one.
     */
    private int binds;

    @Before
    public void setUp() throws Exception {
        BaseUtil.setAppContext(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out any query string, so keys match the URL constants
                // whatever parameters are sent.
                String key = request.getMethod() + " " + request.getRequestUrl().encodedPath();
                calls.add(key);
                MockResponse reply = replies.get(key);
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 takes any free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        NetHandler.setBaseUrl(server.url("/").toString());
        // Ready (1.5 yuan, 7/7), short (30 yuan, 3/7) and withdrawn (5 yuan); two videos left.
        reply(LIST, list(2, task(1, 150, 7, 1), task(2, 3000, 3, 1), task(3, 500, 7, 2)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pageShowsTasksVideosAndLevelsThenKeepsListOnRefusalAndShowsErrorOnFailure() {
        // With 1500 levels done, the bottom progress reads 25%.
        PrefUtil.setKey(GamePlayManager.KEY_CUR_LEVEL_DONE, 1500);
        open();
        // Cash arrives in hundredths, so 150 shows 1.5元 and 3000 shows 30元. Progress over the
        // total of 7 is truncated, so 3/7 = 0.428 shows 42%. Status 2 gives the withdrawn label.
        assertRow(0, "1.5元", "100%", "立即提现");
        assertRow(1, "30元", "42%", "未达标");
        assertRow(2, "5元", "100%", "已提现");
        assertEquals("2", text(activity.findViewById(R.id.video_left_times)));
        assertEquals("25%", text(activity.findViewById(R.id.bot_progress_num)));

        // A result_code other than 2000 is refused: the refresh still makes its request, for three
        // calls in all, but the adapter keeps the earlier rows and no error fragment appears.
        reply(LIST, "{\"result_code\":5001}");
        reload();
        waitFor(() -> calls.size() == 3 && container() == null);
        assertEquals(3, recycler().getAdapter().getItemCount());
        assertRow(1, "30元", "42%", "未达标");

        // An HTTP failure, unlike a refused code, puts ErrorFragment in the container.
        replies.put(LIST, new MockResponse().setResponseCode(500));
        reload();
        waitFor(() -> container() instanceof ErrorFragment);
    }

    @Test
    public void videoButtonPlaysAdThenRefreshesFromPostAndSaysComeTomorrowWhenNoneLeft() {
        // The first video post is refused; calls reach 3, the two list loads from open plus this
        // post.
        reply(VIDEO, "{\"result_code\":5001}");
        open();
        // Initializes the ad platform with the activity as its provider, so that clicking the
        // video button can play an ad.
        new KSPlatform().initialize(app, () -> activity);
        click(R.id.video_bg);
        waitFor(() -> calls.size() == 3);
        // The second post answers with a full list: 0 videos left and task 2 at 5/7, which shows
        // 71% (5/7 = 0.714). binds reaches 3 because only this answer changed the adapter.
        reply(VIDEO, list(0, task(1, 150, 7, 1), task(2, 3000, 5, 1), task(3, 500, 7, 2)));
        click(R.id.video_bg);
        waitFor(() -> binds == 3);
        assertNull(container()); // the refused refresh left the page as it was
        // No list request follows either post, so the page refreshes from the post's own body.
        assertEquals(Arrays.asList(LIST, LIST, VIDEO, VIDEO), calls);
        assertEquals("0", text(activity.findViewById(R.id.video_left_times)));
        assertRow(1, "30元", "71%", "未达标");

        // With no videos left the click only toasts and sends nothing, keeping calls at 4.
        click(R.id.video_bg);
        assertEquals("明日再来", ShadowToast.getTextOfLatestToast());
        assertEquals(4, calls.size());
    }

    @Test
    public void rowsRulesAndBackWithoutWeChat() {
        open();
        // Row 2 is already withdrawn and row 0 is ready. Without the package that installWeChat
        // adds, the ready row toasts and opens WithdrawActivity.
        click(button(2));
        assertEquals("提现中", ShadowToast.getTextOfLatestToast());
        click(button(0));
        assertEquals("请先登录待提现的账户", ShadowToast.getTextOfLatestToast());
        assertEquals(WithdrawActivity.class.getName(), next().getComponent().getClassName());

        click(R.id.rule_btn);
        // The rule button opens the rules page in an ACTION_VIEW intent.
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.rules.example/idiom_chuang_jianghu/activity_rules0205.html", web.getDataString());

        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatWithoutOpenIdOpensAccountPageOrWarnsOffline() {
        installWeChat();
        open();
        click(button(0));
        // With that package installed but no saved openid, the ready row opens WithdrawAdActivity
        // instead.
        assertEquals(WithdrawAdActivity.class.getName(), next().getComponent().getClassName());

        // With no active network the same click only toasts and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(button(0));
        assertEquals("网络异常，请稍候重试～", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void withdrawWithOpenIdChecksStatusThenRequestsAndHandlesEachAnswer() {
        installWeChat();
        // With a saved openid the click GETs the withdraw info first and POSTs the withdrawal
        // after it, as the asserted call order shows.
        PrefUtil.setKey("key_withdraw_weixin_openid", "openid");
        reply(INFO, info(1));
        reply(WITHDRAW, "{\"result_code\":2000,\"result\":{\"res\":true}}");
        open();
        calls.clear();
        click(button(0));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WithdrawResultActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(Arrays.asList(INFO, WITHDRAW), calls);

        // A 2000 reply without res sends res=false to the result page; the extra's default is
        // true, so the assertion proves it was set.
        reply(WITHDRAW, "{\"result_code\":2000}");
        click(button(0));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(next().getBooleanExtra("res", true));

        // withdraw_status 3 shows the tips dialog tagged withdraw_tip and does not post.
        reply(INFO, info(3));
        click(button(0));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("withdraw_tip") instanceof WithdrawTipsDialog);

        // Status 4 goes on to post, and the reply's code 4001 appears in the failure toast.
        reply(INFO, info(4));
        reply(WITHDRAW, "{\"result_code\":4001}");
        click(button(0));
        waitForToast("提现失败4001，请稍候重试");

        // An HTTP 504 gives the timeout toast that carries the HTTP code.
        replies.put(WITHDRAW, new MockResponse().setResponseCode(504));
        click(button(0));
        waitForToast("提现超时，请稍候再试，错误码504");

        // Calls since the clear: 2 for each of the first two clicks, 1 for the status 3 click,
        // then 2 for each of the next three, so 11 means this post is hanging. Idling 20 s of
        // looper time fires the page's own timeout, which toasts and finishes the activity.
        replies.put(WITHDRAW, new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        click(button(0));
        waitFor(() -> calls.size() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("提现超时，请稍候再试试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Leaving while the request is pending takes the HUD and the timeout with the page.
        open();
        // Reopening adds two list calls and the click two more, so 15 means the new post is
        // pending; after destroy, 20 s pass with no toast and no dialog still showing.
        click(button(0));
        waitFor(() -> calls.size() == 15);
        controller.pause().stop().destroy();
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void open() {
        // Reset so that each open counts only its own adapter changes.
        binds = 0;
        controller = Robolectric.buildActivity(DailyWithdrawActivity.class).create();
        activity = controller.get();
        // Registered before resume, so the adapter updates from both list loads are counted.
        recycler().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                binds++;
            }
        });
        controller.start().resume().visible();
        // onCreate and onResume each ask for the list.
        waitFor(() -> binds == 2 && container() == null);
    }

    private void reload() {
        controller.pause().resume();
    }

    private void waitFor(BooleanSupplier done) {
        // Ten seconds of real time at most; on failure the message lists the calls seen so far.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The clock keeps pace with real time, far from the 20 s withdraw timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out, calls " + calls, System.currentTimeMillis() < end);
            try {
                // The sleep gives the server and network threads real time to deliver between
                // looper steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private void click(View view) {
        // The click must be handled, since performClick returns true, and must add exactly one
        // ClickTracer log line.
        int traced = ShadowLog.getLogsForTag("ClickTracer").size();
        assertTrue(view.performClick());
        assertEquals(traced + 1, ShadowLog.getLogsForTag("ClickTracer").size());
        // Runs whatever the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * activities and give null once none are left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private RecyclerView recycler() {
        return activity.findViewById(R.id.recycler_view);
    }

    private Fragment container() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    private View button(int row) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is not scrolled.
        return recycler().getChildAt(row).findViewById(R.id.withdraw_btn);
    }

    private void assertRow(int row, String cash, String percent, String button) {
        View item = recycler().getChildAt(row);
        assertEquals(cash, text(item.findViewById(R.id.cash_name)));
        assertEquals(percent, text(item.findViewById(R.id.progress_num)));
        assertEquals(button, text(item.findViewById(R.id.withdraw_btn)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void reply(String key, String body) {
        // Each reply is marked as JSON.
        replies.put(key, new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    }

    /**
     * Success envelope: result_code 2000, res true, last_times as the videos left, and the tasks
     * joined in the given order.
     */
    private static String list(int left, String... tasks) {
        return "{\"result_code\":2000,\"result\":{\"res\":true,\"last_times\":" + left
                + ",\"task_list\":[" + String.join(",", tasks) + "]}}";
    }

    /**
     * total is always 7, so each task's progress is counted out of 7.
     */
    private static String task(int id, int cash, int progress, int status) {
        return "{\"task_id\":" + id + ",\"cash\":" + cash + ",\"progress\":" + progress
                + ",\"total\":7,\"status\":" + status + "}";
    }

    private static String info(int status) {
        return "{\"result_code\":2000,\"result\":{\"withdraw_status\":" + status + "}}";
    }
}
