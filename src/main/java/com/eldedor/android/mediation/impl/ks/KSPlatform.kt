/*
 * Registers the Ks SDK as a platform that serves popup ads only; every other ad kind, the adm
 * utils and the install toast helper return null. initialize must run before getAppContext or
 * getPlatformUniform, because both read lateinit companion fields that it sets, and reading them
 * first throws UninitializedPropertyAccessException. Those fields are shared by every instance, so
 * the latest initialize call wins.
 */
package com.eldedor.android.mediation.impl.ks

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.eldedor.android.mediation.api.IInstallToastHelper
import com.eldedor.android.mediation.impl.IMaterialLoaderType
import com.eldedor.android.mediation.impl.IPlatform
import com.eldedor.android.mediation.impl.IPlatformUniform
import com.eldedor.android.mediation.tracking.IAdmUtils

import org.json.JSONObject

class KSPlatform : IPlatform {

    override fun initialize(context: Context, platformUniform: IPlatformUniform?): Boolean {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds on to an activity.
        appContext = context.applicationContext
        // A null uniform is replaced by one that always reports no front activity, so
        // getPlatformUniform never returns null.
        uniform = platformUniform ?: IPlatformUniform { null }
        KsAdSDK.init(context)
        return true
    }

    /**
     * Accepts any config, null included, without checking it.
     */
    override fun checkInitConfig(context: Context, config: JSONObject?): Boolean {
        return true
    }

    override fun getName() = "ks"

    override fun getVersion() = "1"

    override fun getStripType(): List<IMaterialLoaderType>? {
        return null
    }

    // Every popup type loads the same full-screen video
    override fun getPopupType(): List<IMaterialLoaderType>? {
        // Builds a new list on each call; these five loader types are the only ones offered.
        return mutableListOf(
            KsLoaderTypes.getLoaderType1(this),
            KsLoaderTypes.getLoaderType2(this),
            KsLoaderTypes.getLoaderType3(this),
            KsLoaderTypes.getLoaderType4(this),
            KsLoaderTypes.getLoaderType6(this)
        )
    }

    override fun getSplashType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getIncentiveType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getEmbeddedType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getNotificationType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getDrawType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getAdmUtils(): IAdmUtils? {
        return null
    }

    override fun getInstallToastHelper(): IInstallToastHelper? {
        return null
    }

    companion object {
        private lateinit var appContext: Context
        private lateinit var uniform: IPlatformUniform

        fun getPlatformUniform(): IPlatformUniform = uniform

        fun getAppContext(): Context = appContext
    }
}
