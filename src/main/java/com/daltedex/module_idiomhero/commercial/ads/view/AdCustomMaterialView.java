package com.daltedex.module_idiomhero.commercial.ads.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltedex.module_idiomhero.R;

/**
 * The app's own view of an embedded ad: a layout holding an ImageView with id ad_custom_iv,
 * inflated once for the container that shows it.
 */
public class AdCustomMaterialView {
    private final int mLayoutId;
    private View mView;

    public AdCustomMaterialView(int layoutId) {
        mLayoutId = layoutId;
    }

    public View getView(ViewGroup container) {
        if (mView == null) {
            mView = LayoutInflater.from(container.getContext()).inflate(mLayoutId, container, false);
        }
        return mView;
    }

    /**
     * The ad's image view; null before the view is made.
     */
    public ImageView getCustomIV() {
        return mView == null ? null : mView.findViewById(R.id.ad_custom_iv);
    }
}
