package com.eldedor.android.mediation.impl.zhuiguang

import android.content.Context

import com.game.matrix_idiomjianghu.StringDecoder

internal class LoadRetryAction(
    private val loadImpl: ZGMediationLoader,
    private val context: Context,
    private val loadType: Int
) : (() -> Unit) {
    override fun invoke() {

        if (loadImpl.config?.tryRefresh() == true) {
            loadImpl.loadRecords(context, loadType)
        } else {
            loadImpl.notifyLoadFailed(StringDecoder.decode(""))
        }
    }
}
