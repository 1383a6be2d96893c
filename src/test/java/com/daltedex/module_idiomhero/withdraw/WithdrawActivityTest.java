/*
 * Robolectric tests for WithdrawActivity, a page that shows the current withdrawal task, its
 * coupon progress and what the withdraw button does in each state. A MockWebServer dispatcher logs
 * each request as path plus body. It answers with an answers entry whose key the path contains,
 * turning single quotes into double quotes, or with a 404 when none matches. open sets the
 * withdraw_info answer, builds the activity and waits until the current cash label has text.
 * Dialogs are found by tag in the activity's fragment manager, or else in the child manager of the
 * page fragment in withdraw_container.
 */
package com.daltedex.module_idiomhero.withdraw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.withdraw.dialog.WithdrawNotFinishDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    /**
     * Successful withdrawal reply; its reason text is shown on the result page.
     */
    private static final String OK = "{'result_code':2000,'result':{'res':true,'reason':'到账中'}}";
    private final MockWebServer server = new MockWebServer();
    /**
     * Keys are path fragments matched by contains; the map has no order, so a path matching two
     * keys could get either answer.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BaseUtil.setAppContext(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Logging the body lets a test check which task_id was posted.
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (request.getPath().contains(e.getKey())) {
                        return new MockResponse().setBody(e.getValue().replace('\'', '"'));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        NetHandler.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * cash is in hundredths, and the coupon count may be fractional.
     */
    private static String info(int status, int cash, float coupons, String tasks) {
        return "{'result_code':2000,'result':{'withdraw_status':" + status + ",'cash':" + cash
                + ",'coupon_cnt':" + coupons + ",'task_list_info':[" + tasks + "]}}";
    }

    private static String task(int id, int status, int cash, int need) {
        return "{'task_id':" + id + ",'status':" + status + ",'cash':" + cash + ",'need_coupon_cnt':" + need + "}";
    }

    /**
     * Up to 500 rounds of looper idle and a 10 ms sleep, about five seconds, then checks the
     * condition one last time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private WithdrawActivity open(String infoJson) throws InterruptedException {
        answers.put("withdraw_info", infoJson);
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(() -> text(a, R.id.cur_money_name).length() > 0);
        return a;
    }

    private static String text(Object host, int id) {
        // A fragment is searched from its own view and an activity from its window's decor view,
        // so one helper serves pages, dialogs and result screens.
        View root = host instanceof Fragment ? ((Fragment) host).getView() : ((android.app.Activity) host).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Object host, int id) {
        View root = host instanceof Fragment ? ((Fragment) host).getView() : ((android.app.Activity) host).getWindow().getDecorView();
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment dialog(WithdrawActivity a, String tag) {
        shadowOf(getMainLooper()).idle();
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.withdraw_container);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // Falls back to the child fragment manager of the page fragment when the activity's
        // manager has no fragment with that tag.
        return f != null ? f : page.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static String hintAfterClick(WithdrawActivity a) {
        click(a, R.id.cur_withdraw_btn);
        return text(dialog(a, "withdraw_hint"), R.id.tips_text);
    }

    @Test
    public void pageShowsTheFirstOpenTaskAndListsTheOthers() throws Exception {
        // Task 1 has status 3 and is neither current nor listed. Task 2 (status 1, 150 shows 1.5元,
        // needs 10 coupons) becomes current. Task 3 (3000 shows 30元) and task 4 (5000 shows 50元)
        // are listed.
        WithdrawActivity a = open(info(1, 9000, 7.5f, task(1, 3, 30, 1) + "," + task(2, 1, 150, 10)
                + "," + task(3, 2, 3000, 20) + "," + task(4, 1, 5000, 30)));
        assertEquals("1.5元", text(a, R.id.cur_money_name));
        assertEquals("当前提现券  7.5/10", text(a, R.id.progress_coupon_num));
        ProgressBar bar = a.findViewById(R.id.cur_progressbar);
        // 7.5 of 10 coupons: the bar's max is the need of 10, and its progress is 7 with the
        // fraction dropped.
        assertEquals(10, bar.getMax());
        assertEquals(7, bar.getProgress());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Measuring and laying out by hand makes the RecyclerView create its rows, so
        // getChildCount can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("30元", ((TextView) list.getChildAt(0).findViewById(R.id.task_cash)).getText().toString());
        assertEquals("50元", ((TextView) list.getChildAt(1).findViewById(R.id.task_cash)).getText().toString());
        // A listed row's button routes the task through the page's rules: it is being withdrawn.
        list.getChildAt(0).findViewById(R.id.task_btn).performClick();
        assertEquals("不要着急，正在提现中哦～", text(dialog(a, "withdraw_hint"), R.id.tips_text));

        // With 10 of 10 coupons the label reads as full and the bar is set to 1 of 1.
        a = open(info(1, 9000, 10, task(2, 1, 150, 10)));
        assertEquals("当前提现券已满", text(a, R.id.progress_coupon_num));
        bar = a.findViewById(R.id.cur_progressbar);
        assertEquals(1, bar.getMax());
        assertEquals(1, bar.getProgress());
    }

    @Test
    public void withdrawButtonFollowsTheRulesInOrder() throws Exception {
        // result_code 5000 fails the info load: a network-error toast appears, and later the
        // button only shows an error toast.
        answers.put("withdraw_info", "{'result_code':5000}");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(() -> "网络异常，请稍候重试～".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.cur_withdraw_btn);
        assertEquals("提现出现异常，请刷新重试~", ShadowToast.getTextOfLatestToast());

        String t = task(1, 1, 150, 10);
        // Each status has its own outcome: 3 gives the too-many-requests hint and 4 the risk
        // dialog. 2 gives the in-progress hint, and status 1 with cash 100 (1元) below the task's
        // 150 gives the low-balance hint.
        assertEquals("今日提现申请过多，系统君今天发钱\n发不过来啦，请明日再来哦", hintAfterClick(open(info(3, 9000, 20, t))));
        a = open(info(4, 9000, 20, t));
        click(a, R.id.cur_withdraw_btn);
        Fragment risk = dialog(a, "withdraw_risk");
        // The risk dialog's dismiss button removes it.
        click(risk, R.id.risk_dismiss);
        assertFalse(risk.isAdded());
        assertEquals("不要着急，正在提现中哦～", hintAfterClick(open(info(2, 9000, 20, t))));
        assertEquals("当前余额不足1.5元，快去游戏\n赚钱吧！", hintAfterClick(open(info(1, 100, 20, t))));
    }

    @Test
    public void withdrawalOpensTheResultPageOrShowsTheFailingCode() throws Exception {
        answers.put("request_withdraw", OK);
        // Enough cash (9000) and coupons (20, need 10) lead straight to the POST, whose body
        // carries task_id 7. The intent it starts builds a result page with the success title and
        // the reply's reason.
        WithdrawActivity a = open(info(1, 9000, 20, task(7, 1, 150, 10)));
        click(a, R.id.cur_withdraw_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertTrue(requests.get(requests.size() - 1).contains("\"task_id\":7"));
        WithdrawResultActivity result = Robolectric.buildActivity(WithdrawResultActivity.class, intent).setup().get();
        assertEquals("提现申请成功", text(result, R.id.result_title));
        assertEquals("到账中", text(result, R.id.result_reason));

        // A code other than 2000 shows a failure toast that includes the code.
        answers.put("request_withdraw", "{'result_code':4001}");
        click(a, R.id.cur_withdraw_btn);
        waitFor(() -> "提现失败4001，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void watchAdDialogClosesPlaysRewardAdsAndWithdrawsAtTheCount() throws Exception {
        // Coupon reply after one rewarded ad, bringing the count to 10.
        answers.put("jianghu/coupon", "{'result_code':2000,'result':{'coupon_cnt':10,'cnt':1}}");
        answers.put("request_withdraw", OK);
        // With only 5 of 10 coupons the button opens the watch-ad dialog instead of posting.
        WithdrawActivity a = open(info(1, 9000, 5, task(7, 1, 150, 10)));
        new KSPlatform().initialize(a, () -> a);
        click(a, R.id.cur_withdraw_btn);
        Fragment ad = dialog(a, "withdraw_watch_ad");
        assertEquals("今日可提现1.5元", text(ad, R.id.watch_ad_hint));
        click(ad, R.id.watch_ad_close);
        assertNull(dialog(a, "withdraw_watch_ad"));

        click(a, R.id.cur_withdraw_btn);
        Fragment ad2 = dialog(a, "withdraw_watch_ad");
        assertEquals("提现券  5.0/10", text(ad2, R.id.watch_ad_count));
        // One rewarded ad lifts the count to 10.0/10; the next press, now at the count, posts the
        // withdrawal and closes the dialog.
        click(ad2, R.id.watch_ad_btn);
        waitFor(() -> "提现券  10.0/10".equals(text(ad2, R.id.watch_ad_count)));
        click(ad2, R.id.watch_ad_btn);
        waitFor(() -> requests.get(requests.size() - 1).contains("request_withdraw"));
        assertNull(dialog(a, "withdraw_watch_ad"));
    }

    @Test
    public void notFinishedAndTipsDialogsShowTheirText() throws Exception {
        // Both dialogs are shown straight from their factories with fixed text; pressing OK on the
        // tips dialog runs its callback and removes it.
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        WithdrawNotFinishDialog.getInstance("上笔提现还未完成").show(a.getSupportFragmentManager(), "not_finish");
        assertEquals("上笔提现还未完成", text(dialog(a, "not_finish"), R.id.tips_text));
        boolean[] heard = {false};
        WithdrawTipsDialog.getInstance("明日再来", () -> heard[0] = true).show(a.getSupportFragmentManager(), "tips");
        Fragment tips = dialog(a, "tips");
        assertEquals("明日再来", text(tips, R.id.tips_text));
        click(tips, R.id.tips_ok);
        assertTrue(heard[0]);
        assertFalse(tips.isAdded());
    }
}
