package com.eldedor.android.mediation.api;

import android.view.View;

/**
 * An ad drawn by the app's own views: its texts and images, the view it wraps, and the action a
 * click on it runs.
 */
public interface IEmbeddedMaterial extends IMaterial {
    String getTitle();

    String getDescription();

    String getActionTitle();

    String getIconUrl();

    String getBannerUrl();

    int getImageOrientation();

    View wrapMaterialView(View view, View iconView, View titleView, View descriptionView,
                          View btnView, View extView);

    boolean callToAction(View view);
}
