/*
 * Callback pair for one ad fetch: the loaded material, or failure.
 */
package com.daltedex.module_idiomhero.commercial.ads.listener;

import com.eldedor.android.mediation.api.IMaterial;

public interface IFetchAdListener {
    void onFetchAdSuccess(IMaterial material);

    void onFetchAdFailed();
}
