package com.daltedex.module_idiomhero.commercial.ads.listener;

import com.eldedor.android.mediation.api.IMaterial;

/**
 * Hears an embedded ad: its fetch, and clicks on it.
 */
public interface IAdListener {
    void onFetchAdSuccess(IMaterial material);

    void onAdClick();

    void onFetchAdFailed();

    void onAdDisable();
}
