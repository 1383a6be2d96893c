/*
 * Requests full-screen video ads from the SDK for one placement and reports the outcome through
 * the base load flow. requestMediation builds a scene from the placement string and passes the SDK
 * a listener bound to this loader. That listener later calls the companion helpers, which forward
 * success or failure to the inherited onLoadSucceed and onLoadFailed. Timeouts are turned off, so
 * the load finishes only through those callbacks.
 */
package com.eldedor.android.mediation.impl.ks

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.eldedor.android.mediation.impl.IMaterialLoaderType
import com.eldedor.android.mediation.impl.LoadImpl
import com.eldedor.android.mediation.impl.MaterialImpl

class KsFullScreenLoadImpl(id: Int, placement: String, loaderType: IMaterialLoaderType)
    : LoadImpl(id, placement, loaderType) {
    override fun getMaxTimeOutTime(): Long {
        return 0
    }

    override fun getSSPId(): Int {
        return 109
    }

    override fun onTimeOut() {

    }

    override fun supportTimeOut(): Boolean {
        return false
    }

    override fun requestMediation(context: Context?, count: Int) {
        // If mPlacement does not parse as a decimal long, such as "abc", the exception is printed
        // and the request goes out with placement id 0.
        var placementId = 0L
        try {
            placementId = mPlacement.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        val scene = KsScene.Builder(placementId)
            .build()
        KsAdSDK.getLoadManager()
            .loadFullScreenVideoAd(scene, KsFullScreenLoadListener(this))
    }

    /**
     * These are static entry points that let the SDK listener pass results back into a given
     * loader. Each one forwards to the matching base method.
     */
    companion object {
        fun notifyLoadSucceed(loadImpl: KsFullScreenLoadImpl, impl: MaterialImpl) {
            loadImpl.onLoadSucceed(impl)
        }

        fun notifyLoadFailed(loadImpl: KsFullScreenLoadImpl, message: String) {
            loadImpl.onLoadFailed(message)
        }

        fun notifyLoadFailed(loadImpl: KsFullScreenLoadImpl, code: Int, message: String) {
            loadImpl.onLoadFailed(code, message)
        }
    }
}
