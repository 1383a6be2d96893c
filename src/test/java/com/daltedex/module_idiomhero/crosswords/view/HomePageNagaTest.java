/*
 * Robolectric tests for HomePageNaga, a view that shows an icon for a stored download record and
 * refreshes from a timer task. setUp gives the support layer a config that names the home icon ad
 * id. It queues slow 404 replies, so every icon fetch fails, and inserts one record whose icon URL
 * points at the mock server. Each test binds through bind, which also makes the view a lifecycle
 * observer. Tests run the timer by reading the private adTask field and calling run directly, and
 * count loads from log lines tagged LoadImpl.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import static com.eldedor.android.mediation.impl.zhuiguang.ZGTestSupport.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RiskControlUtil;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.TimerTask;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageNagaTest {
    /**
     * Serves the icon URL given to the inserted record; the first test reads back the request it
     * received.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<FragmentActivity> controller;
    private HomePageNaga naga;

    @Before
    public void setUp() throws Exception {
        start("{\"" + AdConstants.AD_HOME_NAGA_ICON_TU + "\": {\"\": {\"\": {\"\": [\"true\"]}}}}");
        // Three 404 replies, each holding its headers back 300 ms, so the placeholder is on screen
        // before the fetch fails.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setResponseCode(404).setHeadersDelay(300, MILLISECONDS));
        // One record downloaded an hour before now, with an APK built by apk and its icon served
        // by the mock server.
        insert("packageName", "dl.one", "downloadTime", System.currentTimeMillis() - HOUR, "apkPath", apk("one"),
                "iconUrl", server.url("/icon.png"));
    }

    /** Binds on a resumed activity, or on a created one (the timer's first run then loads nothing). */
    private void bind(boolean resumed) {
        controller = Robolectric.buildActivity(FragmentActivity.class).create();
        if (resumed) controller.start().resume();
        naga = new HomePageNaga(controller.get());
        // Observing the lifecycle is what lets pause, resume and destroy reach naga; the second
        // test relies on it to stop refreshes and to null its fields.
        controller.get().getLifecycle().addObserver(naga);
        naga.bind(controller.get());
    }

    /**
     * Reads a private HomePageNaga field by reflection, so tests can run the timer task directly
     * or check that destroy released a field.
     */
    private Object field(String name) throws Exception {
        Field field = HomePageNaga.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(naga);
    }

    /**
     * Runs one timer tick on the test thread instead of waiting for the Timer, then lets the work
     * it started settle.
     */
    private void timerRuns() throws Exception {
        ((TimerTask) field("adTask")).run();
        settle();
    }

    /**
     * ShadowLog keeps every entry for the whole test, so this is a running total of LoadImpl lines
     * that start with "loaded".
     */
    private static long loads() {
        return ShadowLog.getLogsForTag("LoadImpl").stream().filter(l -> l.msg.startsWith("loaded")).count();
    }

    @Test
    public void hiddenUntilLoadedThenShowsIconAndHidesWhenFetchFails() throws Exception {
        // Created but not resumed: the view starts GONE and turns VISIBLE once bind's own load
        // completes.
        bind(false);
        assertEquals(View.GONE, naga.getVisibility());
        waitFor(() -> naga.getVisibility() == View.VISIBLE);
        ImageView icon = naga.findViewById(R.id.ad_custom_iv);
        Drawable placeholder = icon.getDrawable();
        assertEquals(R.drawable.ic_naga_default, shadowOf(placeholder).getCreatedFromResId());
        // The server's first request is the icon fetch; its 404 swaps the placeholder for another
        // drawable built from the same resource.
        assertEquals("/icon.png", server.takeRequest().getPath());
        waitFor(() -> icon.getDrawable() != placeholder);
        assertNotSame(placeholder, icon.getDrawable()); // the error drawable
        assertEquals(R.drawable.ic_naga_default, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // With the records table emptied there is nothing to show, so the next tick on the resumed
        // activity hides the view.
        ZGRecorder.INSTANCE.getDbHelper().getWritableDatabase().delete("records", null, null);
        controller.start().resume();
        timerRuns();
        assertEquals(View.GONE, naga.getVisibility());
    }

    @Test
    public void timerRefreshesOnlyWhileResumedAndDestroyReleasesAll() throws Exception {
        bind(true);
        // The timer's first run counts as a load here only because the activity was resumed before
        // bind.
        waitFor(() -> loads() == 2); // bind's load and the timer's first run
        controller.pause();
        // While paused the tick loads nothing and the count stays at 2; after resume one more tick
        // brings it to 3.
        timerRuns();
        assertEquals(2, loads());
        controller.resume();
        timerRuns();
        assertEquals(3, loads());

        naga.getChildAt(0).performClick(); // installs the APK and watches its package
        controller.pause().stop().destroy();
        assertNull(field("adTimer"));
        assertNull(field("adTask"));
        assertNull(field("embededAdPresenter"));
        // The package is installed only after destroy; a fresh activity and settle give any
        // listener time to react, yet the record stays not installed.
        install("dl.one");
        Robolectric.buildActivity(Activity.class).setup();
        settle();
        assertFalse(ZGRecorder.INSTANCE.queryAll().get(0).isInstalled()); // nobody watches any more
    }

    @Test
    public void riskControlShowsNothing() throws Exception {
        // The risk-control key is the close-icon key followed by the ad id; with it set, bind adds
        // no child and nothing loads.
        PrefUtil.setKey(RiskControlUtil.KEY_CLOSE_NAGA_ICON + AdConstants.AD_HOME_NAGA_ICON_TU, true);
        bind(true);
        settle();
        assertEquals(0, naga.getChildCount());
        assertEquals(0, loads());
    }
}
