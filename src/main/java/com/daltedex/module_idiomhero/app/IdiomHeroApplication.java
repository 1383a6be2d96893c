/*
 * Boots the module: it stores the application context for BaseUtil, then starts the KS and ZG
 * platforms, passing itself both as context and as the source of the front activity. Lifecycle
 * callbacks track that activity, setting it on resume and clearing it on pause, and
 * getActivityContext hands it to the platforms.
 */
package com.daltedex.module_idiomhero.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.eldedor.android.mediation.impl.IPlatformUniform;
import com.eldedor.android.mediation.impl.ks.KSPlatform;
import com.eldedor.android.mediation.impl.zhuiguang.ZGPlatform;

/**
 * Sets the base library's context and starts both ad platforms, telling them which activity is in
 * front.
 */
public class IdiomHeroApplication extends Application implements IPlatformUniform, Application.ActivityLifecycleCallbacks {
    private Activity mResumedActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because preferences and everything else reading BaseUtil.getAppContext fail
        // while it is unset.
        BaseUtil.setAppContext(this);
        // Registered before the platforms start, so the first resumed activity is already tracked.
        registerActivityLifecycleCallbacks(this);
        new KSPlatform().initialize(this, this);
        new ZGPlatform().initialize(this, this);
    }

    @Override
    public Activity getActivityContext() {
        // Null while no activity is resumed, such as between a pause and the next resume.
        return mResumedActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the tracked one, so a late pause of an older
        // activity does not wipe a newer resumed one.
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
