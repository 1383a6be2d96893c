/*
 * A loader type that turns every requested load job into a ZGMediationLoader bound to this type,
 * ignoring the strip size. It keeps the first platform as an internal property and passes the
 * second to the base class.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.api.StripSize
import com.eldedor.android.mediation.impl.BaseMaterialLoaderType
import com.eldedor.android.mediation.impl.IPlatform
import com.eldedor.android.mediation.impl.LoadImpl

class ZGMaterialLoaderType(internal val platform: IPlatform, platform1: IPlatform, name: String, typeId: Int)
    : BaseMaterialLoaderType(platform1, name, typeId) {
    override fun createLoadImpl(id: Int, placement: String, size: StripSize?): LoadImpl {
        return ZGMediationLoader(id, placement, this)
    }
}
