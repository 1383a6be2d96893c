package com.daltedex.dialer.base.stat;

import android.util.Log;

import java.util.Map;

/**
 * Records usage events. The stats server is not part of this module, so each event is written
 * to the log under the tag "StatRecorder".
 */
public class StatRecorder {
    private static final String TAG = "StatRecorder";

    public static void record(String path, Map<String, Object> values) {
        Log.i(TAG, path + " " + values);
    }

    public static void recordEvent(String path, String event) {
        Log.i(TAG, path + " event=" + event);
    }
}
