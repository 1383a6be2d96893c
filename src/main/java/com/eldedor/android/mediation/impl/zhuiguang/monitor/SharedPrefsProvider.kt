/*
 * Opens a private SharedPreferences file from ZGSDK.mContext on each call, so that context must be
 * set before the first call.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.content.Context
import android.content.SharedPreferences
import com.game.matrix_idiomjianghu.b

internal object SharedPrefsProvider: () -> SharedPreferences {
    override fun invoke() : SharedPreferences {
        return ZGSDK.mContext.getSharedPreferences(b.a(""),
            Context.MODE_PRIVATE
        )
    }
}
