/*
 * Plain stand-in for the KS ad SDK (not rebuilt): only what the module calls. See KsLoadManager
 * for what a load answers.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static Context sContext;
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    static Context getContext() {
        return sContext;
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
