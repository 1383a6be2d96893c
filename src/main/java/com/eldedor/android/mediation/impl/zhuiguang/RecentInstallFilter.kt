package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord
import java.util.concurrent.TimeUnit

object RecentInstallFilter {
    fun isRecentlyInstalled(input: ZGRecord): Boolean {
        return input.installTime > 0 && System.currentTimeMillis() - input.installTime < TimeUnit.DAYS.toMillis(5L)
    }
}
