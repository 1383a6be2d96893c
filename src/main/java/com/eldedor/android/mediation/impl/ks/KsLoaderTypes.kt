/*
 * Keeps one lazily created loader type for each of the slots 1, 2, 3, 4 and 6. Each slot uses a
 * different class, built with the same platform passed twice, a decoded name and its slot number
 * as the type id. The first call to a getter creates and caches the instance. Later calls return
 * that cached object and ignore the platform argument. There is no field or getter for slot 5.
 */
package com.eldedor.android.mediation.impl.ks

import com.game.matrix_idiomjianghu.StringDecoder
import com.eldedor.android.mediation.impl.IMaterialLoaderType
import com.eldedor.android.mediation.impl.IPlatform

object KsLoaderTypes {
    private var loaderType1: IMaterialLoaderType? = null
    private var loaderType2: IMaterialLoaderType? = null
    private var loaderType3: IMaterialLoaderType? = null
    private var loaderType4: IMaterialLoaderType? = null
    private var loaderType6: IMaterialLoaderType? = null

    /**
     * The !! holds because the field was just assigned when it was null, and nothing in this
     * object clears it.
     */
    fun getLoaderType1(platform: IPlatform): IMaterialLoaderType {
        if (loaderType1 == null) {
            loaderType1 = KsLoaderTypeOne(platform, platform, StringDecoder.decode(""), 1)
        }
        return loaderType1!!
    }

    fun getLoaderType3(platform: IPlatform): IMaterialLoaderType {
        if (loaderType3 == null) {
            loaderType3 = KsLoaderTypeThree(platform, platform, StringDecoder.decode(""), 3)
        }
        return loaderType3!!
    }

    fun getLoaderType2(platform: IPlatform): IMaterialLoaderType {
        if (loaderType2 == null) {
            loaderType2 = KsLoaderTypeTwo(platform, platform, StringDecoder.decode(""), 2)
        }
        return loaderType2!!
    }


    fun getLoaderType4(platform: IPlatform): IMaterialLoaderType {
        if (loaderType4 == null) {
            loaderType4 = KsLoaderTypeFour(platform, platform, StringDecoder.decode(""), 4)
        }
        return loaderType4!!
    }
    fun getLoaderType6(platform: IPlatform): IMaterialLoaderType {
        if (loaderType6 == null) {
            loaderType6 = KsLoaderTypeSix(platform, platform, StringDecoder.decode(""), 6)
        }
        return loaderType6!!
    }
}
