/*
 * Wraps a loaded full-screen video ad as a popup material. Construction attaches an interaction
 * listener bound to this material, so the ad's callbacks reach it before any show. showAsPopup
 * plays the ad in the activity known to the platform. If there is none, it routes the ad through a
 * relay activity started from the application context.
 */
package com.eldedor.android.mediation.impl.ks

import android.app.Activity
import android.content.Intent

import com.kwad.sdk.api.KsFullScreenVideoAd
import com.eldedor.android.mediation.impl.PopupMaterialImpl

class KsFullScreenPopupMaterial(private val fullScreenVideoAd: KsFullScreenVideoAd)
    : PopupMaterialImpl() {
    init {
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
            KsFullScreenInteractionListener(
                this
            )
        )
    }

    override fun getMaterialType(): Int {
        return 81
    }

    override fun destroy() {

    }

    override fun showAsPopup(): Boolean {
        val activity: Activity? = KSPlatform.getPlatformUniform().activityContext
        if (activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, null)
        } else {
            // Without a foreground activity, hand the ad to a relay activity started in a new task
            KSRelayVideoPopupActivity.setFullScreenVideoAd(fullScreenVideoAd)
            // The ad is stored on the relay before the activity is started, so it is already in
            // place when the relay opens.
            val intent = Intent(
                KSPlatform.getAppContext(),
                KSRelayVideoPopupActivity::class.java
            )
            // This flag is required because startActivity is called on an application context
            // rather than an activity, and Android rejects that launch without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            KSPlatform.getAppContext().startActivity(intent)
        }
        // Both branches return true once the show or launch has been issued, without waiting for
        // playback.
        return true
    }
}
