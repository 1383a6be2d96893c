/*
 * A platform entry that exposes only an embedded material type. Both initialization hooks
 * initialize the SDK with the given context and return true, ignoring the uniform and the JSON
 * config. The name comes from the decoder and the version from the SDK. Every other material list,
 * the tracking utilities and the install toast helper are returned as null.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.content.Context

import com.game.matrix_idiomjianghu.StringDecoder
import com.eldedor.android.mediation.api.IInstallToastHelper
import com.eldedor.android.mediation.impl.IMaterialLoaderType
import com.eldedor.android.mediation.impl.IPlatform
import com.eldedor.android.mediation.impl.IPlatformUniform
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGSDK
import com.eldedor.android.mediation.tracking.IAdmUtils

import org.json.JSONObject

class ZGPlatform : IPlatform {

    override fun initialize(context: Context, platformUniform: IPlatformUniform?): Boolean {
        ZGSDK.initialize(context)
        return true
    }

    override fun checkInitConfig(context: Context, config: JSONObject?): Boolean {
        // Performs the same SDK initialization as initialize, so either hook on its own sets the
        // SDK up.
        ZGSDK.initialize(context)
        return true
    }

    override fun getName() = StringDecoder.decode("")

    override fun getVersion() = ZGSDK.getVersion()

    override fun getStripType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getPopupType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getSplashType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getIncentiveType(): List<IMaterialLoaderType>? {
        return null
    }

    override fun getEmbeddedType(): List<IMaterialLoaderType>? {
        // Builds a new list on each call, but the list always holds the same cached loader type
        // from ZGLoaderTypes.
        return mutableListOf(ZGLoaderTypes.getLoaderType(this))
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
}
