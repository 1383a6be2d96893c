package com.eldedor.android.mediation.impl.ks

import android.app.Activity
import android.os.Bundle

import com.kwad.sdk.api.KsFullScreenVideoAd

/**
 * Gives a full-screen video an activity to show on when none is in front: shows the ad handed on
 * by [setFullScreenVideoAd] and finishes when it is dismissed.
 */
class KSRelayVideoPopupActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = fullScreenVideoAd
        fullScreenVideoAd = null
        if (ad == null) {
            finish()
            return
        }
        current = this
        ad.showFullScreenVideoAd(this, null)
    }

    override fun onDestroy() {
        if (current === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private var fullScreenVideoAd: KsFullScreenVideoAd? = null
        private var current: KSRelayVideoPopupActivity? = null

        fun setFullScreenVideoAd(ad: KsFullScreenVideoAd) {
            fullScreenVideoAd = ad
        }

        fun onAdDismissed() {
            current?.finish()
        }
    }
}
