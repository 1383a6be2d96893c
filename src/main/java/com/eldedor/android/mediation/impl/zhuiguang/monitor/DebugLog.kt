/*
 * Gates Android logging and any debug-only blocks on ZGSDK.isDebug(). When that returns false,
 * nothing is logged and the message lambdas are never evaluated.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.util.Log
import com.game.matrix_idiomjianghu.b

internal object DebugLog {
    /**
     * A single tag, set when the object is first used, is shared by every log call here.
     */
    val TAG = b.a("")

    /**
     * Inlining with a lambda means the message is built only while debugging is on. A null message
     * is logged as an empty string.
     */
    inline fun logVerbose(message: () -> String?) {
        if (ZGSDK.isDebug()) {
            Log.v(TAG, message() ?: "")
        }
    }

    inline fun logInfo(message: () -> String?) {
        if (ZGSDK.isDebug()) {
            Log.i(TAG, message() ?: "")
        }
    }

    inline fun logDebug(message: () -> String?) {
        if (ZGSDK.isDebug()) {
            Log.d(TAG, message() ?: "")
        }
    }

    inline fun logWarning(message: () -> String?) {
        if (ZGSDK.isDebug()) {
            Log.w(TAG, message() ?: "")
        }
    }

    inline fun logError(message: () -> String?) {
        if (ZGSDK.isDebug()) {
            Log.e(TAG, message() ?: "")
        }
    }

    inline fun runIfDebug(block: () -> Unit) {
        if(ZGSDK.isDebug()) {
            block()
        }
    }
}
