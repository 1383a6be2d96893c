/*
 * A single instance, reached through getInstance, sends every event through recordData, which logs
 * it and passes it to StatRecorder. onResumed drives PackageMonitor's install check with ZGSDK's
 * context.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import com.daltedex.dialer.base.stat.StatRecorder

/**
 * Collects what the promoted apps' ads lead to and hands it to the app's stats.
 */
class AppConversionCollection private constructor() {

    fun recordData(event: String, data: Map<String, Any?>) {
        DebugLog.logInfo { "$event $data" }
        StatRecorder.record(event, data)
    }

    fun onAppAdClicked(adType: Int, packageName: String?, appId: String, title: String?) {
        // A null package name or title stays a null value in the map and is not dropped.
        recordData(EVENT_AD_CLICK, hashMapOf("adType" to adType, "packageName" to packageName, "appId" to appId, "title" to title))
    }

    fun onResumed() {
        PackageMonitor.checkInstalls(ZGSDK.mContext)
    }

    companion object {
        internal const val EVENT_AD_CLICK = "zg_ad_click"

        private val instance = AppConversionCollection()

        @JvmStatic
        fun getInstance() = instance
    }
}
