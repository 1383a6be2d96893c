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
        config = try {
            ZGConfig(configId.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getMaxTimeOutTime(): Long {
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
        val switchOn = config?.switchOn ?: false
        if (ZGSDK.isDebug()) {
            Log.i(StringDecoder.decode(""), "${StringDecoder.decode("")}$switchOn}")
        }
        if (switchOn) {
            loadRecords(context, count)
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
                var b1 = false
                if (!includeIds.isNullOrEmpty() && !includeIds.contains(0) && !includeIds.contains(it.adConfigId)) {
                    b1 = true
                }
                var b2 = false
                if (!ids.isNullOrEmpty() && !ids.contains(0) && !ids.contains(it.sspId)) {
                    b2 = true
                }
                !b1 && !b2
            }
            filtered.forEach { target ->
                var priority2 = 999999
                excludeIds?.forEachIndexed { index, i ->
                    if (i == target.tu) {
                        val daily = dailyCap
                        if (daily != null) {
                            priority2 = daily * 1000
                        }
                        priority2 += index * 10
                        target.priority = priority2
                    }
                }
                var priority3 = 999999
                tags?.forEachIndexed { index, s ->
                    if (s == target.placement) {
                        val daily = timeout
                        if (daily != null) {
                            priority3 = daily * 1000
                        }
                        priority3 += index * 10
                    }
                }
                if (priority3 < target.priority) {
                    target.priority = priority3
                }
                if (ZGSDK.isDebug()) {
                    Log.i(StringDecoder.decode(""), "${StringDecoder.decode("")}${target.priority}${StringDecoder.decode("")}${target.tu}${StringDecoder.decode("")}${priority2}${StringDecoder.decode("")}${target.placement}${StringDecoder.decode("")}${priority3}")
                }
            }
            val step1 = {
                filtered.asSequence()
                        .filter(RecentInstallFilter::isRecentlyInstalled)
                        .filter { ZGUtils.isPackageInstalled(context, it.packageName) && !DateUtils.isToday(it.lastOpenTime) }
                        .sortedWith(InstalledQuinarySortOrder())
                        .sortedWith(InstalledQuaternarySortOrder())
                        .sortedWith(InstalledTertiarySortOrder())
                        .sortedWith(InstalledSecondarySortOrder())
                        .sortedWith(InstalledPrimarySortOrder())
            }
            val step2 = {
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
                config?.delay == 1 -> out.addAll(step1().toList())
                config?.delay == 2 -> out.addAll(step2().toList())
                else -> {
                    out.addAll(step1().toList())
                    out.addAll(step2().toList())
                }
            }
            val scopeTimeMillis = config?.run { maxCount * 60000L } ?: 10 * 60 * 1000L
            val switchOn = config?.jikeOnly ?: false
            val jikeEffectData = ZGJikeHelper.getEffectData()
            var run = false
            if (jikeEffectData != null) {
                val firstOrNull = out.findLast {
                    it.packageName == jikeEffectData.label && it.iconUrl == jikeEffectData.category && it.isInstalled && !it.isOpened
                }
                if (firstOrNull != null) {
                    if (ZGSDK.isDebug()) {
                        Log.i(StringDecoder.decode(""), "${StringDecoder.decode("")}${jikeEffectData.isOlderThan(scopeTimeMillis)} ${firstOrNull}")
                    }
                    run = true
                    out.remove(firstOrNull)
                    if (!jikeEffectData.isOlderThan(scopeTimeMillis)) {
                        firstOrNull.jikeClickTrackUrl = jikeEffectData.params?.firstOrNull()
                        if (switchOn) {
                            out.clear()
                            out.add(firstOrNull)
                        } else {
                            out.add(0, firstOrNull)
                        }
                    } else {
                        ZGJikeHelper.removeEffectData(jikeEffectData.category, jikeEffectData.label)
                    }
                }
            }
            if (!run && switchOn) {
                out.clear()
            }
            if (out.isEmpty()) {
                onLoadFailed(StringDecoder.decode(""))
                return@queryAllAvailableRecord
            } else {
                val sublist = out.slice(0 until minOf(count, out.size))
                val ret = ArrayList<ZGEmbeddedMaterial>(sublist.size)
                sublist.forEach {
                    ret.add(ZGEmbeddedMaterial(context.applicationContext, it))
                }
                onLoadSucceed(ret)
            }
        }
    }

}
