package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.concurrent.Executors

/**
 * The monitor of promoted apps: keeps their records (see [ZGRecorder]), watches installs through
 * the app's activity resumes and reports conversions to [AppConversionCollection].
 */
object ZGSDK {
    private const val VERSION = "1.0"
    internal const val EVENT_ACTIVATE_APP = "zg_activate_app"
    internal const val EVENT_GUIDE_INSTALL = "zg_guide_install"

    lateinit var mContext: Context
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Opens the records of this application and follows its activities; again for the same
     * application it does nothing.
     */
    fun initialize(context: Context) {
        val app = context.applicationContext
        if (::mContext.isInitialized && mContext === app) {
            return
        }
        mContext = app
        ZGRecorder.dbHelper = ZGRecorder.DbHelper(app)
        (app as? Application)?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(AppConversionCollection.getInstance()))
    }

    fun isDebug(): Boolean {
        return ::mContext.isInitialized && (mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun getVersion() = VERSION

    /**
     * Runs the block on the monitor's one worker thread, after the blocks given before it.
     */
    fun runOnWorkerThread(block: () -> Unit) {
        worker.execute { block() }
    }

    /**
     * Hands every record to the callback, on the worker thread.
     */
    fun queryAllAvailableRecord(callback: (List<ZGRecord>) -> Unit) {
        runOnWorkerThread { callback(ZGRecorder.queryAll()) }
    }

    /**
     * The app was opened from its ad: it counts as opened today.
     */
    fun onActivateApp(packageName: String) {
        AppConversionCollection.getInstance().recordData(EVENT_ACTIVATE_APP, hashMapOf("packageName" to packageName))
        runOnWorkerThread {
            ZGRecorder.update(packageName, ContentValues().apply {
                put("lastOpenTime", System.currentTimeMillis())
                put("isOpened", true)
            })
        }
    }

    fun onGuideInstallApk(packageName: String) {
        AppConversionCollection.getInstance().recordData(EVENT_GUIDE_INSTALL, hashMapOf("packageName" to packageName))
    }
}
