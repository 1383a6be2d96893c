/*
 * Shared helpers for the ZG tests. start aligns the clock, writes the config and initializes the
 * platform. insert and apk seed the records table and the files directory, and install registers a
 * launchable package with Robolectric's package manager. flushWorker, settle and waitFor pump the
 * main looper and the ZG worker thread until pending work has run. load combines these to run one
 * loader and turn its callback into a list of materials or null.
 */
package com.eldedor.android.mediation.impl.zhuiguang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.api.Repository;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecorder;
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGSDK;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** Monitor set-up, records, installed apps and waits shared by the ZG tests. */
public class ZGTestSupport {
    /**
     * One hour in milliseconds (3,600,000), used to set record times.
     */
    public static final long HOUR = 3600_000L;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void start(String config) throws IOException {
        // Sets the shadow clock to wall-clock time so it matches the System.currentTimeMillis
        // values stored in records.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's "today" is today
        BaseUtil.setAppContext(app());
        writeConfig(config);
        new ZGPlatform().initialize(app(), null);
    }

    public static void writeConfig(String config) throws IOException {
        // Overwrites Repository.CONFIG_FILE in the app's files directory with the UTF-8 bytes of
        // config.
        Files.write(new File(app().getFilesDir(), Repository.CONFIG_FILE).toPath(), config.getBytes("UTF-8"));
    }

    /** Inserts a record: column, value, column, value... */
    public static void insert(Object... columns) {
        ContentValues values = new ContentValues();
        // The arguments must come in column and value pairs. Every value is stored as its string
        // form, so a time such as now - HOUR is stored as decimal text.
        for (int i = 0; i < columns.length; i += 2) values.put((String) columns[i], String.valueOf(columns[i + 1]));
        ZGRecorder.INSTANCE.getDbHelper().getWritableDatabase().insert("records", null, values);
    }

    public static String apk(String name) throws IOException {
        // Writes a two-byte file named <name>.apk in the files directory and returns its path, so
        // a record can point at an APK that exists.
        return Files.write(new File(app().getFilesDir(), name + ".apk").toPath(), new byte[]{'P', 'K'}).toString();
    }

    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
        // A launcher activity named Main is added so that a launch intent for pkg resolves.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = "Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    public static void flushWorker() throws InterruptedException {
        // Waits until a task posted now has run on the worker thread, for at most 5 seconds; a
        // time-out is ignored.
        CountDownLatch latch = new CountDownLatch(1);
        ZGSDK.INSTANCE.runOnWorkerThread(() -> {
            latch.countDown();
            return Unit.INSTANCE;
        });
        latch.await(5, TimeUnit.SECONDS);
    }

    public static void settle() throws InterruptedException {
        // Four rounds let main-thread work and worker work that post to each other settle, and a
        // final pass drains the main looper.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            flushWorker();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, draining the main looper every
        // time. It returns quietly if the condition never holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Loads through the platform, newConfig (if any) written after the loader's start: null when it fails. */
    public static List<IMaterial> load(String configId, int count, String newConfig) throws Exception {
        LoadImpl loader = new ZGPlatform().getEmbeddedType().get(0).createLoadImpl(1, configId, null);
        // The worker is flushed after the loader is created so its start-up work is done before
        // newConfig replaces the file.
        flushWorker();
        if (newConfig != null) writeConfig(newConfig);
        // One slot holds either the material list or the failure message, and stays null until a
        // callback arrives.
        Object[] result = new Object[1];
        loader.load(app(), count, new LoadImpl.LoadListener() {
            public void onLoaded(List<IMaterial> materials) { result[0] = materials; }
            public void onFailed(int code, String message) { result[0] = message; }
        });
        waitFor(() -> result[0] != null);
        // A String in the slot means failure, so null is returned. A failure with a null message
        // would leave the slot empty and waitFor would run out its time.
        return result[0] instanceof List ? (List<IMaterial>) result[0] : null;
    }
}
