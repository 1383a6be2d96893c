/*
 * Fetches, caches and shows reward videos from the KS platform. startRewardAD takes the material
 * prefetched for its TU from the shared static map when there is one, and fetches otherwise;
 * prefetchTu fetches any TU into that map for later. Both go through fetch, which reports each
 * result to the presenter's own listener before the caller's callback. show wires the popup's
 * events to that listener and reports onAdDisable when the material is not a popup or showAsPopup
 * returns false.
 */
package com.daltedex.module_idiomhero.commercial.ads.presenter;

import android.content.Context;

import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.commercial.ads.listener.IFetchAdListener;
import com.daltedex.module_idiomhero.commercial.ads.listener.IRewardPopListener;
import com.daltedex.module_idiomhero.crosswords.preload.AdPreloadManager;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;
import com.eldedor.android.mediation.impl.ks.KSPlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reward video of one TU: loads a KS full-screen material with the TU as its placement, or takes
 * the one prefetched for the TU, shows it and passes its events to the listener. The listener
 * also hears the result of every fetch this presenter makes. Call on the main thread.
 */
public class RewardAdPresenter {
    private static final String TAG = "RewardAdPresenter";
    /**
     * One platform instance for all presenters; only its first popup type is used.
     */
    private static final IPlatform PLATFORM = new KSPlatform();
    /** Materials prefetched by TU, waiting to be shown. */
    private static final Map<Integer, IMaterial> sPrefetched = new HashMap<>();

    private final Context mContext;
    private final int mTu;
    private final IRewardPopListener mListener;

    public RewardAdPresenter(Context context, int tu, IRewardPopListener listener) {
        mContext = context;
        mTu = tu;
        mListener = listener;
    }

    public void startRewardAD() {
        // remove rather than get, so a prefetched material is shown at most once: two presenters
        // for TU 302 asking in turn get the cached one and then a fresh fetch.
        IMaterial prefetched = sPrefetched.remove(mTu);
        if (prefetched != null) {
            TLog.i(TAG, "startRewardAD prefetched:" + mTu);
            // The preload manager is told its preload for this TU is used up, but only for a TU it
            // manages.
            if (AdPreloadManager.getInstance().isPreloadTu(mTu)) {
                AdPreloadManager.getInstance().consumePreload(mTu);
            }
            // Success is reported here because fetch, which normally reports it, is skipped on
            // this path.
            mListener.onFetchAdSuccess(prefetched);
            show(prefetched);
            return;
        }
        // On a miss fetch already tells mListener the outcome, so this callback only shows the
        // material and does nothing on failure.
        fetch(mTu, new IFetchAdListener() {
            @Override
            public void onFetchAdSuccess(IMaterial material) {
                show(material);
            }

            @Override
            public void onFetchAdFailed() {
            }
        });
    }

    /**
     * May fetch a TU other than this presenter's own; mListener hears the result as well as
     * listener, and a later success for the same TU replaces the cached material.
     */
    public void prefetchTu(final int tu, final IFetchAdListener listener) {
        fetch(tu, new IFetchAdListener() {
            @Override
            public void onFetchAdSuccess(IMaterial material) {
                sPrefetched.put(tu, material);
                listener.onFetchAdSuccess(material);
            }

            @Override
            public void onFetchAdFailed() {
                listener.onFetchAdFailed();
            }
        });
    }

    private void fetch(int tu, final IFetchAdListener then) {
        // The TU goes in as a number and as its decimal string, e.g. 301 and "301", and one
        // material is asked for.
        LoadImpl loadImpl = PLATFORM.getPopupType().get(0).createLoadImpl(tu, String.valueOf(tu), null);
        loadImpl.load(mContext, 1, new LoadImpl.LoadListener() {
            @Override
            public void onLoaded(List<IMaterial> materials) {
                // Only the first material is used, and mListener hears before the caller's
                // callback on success and on failure alike.
                mListener.onFetchAdSuccess(materials.get(0));
                then.onFetchAdSuccess(materials.get(0));
            }

            @Override
            public void onFailed(int code, String message) {
                TLog.i(TAG, "fetch failed:" + tu + " " + code + " " + message);
                mListener.onFetchAdFailed();
                then.onFetchAdFailed();
            }
        });
    }

    private void show(IMaterial material) {
        // Only a PopupMaterialImpl can be shown; any other material is reported as onAdDisable.
        if (!(material instanceof PopupMaterialImpl)) {
            mListener.onAdDisable();
            return;
        }
        PopupMaterialImpl popup = (PopupMaterialImpl) material;
        // The event listener is attached before showAsPopup so the events of this show reach
        // mListener.
        popup.setPopupEventListener(new PopupMaterialImpl.PopupEventListener() {
            @Override
            public void onShow() {
                mListener.onAdShow();
            }

            @Override
            public void onClick() {
                mListener.onAdClick();
            }

            @Override
            public void onVideoComplete() {
                mListener.onVideoComplete();
            }

            @Override
            public void onReward() {
                mListener.onReward();
            }

            @Override
            public void onClose() {
                mListener.onAdClose();
            }
        });
        // A false return from showAsPopup is reported as onAdDisable.
        if (!popup.showAsPopup()) {
            mListener.onAdDisable();
        }
    }
}
