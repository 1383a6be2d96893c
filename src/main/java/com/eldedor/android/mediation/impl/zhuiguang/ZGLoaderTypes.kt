/*
 * Lazily creates a single ZGMaterialLoaderType with type id 1 and caches it. The platform from the
 * first call is kept, and platforms passed on later calls are ignored.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import com.game.matrix_idiomjianghu.StringDecoder
import com.eldedor.android.mediation.impl.IMaterialLoaderType
import com.eldedor.android.mediation.impl.IPlatform

object ZGLoaderTypes {
    private var loaderType: IMaterialLoaderType? = null

    fun getLoaderType(platform: IPlatform): IMaterialLoaderType {
        if (loaderType == null) {
            loaderType = ZGMaterialLoaderType(platform, platform, StringDecoder.decode(""), 1)
        }
        return loaderType!!
    }
}
