/*
 * Tests the ZG embedded loader end to end, against Robolectric's package manager and the
 * recorder's records table. It checks which recorded apps are offered and in what order, and that
 * a switched-off config is refreshed and retried. It also covers what callToAction does for
 * installed and downloaded apps, and that the click-track callback closes its reply. setUp writes
 * CONFIG and initializes the platform before each test. ZGTestSupport supplies the helpers that
 * install packages, insert records and wait on the worker thread.
 */
package com.eldedor.android.mediation.impl.zhuiguang;

import static com.eldedor.android.mediation.impl.zhuiguang.ZGTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.DebugLogCallback;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.PackageMonitor;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

@RunWith(RobolectricTestRunner.class)
public class ZGMediationLoaderTest {
    // every key of the hidden config is "": the first value turns the switch on, the values rank placements
    private static final String CONFIG = "{\"7\": {\"\": {\"\": {\"\": [\"true\", \"p2\"]}}}}";
    /**
     * Taken once per test instance; record times are set relative to it, in hours.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        start(CONFIG);
    }

    /**
     * Renders the loaded materials as a list of their descriptions, which here are package names,
     * for example "[app.older, app.newer, dl.two]".
     */
    private static String packages(List<IMaterial> materials) {
        return materials.stream().map(m -> ((ZGEmbeddedMaterial) m).getDescription()).collect(Collectors.toList()).toString();
    }

    @Test
    public void platformStartsMonitorAndMakesTheLoader() throws Exception {
        assertTrue(new ZGPlatform().getEmbeddedType().get(0).createLoadImpl(1, "7", null) instanceof ZGMediationLoader);
        List<String> heard = new ArrayList<>();
        Function1<String, Unit> listener = pkg -> {
            heard.add(pkg);
            return Unit.INSTANCE;
        };
        // The listener is tied to one package. Its install is reported only after an activity is
        // set up, and exactly once.
        PackageMonitor.INSTANCE.addInstallListener("app.a", listener);
        install("app.a");
        Robolectric.buildActivity(Activity.class).setup();
        PackageMonitor.INSTANCE.removeInstallListener("app.a", listener);
        assertEquals("[app.a]", heard.toString());
    }

    @Test
    public void loadsInstalledNotOpenedTodayThenDownloadedWithApkByPriority() throws Exception {
        // Only three packages are installed, so app.removed has a record but no package and is not
        // offered.
        for (String pkg : new String[]{"app.newer", "app.older", "app.opened"}) install(pkg);
        insert("packageName", "app.newer", "installTime", now - HOUR, "placement", "p2");
        insert("packageName", "app.older", "installTime", now - 48 * HOUR, "placement", "true");
        insert("packageName", "app.opened", "installTime", now - HOUR, "lastOpenTime", now);
        insert("packageName", "app.removed", "installTime", now - HOUR);
        insert("packageName", "dl.one", "downloadTime", now - HOUR, "apkPath", apk("one"), "placement", "x");
        insert("packageName", "dl.two", "downloadTime", now - 2 * HOUR, "apkPath", apk("two"), "placement", "true");
        insert("packageName", "dl.noapk", "downloadTime", now - HOUR, "apkPath", "/none.apk");

        // Installed apps not opened today come first and app.opened is skipped. Downloads follow
        // only when their APK file exists, which leaves out dl.noapk. Each pair's order agrees
        // with both the config's placement ranking and age. Three materials are asked for, so only
        // one download fits after the two installed apps.
        assertEquals("[app.older, app.newer, dl.two]", packages(load("7", 3, null)));
    }

    @Test
    public void switchOffRefreshesConfigAndLoadsThroughRetryElseFails() throws Exception {
        insert("packageName", "dl.one", "downloadTime", now - HOUR, "apkPath", apk("one"));
        // The loader starts with an empty config. The config written after its start lets dl.one
        // load through the retry.
        writeConfig("{}");
        assertEquals("[dl.one]", packages(load("7", 1, "{\"7\": {\"\": {\"\": {\"\": [\"false\"]}}}}")));
        writeConfig("{}");
        // With the empty config and nothing newer written, the load fails and the helper returns
        // null.
        assertNull(load("7", 1, null));

        // Even with CONFIG back, an empty records table leaves nothing to offer, so the load fails
        // too.
        ZGRecorder.INSTANCE.getDbHelper().getWritableDatabase().delete("records", null, null);
        writeConfig(CONFIG);
        assertNull(load("7", 1, null));
    }

    /**
     * Counts log lines under the StatRecorder tag, one per recorded stat.
     */
    private static int stats() {
        return ShadowLog.getLogsForTag("StatRecorder").size();
    }

    @Test
    public void callToActionLaunchesInstallsOrFailsAndRecordsData() throws Exception {
        install("app.new");
        install("app.again");
        insert("packageName", "app.new", "installTime", now - HOUR);
        // app.again was opened 48 hours ago, unlike app.new, which has never been opened.
        insert("packageName", "app.again", "installTime", now - 2 * HOUR, "isOpened", 1, "lastOpenTime", now - 48 * HOUR);
        insert("packageName", "dl.one", "downloadTime", now - HOUR, "apkPath", apk("one"));
        insert("packageName", "dl.gone", "downloadTime", now - 2 * HOUR, "apkPath", apk("gone"));
        List<String> heard = new ArrayList<>();
        for (IMaterial m : load("7", 4, null)) {
            EmbeddedMaterialImpl material = (EmbeddedMaterialImpl) m;
            // The listener is set straight on the field and turns each outcome into a word. The
            // dl.gone failure message is only checked for naming the package.
            material.mZGAppEventListener = new EmbeddedMaterialImpl.ZGAppEventListener() {
                public void onOpened() { heard.add("opened"); }
                public void onActivated() { heard.add("activated"); }
                public void onFailed(String message) { heard.add(message.contains("dl.gone") ? "failed" : message); }
            };
            int records = stats();
            // Wrapping a view counts as one show and logs exactly one stat; callToAction then logs
            // at least one more.
            material.wrapMaterialView(new View(app()), null, null, null, null, null); // onSSPShown
            assertEquals(records + 1, stats());
            // Deleting gone.apk after the load but before the click makes dl.gone's install fail.
            new File(app().getFilesDir(), "gone.apk").delete();
            material.callToAction(null);
            assertTrue(stats() > records + 1);
        }
        // Only three of the four materials report to the listener, in this order.
        assertEquals("[activated, opened, failed]", heard.toString());
        // the last started comes first: the installer on the APK, then the two launches
        assertEquals(Uri.fromFile(new File(apk("one"))), shadowOf(app()).getNextStartedActivity().getData());
        assertEquals("app.again", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("app.new", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());

        install("dl.one");
        Robolectric.buildActivity(Activity.class).setup();
        // The monitor sees the new install once an activity is up; waiting on the worker makes
        // sure that work is done before the table is read.
        flushWorker();
        String changed = "";
        for (ZGRecord record : ZGRecorder.INSTANCE.queryAll()) {
            if (record.isOpened()) changed += " opened " + record.getPackageName();
            if (record.isInstalled()) changed += " installed " + record.getPackageName() + (record.getInstallTime() >= now);
        }
        // Both launched apps are now marked opened, and dl.one is marked installed with an install
        // time no earlier than the test's start.
        assertEquals(" opened app.new opened app.again installed dl.onetrue", changed);
    }

    @Test
    public void clickTrackReplyIsClosedWhenNotLogged() {
        // Clearing the debuggable flag makes the callback take its non-logging path.
        app().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        boolean[] closed = {false};
        // A two-byte body whose only extra behaviour is recording whether close was called.
        ResponseBody body = new ResponseBody() {
            public MediaType contentType() { return null; }
            public long contentLength() { return 2; }
            public BufferedSource source() { return new Buffer().writeUtf8("ok"); }
            @Override public void close() { closed[0] = true; }
        };
        Request request = new Request.Builder().url("http://localhost/track").build();
        new DebugLogCallback().onResponse(new OkHttpClient().newCall(request), new Response.Builder()
                .request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build());
        assertTrue(closed[0]); // else the connection is never given back
    }
}
