package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.content.Context

/**
 * Watches packages until they are installed. Installs are looked for each time an activity of
 * the app resumes (see [AppConversionCollection.onResumed]); a listener hears its package's
 * name once it is installed.
 */
object PackageMonitor {
    private val listeners = HashMap<String, MutableList<(String) -> Unit>>()

    @Synchronized
    fun addInstallListener(packageName: String, listener: (String) -> Unit) {
        listeners.getOrPut(packageName) { ArrayList() }.add(listener)
    }

    @Synchronized
    fun removeInstallListener(packageName: String, listener: (String) -> Unit) {
        val list = listeners[packageName] ?: return
        list.remove(listener)
        if (list.isEmpty()) {
            listeners.remove(packageName)
        }
    }

    internal fun checkInstalls(context: Context) {
        val installed = synchronized(this) {
            listeners.filterKeys { ZGUtils.isPackageInstalled(context, it) }.mapValues { it.value.toList() }
        }
        installed.forEach { (packageName, list) -> list.forEach { it(packageName) } }
    }
}
