/*
 * Holds one tracked event, stamped with elapsed realtime when it is created, so changes to the
 * wall clock do not affect age checks.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.os.SystemClock

internal data class TrackingEvent(val category: String, val action: String, val label: String, val params: List<String>?, val timestamp: Long = SystemClock.elapsedRealtime()) {
    /**
     * This is true only when strictly more than graceTimeMS has passed; an event stamped at 1000,
     * checked at 3500 with a grace of 2000, gives true.
     */
    fun isOlderThan(graceTimeMS: Long) = SystemClock.elapsedRealtime() - timestamp > graceTimeMS
}
