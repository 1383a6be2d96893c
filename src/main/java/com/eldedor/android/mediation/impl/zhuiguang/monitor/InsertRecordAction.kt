/*
 * A callable action that writes one key/value pair into ZGRecorder's database by running a SQL
 * statement built around the two strings.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.util.Log
import com.game.matrix_idiomjianghu.b

internal class InsertRecordAction(private val key: String, private val value: String) : () -> Unit {
    override fun invoke() {
        // Every error is caught and logged, so a failed write never reaches the caller.
        try {
            val db = ZGRecorder.dbHelper.writableDatabase

            val sql = """${b.a("")}${key}${b.a("")}${value}${b.a("")}""".trimMargin()
            db.execSQL(sql)
        } catch (e: Throwable) {
            if (ZGSDK.isDebug()) {
                Log.e(b.a(""), "${b.a("")}${e.message}")
            }
            e.printStackTrace()
        }
    }
}
