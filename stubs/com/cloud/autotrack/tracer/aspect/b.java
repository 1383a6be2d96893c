/*
 * Small working replacement for the auto-track click tracer aspect, under the obfuscated name
 * the first commit calls: it records each click it is handed, then proceeds to the real click body.
 */
package com.cloud.autotrack.tracer.aspect;

import android.util.Log;

import org.aspectj.lang.a_2;

public class b {
    private static final String TAG = "ClickTracer";
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public Object a(a_2 joinPoint) {
        Log.i(TAG, "click " + joinPoint.getStaticPart());
        return joinPoint.proceed();
    }
}
