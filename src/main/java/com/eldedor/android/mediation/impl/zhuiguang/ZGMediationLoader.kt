/*
 * Builds ad materials from locally stored records. When the config switch is on, it queries all
 * available records and filters them by config-id and SSP-id lists. It then assigns each record a
 * priority from list positions, gathers installed and downloaded candidates, and may move one
 * record that matches effect data to the front. The first count records are reported through
 * onLoadSucceed, or onLoadFailed is called when none remain. With the switch off, the request goes
 * to a LoadRetryAction on the worker thread. The config parsed in init is read by every step.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import com.game.matrix_idiomjianghu.StringDecoder
import com.eldedor.android.mediation.impl.IMaterialLoaderType
import com.eldedor.android.mediation.impl.LoadImpl
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGJikeHelper
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGSDK
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGUtils

class ZGMediationLoader(id: Int, configId: String, type: IMaterialLoaderType) : LoadImpl(id, configId, type) {

    internal var config: ZGConfig? = null

    init {
        // configId must parse as an Int; otherwise config stays null, so requestMediation sees the
        // switch as off.
        config = try {
            ZGConfig(configId.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getMaxTimeOutTime(): Long {
        // Timeout of 15 seconds, in milliseconds.
        return 15 * 1000L
    }

    override fun getSSPId(): Int {
        return 133
    }

    override fun onTimeOut() {

    }

    override fun supportTimeOut(): Boolean {
        return true
    }

    override fun requestMediation(context: Context, count: Int) {
        // A null config counts as switched off.
        val switchOn = config?.switchOn ?: false
        if (ZGSDK.isDebug()) {
            Log.i(StringDecoder.decode(""), "${StringDecoder.decode("")}$switchOn}")
        }
        if (switchOn) {
            loadRecords(context, count)
            // A refresh is scheduled only on the switched-on path.
            config?.scheduleRefresh()
        } else {
            ZGSDK.runOnWorkerThread(LoadRetryAction(this, context, count))
        }
    }

    fun loadRecords(context: Context, count: Int) {
        val out = ArrayList<ZGRecord>()
        ZGSDK.queryAllAvailableRecord { list ->
            val includeIds = config?.includeIds
            val ids = config?.ids
            val names = config?.names
            val excludeIds = config?.excludeIds
            val dailyCap = config?.dailyCap
            val tags = config?.tags
            val timeout = config?.timeout
            val filtered = list.filter {
                var excludedByConfigId = false
                // A null or empty list, or one containing 0, disables this filter; with includeIds
                // [3, 5], only records with adConfigId 3 or 5 are kept.
                if (!includeIds.isNullOrEmpty() && !includeIds.contains(0) && !includeIds.contains(it.adConfigId)) {
                    excludedByConfigId = true
                }
                var excludedBySspId = false
                // Same rule as includeIds, applied to sspId against ids.
                if (!ids.isNullOrEmpty() && !ids.contains(0) && !ids.contains(it.sspId)) {
                    excludedBySspId = true
                }
                !excludedByConfigId && !excludedBySspId
            }
            filtered.forEach { target ->
                var tuPriority = 999999
                excludeIds?.forEachIndexed { index, excludeId ->
                    if (excludeId == target.tu) {
                        if (dailyCap != null) {
                            tuPriority = dailyCap * 1000
                        }
                        tuPriority += index * 10
                        target.priority = tuPriority
                    }
                }
                // Placement priority comes from tags and timeout by the same formula, but it
                // replaces the record's priority only when it is lower.
                var placementPriority = 999999
                tags?.forEachIndexed { index, tag ->
                    if (tag == target.placement) {
                        if (timeout != null) {
                            placementPriority = timeout * 1000
                        }
                        placementPriority += index * 10
                    }
                }
                if (placementPriority < target.priority) {
                    target.priority = placementPriority
                }
                if (ZGSDK.isDebug()) {
                    Log.i(StringDecoder.decode(""), "${StringDecoder.decode("")}${target.priority}${StringDecoder.decode("")}${target.tu}${StringDecoder.decode("")}${tuPriority}${StringDecoder.decode("")}${target.placement}${StringDecoder.decode("")}${placementPriority}")
                }
            }
            // Lambdas build only the lists chosen by delay. Each stable sortedWith keeps the order
            // of the previous sort for equal elements, so the primary order decides first and the
            // earlier sorts break its ties.
            val installedRecords = {
                filtered.asSequence()
                        .filter(RecentInstallFilter::isRecentlyInstalled)
                        .filter { ZGUtils.isPackageInstalled(context, it.packageName) && !DateUtils.isToday(it.lastOpenTime) }
                        .sortedWith(InstalledQuinarySortOrder())
                        .sortedWith(InstalledQuaternarySortOrder())
                        .sortedWith(InstalledTertiarySortOrder())
                        .sortedWith(InstalledSecondarySortOrder())
                        .sortedWith(InstalledPrimarySortOrder())
            }
            // Kept when the app was downloaded recently and not installed today, its APK file is
            // available, and the package is not installed.
            val downloadedRecords = {
                filtered.asSequence()
                        .filter(RecentDownloadFilter::isRecentDownload)
                        .filter(InstalledNotTodayFilter::isNotInstalledToday)
                        .filter { ZGUtils.checkApkFileAvailable(it) && !ZGUtils.isPackageInstalled(context, it.packageName) }
                        .sortedWith(DownloadedQuinarySortOrder())
                        .sortedWith(DownloadedQuaternarySortOrder())
                        .sortedWith(DownloadedTertiarySortOrder())
                        .sortedWith(DownloadedSecondarySortOrder())
                        .sortedWith(DownloadedPrimarySortOrder())
            }
            // 1: installed records only, 2: downloaded records only, otherwise both
            when {
                config?.delay == 1 -> out.addAll(installedRecords().toList())
                config?.delay == 2 -> out.addAll(downloadedRecords().toList())
                else -> {
                    out.addAll(installedRecords().toList())
                    out.addAll(downloadedRecords().toList())
                }
            }
            // maxCount is read as minutes, so maxCount 3 gives 180000 ms; with no config the
            // window is 10 minutes.
            val scopeTimeMillis = config?.run { maxCount * 60000L } ?: 10 * 60 * 1000L
            val jikeOnly = config?.jikeOnly ?: false
            val jikeEffectData = ZGJikeHelper.getEffectData()
            var jikeMatched = false
            if (jikeEffectData != null) {
                // Picks the last record whose packageName equals the label and iconUrl equals the
                // category, and which is installed but not opened.
                val jikeRecord = out.findLast {
                    it.packageName == jikeEffectData.label && it.iconUrl == jikeEffectData.category && it.isInstalled && !it.isOpened
                }
                if (jikeRecord != null) {
                    if (ZGSDK.isDebug()) {
                        Log.i(StringDecoder.decode(""), "${StringDecoder.decode("")}${jikeEffectData.isOlderThan(scopeTimeMillis)} ${jikeRecord}")
                    }
                    jikeMatched = true
                    // The match is always removed. It is re-added at the front only when its
                    // effect data is still inside the window; stale data is deleted and the record
                    // is dropped.
                    out.remove(jikeRecord)
                    if (!jikeEffectData.isOlderThan(scopeTimeMillis)) {
                        jikeRecord.jikeClickTrackUrl = jikeEffectData.params?.firstOrNull()
                        if (jikeOnly) {
                            out.clear()
                            out.add(jikeRecord)
                        } else {
                            out.add(0, jikeRecord)
                        }
                    } else {
                        ZGJikeHelper.removeEffectData(jikeEffectData.category, jikeEffectData.label)
                    }
                }
            }
            // jikeOnly with no matching record leaves nothing to return, so the load fails.
            if (!jikeMatched && jikeOnly) {
                out.clear()
            }
            if (out.isEmpty()) {
                onLoadFailed(StringDecoder.decode(""))
                return@queryAllAvailableRecord
            } else {
                // Takes at most count records; a count of zero or less gives an empty range, and
                // onLoadSucceed then receives an empty list.
                val sublist = out.slice(0 until minOf(count, out.size))
                val materials = ArrayList<ZGEmbeddedMaterial>(sublist.size)
                sublist.forEach {
                    // Materials hold the application context, not the caller's context.
                    materials.add(ZGEmbeddedMaterial(context.applicationContext, it))
                }
                onLoadSucceed(materials)
            }
        }
    }

}
