package com.eldedor.android.mediation.impl.zhuiguang.monitor

import com.game.matrix_idiomjianghu.b
import java.io.IOException
import okhttp3.Callback
import okhttp3.Response

internal class DebugLogCallback internal constructor() : Callback {

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        DebugLog.logVerbose { "${b.a("")}${e.message}" }
    }

    override fun onResponse(call: okhttp3.Call, response: Response) {
        response.use { DebugLog.logVerbose { "${b.a("")}${response.body?.string()}" } }
    }
}
