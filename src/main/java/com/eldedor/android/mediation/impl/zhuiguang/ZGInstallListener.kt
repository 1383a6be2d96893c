/*
 * PackageMonitor calls this once the watched package shows up as installed. The listener first
 * unregisters itself, so later checks skip it. It then marks the stored record installed on the
 * worker thread and records zg_installed with the material's sspId and placement.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.content.ContentValues

import com.eldedor.android.mediation.impl.zhuiguang.monitor.AppConversionCollection
import com.eldedor.android.mediation.impl.zhuiguang.monitor.PackageMonitor
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecorder
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGSDK

/**
 * Hears the install a material's call to action started: the record counts as installed now,
 * and the install is reported once.
 */
internal class ZGInstallListener(private val material: ZGEmbeddedMaterial) : (String) -> Unit {
    override fun invoke(packageName: String) {
        PackageMonitor.removeInstallListener(packageName, this)
        // The record update runs off the calling thread, while the stat event below is recorded at
        // once, so the event can come before the update lands.
        ZGSDK.runOnWorkerThread {
            ZGRecorder.update(packageName, ContentValues().apply {
                put("installTime", System.currentTimeMillis())
                put("adInstalled", true)
            })
        }
        AppConversionCollection.getInstance().recordData(EVENT_INSTALLED, hashMapOf(
            "packageName" to packageName,
            "sspId" to material.record.sspId,
            "placement" to material.record.placement
        ))
    }

    companion object {
        const val EVENT_INSTALLED = "zg_installed"
    }
}
