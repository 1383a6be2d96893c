/*
 * Plain stand-in for the KS ad SDK (not rebuilt). A full-screen video load answers on the main
 * thread: one ad for a positive position id once init was called and the device is online; an
 * error otherwise.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static final int ERROR_NO_AD = 1;
    public static final int ERROR_OFFLINE = 2;

    public interface FullScreenVideoAdListener {
        void onAdsLoaded(List<KsFullScreenVideoAd> ads);

        void onLoadError(int code, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        Context context = KsAdSDK.getContext();
        NetworkInfo network = context == null ? null
                : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            handler.post(() -> listener.onLoadError(ERROR_OFFLINE, "not initialized or offline"));
        } else if (scene.getPosId() <= 0) {
            handler.post(() -> listener.onLoadError(ERROR_NO_AD, "no ad for position " + scene.getPosId()));
        } else {
            handler.post(() -> listener.onAdsLoaded(Collections.singletonList(new KsFullScreenVideoAd())));
        }
    }
}
