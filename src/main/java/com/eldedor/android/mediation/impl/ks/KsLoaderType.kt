/*
 * Each type here makes a KsFullScreenLoadImpl for every request and ignores the strip size. The
 * four subclasses add nothing, so only the name and type id they are given tell them apart.
 */
package com.eldedor.android.mediation.impl.ks

import com.eldedor.android.mediation.api.StripSize
import com.eldedor.android.mediation.impl.BaseMaterialLoaderType
import com.eldedor.android.mediation.impl.IPlatform
import com.eldedor.android.mediation.impl.LoadImpl

// The five popup loader types; each loads a full-screen video, as the first one does.

open class KsLoaderTypeOne(platform: IPlatform, platform1: IPlatform, name: String, typeId: Int)
    : BaseMaterialLoaderType(platform1, name, typeId) {
    /**
     * Returns a new loader on each call, so each request keeps its own listener and answered
     * state.
     */
    override fun createLoadImpl(id: Int, placement: String, size: StripSize?): LoadImpl {
        return KsFullScreenLoadImpl(id, placement, this)
    }
}

class KsLoaderTypeTwo(platform: IPlatform, platform1: IPlatform, name: String, typeId: Int)
    : KsLoaderTypeOne(platform, platform1, name, typeId)

class KsLoaderTypeThree(platform: IPlatform, platform1: IPlatform, name: String, typeId: Int)
    : KsLoaderTypeOne(platform, platform1, name, typeId)

class KsLoaderTypeFour(platform: IPlatform, platform1: IPlatform, name: String, typeId: Int)
    : KsLoaderTypeOne(platform, platform1, name, typeId)

class KsLoaderTypeSix(platform: IPlatform, platform1: IPlatform, name: String, typeId: Int)
    : KsLoaderTypeOne(platform, platform1, name, typeId)
