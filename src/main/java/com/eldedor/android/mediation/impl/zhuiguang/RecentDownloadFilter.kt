/*
 * A predicate that passes a ZGRecord downloaded less than 24 hours ago. A downloadTime of 0 or
 * less fails. For example, a download 23 hours ago passes and one 25 hours ago fails.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord

import java.util.concurrent.TimeUnit

internal object RecentDownloadFilter : (ZGRecord) -> Boolean {
    override operator fun invoke(record: ZGRecord): Boolean {
        return isRecentDownload(record)
    }

    fun isRecentDownload(record: ZGRecord) :Boolean{
        return record.downloadTime > 0 &&
                System.currentTimeMillis() - record.downloadTime < TimeUnit.DAYS.toMillis(1)
    }
}
