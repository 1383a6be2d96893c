package com.eldedor.android.mediation.impl;

import android.content.Context;
import android.view.View;

import com.daltedex.base.tplog.TLog;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;

/**
 * An ad drawn by the app's views. An app-promoting material reports what its call to action did
 * to {@link #mZGAppEventListener}.
 */
public abstract class EmbeddedMaterialImpl extends MaterialImpl implements IEmbeddedMaterial {

    public interface ZGAppEventListener {
        void onOpened();

        void onActivated();

        void onFailed(String message);
    }

    public ZGAppEventListener mZGAppEventListener;

    /**
     * 1 when the promoted app is installed, else 0.
     */
    public abstract int getMediaType();

    public abstract int getZGSSPId();

    public abstract boolean registerView(Context context, View view);

    public abstract void unRegisterView();

    public abstract void onImpressionForCallToAction(View view);

    /**
     * The material's view was shown.
     */
    public void onSSPShown() {
        TLog.i(EmbeddedMaterialImpl.class, "shown: " + placement);
    }
}
