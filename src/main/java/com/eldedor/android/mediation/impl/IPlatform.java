package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.IInstallToastHelper;
import com.eldedor.android.mediation.tracking.IAdmUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * An ad platform: its set-up and the loader types it offers for each kind of ad (null for a
 * kind it does not serve).
 */
public interface IPlatform {
    boolean initialize(Context context, IPlatformUniform platformUniform);

    boolean checkInitConfig(Context context, JSONObject config);

    String getName();

    String getVersion();

    List<IMaterialLoaderType> getStripType();

    List<IMaterialLoaderType> getPopupType();

    List<IMaterialLoaderType> getSplashType();

    List<IMaterialLoaderType> getIncentiveType();

    List<IMaterialLoaderType> getEmbeddedType();

    List<IMaterialLoaderType> getNotificationType();

    List<IMaterialLoaderType> getDrawType();

    IAdmUtils getAdmUtils();

    IInstallToastHelper getInstallToastHelper();
}
