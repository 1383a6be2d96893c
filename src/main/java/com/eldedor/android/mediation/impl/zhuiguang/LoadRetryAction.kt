/*
 * A callable retry step for a ZGMediationLoader. It refreshes the loader's config and, if the
 * config ends up enabled, reloads records with the same context and count. Otherwise it reports a
 * load failure.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.content.Context

import com.game.matrix_idiomjianghu.StringDecoder

internal class LoadRetryAction(
    private val loader: ZGMediationLoader,
    private val context: Context,
    private val count: Int
) : (() -> Unit) {
    override fun invoke() {

        // A null config, a refresh already running elsewhere, or a config that is not enabled all
        // lead to the failure branch.
        if (loader.config?.tryRefresh() == true) {
            loader.loadRecords(context, count)
        } else {
            loader.notifyLoadFailed(StringDecoder.decode(""))
        }
    }
}
