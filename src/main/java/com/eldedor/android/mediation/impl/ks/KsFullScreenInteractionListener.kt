/*
 * Forwards each Ks full-screen video callback to the matching notify method of its material, so
 * presenters hear it through PopupEventListener. On dismiss it finishes any relay activity first,
 * then reports the close.
 */
package com.eldedor.android.mediation.impl.ks

import com.kwad.sdk.api.KsFullScreenVideoAd
import com.eldedor.android.mediation.impl.PopupMaterialImpl

class KsFullScreenInteractionListener(private val material: PopupMaterialImpl)
    : KsFullScreenVideoAd.InteractionListener {
    override fun onPlayStarted() {
        material.notifyShow()
    }

    override fun onClicked() {
        material.notifyClick()
    }

    override fun onPlayFinished() {
        material.notifyVideoComplete()
    }

    override fun onRewardEarned() {
        material.notifyReward()
    }

    override fun onDismissed() {
        KSRelayVideoPopupActivity.onAdDismissed()
        material.notifyClose()
    }
}
