/*
 * Loads one embedded ad for a fixed TU and puts it on screen. showEmbededAd starts the load; on
 * success the listener shows the material through show and reports it, on failure it reports
 * failure. onDestroy sets a flag that both load callbacks check, so a result arriving late is
 * released or ignored instead of shown.
 */
package com.daltedex.module_idiomhero.commercial.ads.presenter;

import android.view.View;

import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.commercial.ads.listener.IAdListener;
import com.daltedex.module_idiomhero.commercial.ads.view.AdContainer;
import com.daltedex.module_idiomhero.commercial.ads.view.AdCustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.zhuiguang.ZGPlatform;

import java.util.List;

/**
 * Embedded ad of one TU: loads a ZG embedded material with the TU as its config id (the
 * placement), shows the custom view in the container wrapped by the material, and runs the
 * material's call to action on a click. Call on the main thread.
 */
public class EmbededAdPresenter {
    private static final String TAG = "EmbededAdPresenter";
    /**
     * Shared by all presenters; only its first embedded type is used.
     */
    private static final IPlatform PLATFORM = new ZGPlatform();

    private final int mTu;
    /**
     * The material last loaded, kept so onDestroy can release it.
     */
    private IMaterial mMaterial;
    /**
     * Set by onDestroy and never reset, so a destroyed presenter stays inert.
     */
    private boolean mDestroyed;

    public EmbededAdPresenter(int tu) {
        mTu = tu;
    }

    public void showEmbededAd(final AdContainer container, final AdCustomMaterialView customView,
                              final IAdListener listener) {
        // The TU is passed both as a number and as its decimal string, e.g. 321330 and "321330".
        LoadImpl loadImpl = PLATFORM.getEmbeddedType().get(0).createLoadImpl(mTu, String.valueOf(mTu), null);
        // A count of 1 is asked for, which is why only the first entry of the result is read.
        loadImpl.load(container.getContext(), 1, new LoadImpl.LoadListener() {
            @Override
            public void onLoaded(List<IMaterial> materials) {
                IMaterial material = materials.get(0);
                // A result arriving after onDestroy is destroyed at once and neither shown nor
                // reported.
                if (mDestroyed) {
                    material.destroy();
                    return;
                }
                mMaterial = material;
                // A material of another kind is not shown, yet it is still kept and reported as
                // success.
                if (material instanceof IEmbeddedMaterial) {
                    show(container, customView, (IEmbeddedMaterial) material, listener);
                }
                listener.onFetchAdSuccess(material);
            }

            @Override
            public void onFailed(int code, String message) {
                TLog.i(TAG, "fetch failed:" + mTu + " " + code + " " + message);
                // A failure after onDestroy is only logged.
                if (!mDestroyed) {
                    listener.onFetchAdFailed();
                }
            }
        });
    }

    private void show(AdContainer container, AdCustomMaterialView customView,
                      final IEmbeddedMaterial material, final IAdListener listener) {
        View view = customView.getView(container);
        // Emptying the container first leaves only the newest ad in it after repeated calls.
        container.removeAllViews();
        // getView runs before getCustomIV here, so the image view is found unless the layout lacks
        // ad_custom_iv.
        container.addView(material.wrapMaterialView(view, customView.getCustomIV(), null, null, null, null));
        // The listener hears the click before the material runs its call to action.
        view.setOnClickListener(v -> {
            listener.onAdClick();
            material.callToAction(v);
        });
    }

    /**
     * Releases the material shown last; a fetch still running is dropped.
     */
    public void onDestroy() {
        mDestroyed = true;
        if (mMaterial != null) {
            mMaterial.destroy();
            mMaterial = null;
        }
    }
}
