/*
 * Holds one promoted app's row of the records table and turns it into ContentValues and back.
 * toContentValues writes every constructor property under a key equal to its name, and fromCursor
 * reads the same names back as columns. ZGRecorder.DbHelper builds its CREATE TABLE from the keys
 * of a default record's ContentValues, so the two lists here and the table's columns must stay in
 * step. Booleans come back from the cursor as an int compared with zero, and null strings come
 * back as "". priority and jikeClickTrackUrl live in the class body, so equals, hashCode, toString
 * and copy ignore them.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.content.ContentValues
import android.database.Cursor

/**
 * One promoted app, a row of the records table; each property is the column of its name.
 * [priority] and [jikeClickTrackUrl] are set by the loader and not kept.
 */
data class ZGRecord(
    val position: Int = 0,
    val nativeAdPosition: Int = 0,
    val adType: Int = 0,
    val appId: String = "",
    val halfSecondCnt: Int = 0,
    val secondsCnt: Int = 0,
    val adVisible: Boolean = false,
    val adInstalled: Boolean = false,
    val downloadFlag: Boolean = false,
    val rStartDownloadTimeMills: Long = 0L,
    val totalDownloadTimeMills: Long = 0L,
    val adVisibleTimeMills: Long = 0L,
    val totalVisibleTimeMills: Long = 0L,
    val ts: String = "",
    val title: String = "",
    val appName: String = "",
    val packageName: String = "",
    val desc: String = "",
    val iconUrl: String = "",
    val versionCode: Int = 0,
    val adConfigId: Int = 0,
    val sspId: Int = 0,
    val tu: Int = 0,
    val placement: String = "",
    val reqId: String = "",
    val imageUrl: String = "",
    val imageOrientation: Int = 0,
    val apkPath: String = "",
    val downloadTime: Long = 0L,
    val installTime: Long = 0L,
    val lastOpenTime: Long = 0L,
    val isOpened: Boolean = false
) {
    /**
     * Every new instance starts at Int.MAX_VALUE, including one made by copy, because body
     * properties are not constructor parameters and copy does not carry them over.
     */
    var priority = Int.MAX_VALUE
    var jikeClickTrackUrl: String? = null

    /**
     * Reads only the stored adInstalled flag and does not ask the package manager;
     * ZGUtils.isPackageInstalled does that check.
     */
    val isInstalled: Boolean
        get() = adInstalled

    /**
     * Keys are the column names. DbHelper.onCreate takes its column list and types from this map:
     * a String value makes a TEXT column and an Int, Long or Boolean value makes an INTEGER
     * column. A new property therefore needs a put here and a read in fromCursor.
     */
    fun toContentValues() = ContentValues().apply {
        put("position", position)
        put("nativeAdPosition", nativeAdPosition)
        put("adType", adType)
        put("appId", appId)
        put("halfSecondCnt", halfSecondCnt)
        put("secondsCnt", secondsCnt)
        put("adVisible", adVisible)
        put("adInstalled", adInstalled)
        put("downloadFlag", downloadFlag)
        put("rStartDownloadTimeMills", rStartDownloadTimeMills)
        put("totalDownloadTimeMills", totalDownloadTimeMills)
        put("adVisibleTimeMills", adVisibleTimeMills)
        put("totalVisibleTimeMills", totalVisibleTimeMills)
        put("ts", ts)
        put("title", title)
        put("appName", appName)
        put("packageName", packageName)
        put("desc", desc)
        put("iconUrl", iconUrl)
        put("versionCode", versionCode)
        put("adConfigId", adConfigId)
        put("sspId", sspId)
        put("tu", tu)
        put("placement", placement)
        put("reqId", reqId)
        put("imageUrl", imageUrl)
        put("imageOrientation", imageOrientation)
        put("apkPath", apkPath)
        put("downloadTime", downloadTime)
        put("installTime", installTime)
        put("lastOpenTime", lastOpenTime)
        put("isOpened", isOpened)
    }

    companion object {
        /**
         * Reads the row the cursor is on now, so the caller must move the cursor onto a row first.
         * getColumnIndexOrThrow throws if any named column is missing, which fails the whole
         * record. The _id, priority and jikeClickTrackUrl values are not read.
         */
        internal fun fromCursor(c: Cursor): ZGRecord {
            fun int(column: String) = c.getInt(c.getColumnIndexOrThrow(column))
            fun long(column: String) = c.getLong(c.getColumnIndexOrThrow(column))
            // Any nonzero value is true, so a stored 1 gives true and 0 gives false.
            fun bool(column: String) = int(column) != 0
            // A null column turns into "", the same value as the constructor default.
            fun str(column: String) = c.getString(c.getColumnIndexOrThrow(column)) ?: ""
            return ZGRecord(
                position = int("position"),
                nativeAdPosition = int("nativeAdPosition"),
                adType = int("adType"),
                appId = str("appId"),
                halfSecondCnt = int("halfSecondCnt"),
                secondsCnt = int("secondsCnt"),
                adVisible = bool("adVisible"),
                adInstalled = bool("adInstalled"),
                downloadFlag = bool("downloadFlag"),
                rStartDownloadTimeMills = long("rStartDownloadTimeMills"),
                totalDownloadTimeMills = long("totalDownloadTimeMills"),
                adVisibleTimeMills = long("adVisibleTimeMills"),
                totalVisibleTimeMills = long("totalVisibleTimeMills"),
                ts = str("ts"),
                title = str("title"),
                appName = str("appName"),
                packageName = str("packageName"),
                desc = str("desc"),
                iconUrl = str("iconUrl"),
                versionCode = int("versionCode"),
                adConfigId = int("adConfigId"),
                sspId = int("sspId"),
                tu = int("tu"),
                placement = str("placement"),
                reqId = str("reqId"),
                imageUrl = str("imageUrl"),
                imageOrientation = int("imageOrientation"),
                apkPath = str("apkPath"),
                downloadTime = long("downloadTime"),
                installTime = long("installTime"),
                lastOpenTime = long("lastOpenTime"),
                isOpened = bool("isOpened")
            )
        }
    }
}
