/*
 * Posts runnables to one main-looper Handler and lets callers cancel them by instance.
 */
package com.daltedex.dialer.base.baseutil.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay.
 */
public class UiThreadExecutor {
    /**
     * The Handler is bound to the main looper at class load, so the class may first be used from
     * any thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }
}
