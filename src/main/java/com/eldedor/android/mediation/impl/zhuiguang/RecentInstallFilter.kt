/*
 * Treats a record as recently installed only when its install time is positive and less than five
 * days old.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord
import java.util.concurrent.TimeUnit

object RecentInstallFilter {
    fun isRecentlyInstalled(record: ZGRecord): Boolean {
        return record.installTime > 0 && System.currentTimeMillis() - record.installTime < TimeUnit.DAYS.toMillis(5L)
    }
}
