package com.eldedor.android.mediation.impl;

import android.app.Activity;

/**
 * What the app tells the platforms about itself.
 */
public interface IPlatformUniform {
    /**
     * The activity in front, or null when none is.
     */
    Activity getActivityContext();
}
