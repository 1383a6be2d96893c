package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord

import java.util.concurrent.TimeUnit

internal object RecentDownloadFilter : (ZGRecord) -> Boolean {
    override operator fun invoke(record: ZGRecord): Boolean {
        return isRecentDownload(record)
    }

    fun isRecentDownload(it: ZGRecord) :Boolean{
        return it.downloadTime > 0 &&
                System.currentTimeMillis() - it.downloadTime < TimeUnit.DAYS.toMillis(1)
    }
}
