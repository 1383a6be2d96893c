/*
 * Turns the SDK's load answer into the loader's result. A null or empty list fails with "no ad";
 * otherwise only the first ad becomes a material. A null error message is passed on as empty.
 */
package com.eldedor.android.mediation.impl.ks

import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager

class KsFullScreenLoadListener(private val loadImpl: KsFullScreenLoadImpl)
    : KsLoadManager.FullScreenVideoAdListener {
    override fun onAdsLoaded(ads: List<KsFullScreenVideoAd>?) {
        if (ads.isNullOrEmpty()) {
            KsFullScreenLoadImpl.notifyLoadFailed(loadImpl, "no ad")
        } else {
            KsFullScreenLoadImpl.notifyLoadSucceed(loadImpl, KsFullScreenPopupMaterial(ads[0]))
        }
    }

    override fun onLoadError(code: Int, message: String?) {
        KsFullScreenLoadImpl.notifyLoadFailed(loadImpl, code, message ?: "")
    }
}
