/*
 * Helpers for the apps behind ZGRecord: they check whether a package is installed or a record's
 * APK file is present, and they start the app or the system installer. Both starters add
 * FLAG_ACTIVITY_NEW_TASK so a non-Activity context can launch them. Both go through startActivity,
 * which turns a RuntimeException into false and logs a debug warning.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.io.File

object ZGUtils {
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch below turns that into false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Whether the record's downloaded APK is still there.
     */
    fun checkApkFileAvailable(record: ZGRecord): Boolean {
        val file = File(record.apkPath)
        // An empty apkPath returns false before the file is checked. A file that exists but has
        // length zero also counts as unavailable.
        return record.apkPath.isNotEmpty() && file.isFile && file.length() > 0
    }

    fun launchAppByPackageName(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        return startActivity(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Opens the system installer on the APK file.
     */
    fun startInstallApk(context: Context, apkPath: String): Boolean {
        val file = File(apkPath)
        if (!file.isFile) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return startActivity(context, intent)
    }

    private fun startActivity(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            // The message names the intent's data URI for an install and falls back to its package
            // when the intent has no data.
            DebugLog.logWarning { "start ${intent.data ?: intent.`package`}: ${e.message}" }
            false
        }
    }
}
