/*
 * Records an ad click as a row in a local database. Each instance captures one click's context and
 * runs as a no-argument function. Running it first reports the click to the conversion collection.
 * It then reads the ad's details from the registry source matched to the ad type and info. Last,
 * it either refreshes rows that already match the click's key or inserts a new row.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.database.Cursor
import android.util.Log
import com.game.matrix_idiomjianghu.StringDecoder

/**
 * The constructor only stores values; nothing is read or written until invoke is called, so the
 * same instance can be run later as a callback.
 */
internal class AdClickRecorder(
    private val adType: Int,
    private val adInfo: Any?,
    private val appId: String,
    private val adTitle: String?,
    private val fallbackName: String?,
    private val rank: Int,
    private val index: Int,
    private val level: Int,
    private val sequence: Int,
    private val tag: String
) : () -> Unit {
    override fun invoke() {
        val pkg = AdInfoRegistry.source.find(adType, adInfo).packageName(adInfo)
        // The conversion report is sent before the package check, so it still happens when the
        // package is null or blank.
        AppConversionCollection.getInstance().onAppAdClicked(adType, pkg, appId, adTitle)
        // Without a package name no row can be keyed, so the method logs in debug builds and
        // returns without touching the database.
        if (pkg.isNullOrBlank()) {
            if (ZGSDK.isDebug()) Log.w(StringDecoder.decode(""), StringDecoder.decode("") + appId + StringDecoder.decode(""))
            return
        }
        val title = AdInfoRegistry.source.find(adType, adInfo).title(adInfo)

        // The name comes from the source's iconUrl, with fallbackName used only when that is null.
        val name = AdInfoRegistry.source.find(adType, adInfo).iconUrl(adInfo) ?: fallbackName
        val url = AdInfoRegistry.source.find(adType, adInfo).downloadUrl(adInfo)
        val versionCode = AdInfoRegistry.source.find(adType, adInfo).versionCode(adInfo)

        var shouldInsert = true
        // If the lookup throws before a row is found, shouldInsert stays true, so the insert below
        // is still tried.
        runCatching {
            val sql = (StringDecoder.decode("") + "?" +
                    StringDecoder.decode("") + "?" +
                    StringDecoder.decode("") + "?" +
                    StringDecoder.decode("") + "?" +
                    StringDecoder.decode("") + "?" +
                    StringDecoder.decode("")).trimMargin()
            val db = ZGRecorder.dbHelper.readableDatabase
            // The five arguments bind in order to the five placeholders: rank, index, adType,
            // appId, pkg.
            val cursor: Cursor? = db.rawQuery(sql, arrayOf(rank.toString(), index.toString(), adType.toString(), appId, pkg))
            cursor.use { if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                // an existing record is only refreshed, never inserted again
                shouldInsert = false
                do {
                    val recordedTitle = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val recordedName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val recordedIconUrl = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    // A matching row is rewritten only when title, name and url are all non-blank
                    // and at least one differs from the stored value. For example, a stored title
                    // equal to the new one plus a changed url still triggers the update.
                    if (!title.isNullOrBlank()
                        && !name.isNullOrBlank()
                        && !url.isNullOrBlank()
                        && (recordedTitle != title || recordedName != name || recordedIconUrl != url)
                    ) {
                        val wdb = ZGRecorder.dbHelper.writableDatabase
                        val updateSql = (StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("") + "?" +
                                StringDecoder.decode("")).trimMargin()
                        // The twelve arguments must keep this order to match the twelve
                        // placeholders; the last one is the current time in milliseconds.
                        wdb.execSQL(updateSql, arrayOf<Any?>(name, title, url, versionCode, level, sequence, rank, index,
                            adType, appId, pkg, System.currentTimeMillis()))
                    }
                } while (cursor.moveToNext())
                cursor.close()
            } else {
                shouldInsert = true
                cursor?.close()
            } }
        }.onFailure { it.printStackTrace() }

        // The insert runs when no matching row exists, so a repeated click on the same key does
        // not add a second row.
        if (shouldInsert) {
            runCatching {
                val db = ZGRecorder.dbHelper.writableDatabase
                // A new row starts with visibility and download flags false and all time counters
                // at zero; only the installed state is checked now.
                val values = ZGRecord(
                    position = rank,
                    nativeAdPosition = index,
                    adType = adType,
                    appId = appId,
                    halfSecondCnt = level,
                    secondsCnt = sequence,
                    adVisible = false,
                    adInstalled = ZGUtils.isPackageInstalled(ZGSDK.mContext, pkg),
                    downloadFlag = false,
                    rStartDownloadTimeMills = 0L,
                    totalDownloadTimeMills = 0L,
                    adVisibleTimeMills = 0L,
                    totalVisibleTimeMills = 0L,
                    ts = tag,
                    title = title ?: "",
                    appName = name ?: "",
                    packageName = pkg ?: "",
                    desc = adTitle ?: "",
                    iconUrl = url ?: "",
                    versionCode = versionCode
                ).toContentValues()
                db.insert(StringDecoder.decode(""), null, values)
            }.onFailure {
                // The error is logged only in debug builds, but the stack trace is printed in
                // every build.
                if (ZGSDK.isDebug()) Log.e(StringDecoder.decode(""), StringDecoder.decode("") + it.message)
                it.printStackTrace()
            }
        }
    }
}
