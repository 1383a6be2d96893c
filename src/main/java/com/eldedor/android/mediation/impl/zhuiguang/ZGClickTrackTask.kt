package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.impl.zhuiguang.monitor.DebugLogCallback

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reports a click that opened the app: a GET of the record's click-track URL.
 */
internal class ZGClickTrackTask(private val material: ZGEmbeddedMaterial) : () -> Unit {
    override fun invoke() {
        val url = material.record.jikeClickTrackUrl?.toHttpUrlOrNull() ?: return
        client.newCall(Request.Builder().url(url).build()).enqueue(DebugLogCallback())
    }

    companion object {
        private val client = OkHttpClient()
    }
}
