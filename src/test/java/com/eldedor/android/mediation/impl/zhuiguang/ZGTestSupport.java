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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** Monitor set-up, records, installed apps and waits shared by the ZG tests. */
public class ZGTestSupport {
    public static final long HOUR = 3600_000L;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes the function config file ("" for none) and starts the monitor. */
    public static void start(String config) throws IOException {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's "today" is today
        BaseUtil.setAppContext(app());
        writeConfig(config);
        new ZGPlatform().initialize(app(), null);
    }

    public static void writeConfig(String config) throws IOException {
        File file = new File(app().getFilesDir(), Repository.CONFIG_FILE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(config.getBytes("UTF-8"));
        }
    }

    /** Inserts a record from alternating column names and values. */
    public static void insert(Object... columns) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i += 2) {
            Object v = columns[i + 1];
            if (v instanceof Long) values.put((String) columns[i], (Long) v);
            else if (v instanceof Integer) values.put((String) columns[i], (Integer) v);
            else values.put((String) columns[i], String.valueOf(v));
        }
        ZGRecorder.INSTANCE.getDbHelper().getWritableDatabase().insert("records", null, values);
    }

    public static String apk(String name) throws IOException {
        File file = new File(app().getFilesDir(), name + ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        return file.getPath();
    }

    /** Installs a package with a launcher activity. */
    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), resolve);
    }

    /** Waits for the monitor's worker thread to run what it was given so far. */
    public static void flushWorker() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ZGSDK.INSTANCE.runOnWorkerThread(() -> {
            latch.countDown();
            return Unit.INSTANCE;
        });
        latch.await(5, TimeUnit.SECONDS);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads through the platform's embedded loader type: the materials, or null when it failed. */
    public static List<IMaterial> load(String configId, int count) throws Exception {
        return load(configId, count, "");
    }

    /** As load, writing the config file (unless "") after the loader read it at its start. */
    public static List<IMaterial> load(String configId, int count, String newConfig) throws Exception {
        LoadImpl loader = new ZGPlatform().getEmbeddedType().get(0).createLoadImpl(1, configId, null);
        flushWorker();
        if (!newConfig.isEmpty()) writeConfig(newConfig);
        Object[] result = new Object[1];
        loader.load(app(), count, new LoadImpl.LoadListener() {
            @Override
            public void onLoaded(List<IMaterial> materials) {
                result[0] = materials;
            }

            @Override
            public void onFailed(int code, String message) {
                result[0] = message;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0] instanceof List ? (List<IMaterial>) result[0] : null;
    }
}
