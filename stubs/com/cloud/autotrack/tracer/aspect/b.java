/*
 * Small working replacement for the auto-track click tracer aspect, under the obfuscated name
 * the module calls: it records each click it is handed, then proceeds to the real click body.
 */
package com.cloud.autotrack.tracer.aspect;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

public class b {
    private static final String TAG = "ClickTracer";
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public Object a(ProceedingJoinPoint joinPoint) {
        Log.i(TAG, "click " + joinPoint.getStaticPart());
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
