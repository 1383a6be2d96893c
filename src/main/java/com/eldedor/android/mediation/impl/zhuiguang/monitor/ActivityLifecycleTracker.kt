/*
 * Forwards each activity resume in the app to an AppConversionCollection and ignores every other
 * lifecycle event; it only receives callbacks once it is registered with an Application.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker internal constructor(private val collection: AppConversionCollection) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // This runs on every resume of any activity, so the collection can be notified many times
        // in one session.
        collection.onResumed()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
