package com.daltedex.dialer.base.baseutil;

import android.content.Context;

/**
 * Holds the application context; the app's Application sets it at start.
 */
public class BaseUtil {
    private static Context sAppContext;

    public static void setAppContext(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
