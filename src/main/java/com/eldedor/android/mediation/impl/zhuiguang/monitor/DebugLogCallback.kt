/*
 * An OkHttp callback that does nothing with a request's outcome except, when debugging is on, log
 * the failure message or the response body at verbose level.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import com.game.matrix_idiomjianghu.b
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class DebugLogCallback internal constructor() : Callback {

    override fun onFailure(call: Call, e: IOException) {
        DebugLog.logVerbose { "${b.a("")}${e.message}" }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response even when logging is off. The body is read only inside the debug
        // lambda.
        response.use { DebugLog.logVerbose { "${b.a("")}${response.body?.string()}" } }
    }
}
