/*
 * A predicate over ZGRecord that passes records whose installTime does not fall on the device's
 * current calendar day. It can be used wherever a (ZGRecord) -> Boolean is expected.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.text.format.DateUtils

import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord

internal object InstalledNotTodayFilter : (ZGRecord) -> Boolean {
    override operator fun invoke(record: ZGRecord): Boolean {
        return isNotInstalledToday(record)
    }

    fun isNotInstalledToday(record: ZGRecord) : Boolean{
        return !DateUtils.isToday(record.installTime)
    }
}
