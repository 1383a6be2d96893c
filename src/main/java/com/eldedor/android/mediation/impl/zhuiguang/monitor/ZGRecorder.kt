/*
 * Keeps promoted-app records in a SQLite table and reads and updates them. The table is created
 * once with an autoincrement _id plus one column for each key of a default ZGRecord's
 * ContentValues, for example "appId TEXT" or "position INTEGER". dbHelper is lateinit and must be
 * assigned before queryAll or update is called; ZGSDK.initialize assigns it.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The records table: one row per promoted app, a column per [ZGRecord] property.
 */
internal object ZGRecorder {
    const val TABLE = "records"

    lateinit var dbHelper: SQLiteOpenHelper

    class DbHelper(context: Context) : SQLiteOpenHelper(context, "zg_records.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            val columns = ZGRecord().toContentValues().valueSet()
                .joinToString { "${it.key} ${if (it.value is String) "TEXT" else "INTEGER"}" }
            db.execSQL("CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, $columns)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    fun queryAll(): List<ZGRecord> {
        // use closes the cursor when the block returns, and also when fromCursor throws partway
        // through the rows.
        dbHelper.readableDatabase.query(TABLE, null, null, null, null, null, null).use { cursor ->
            val list = ArrayList<ZGRecord>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(ZGRecord.fromCursor(cursor))
            }
            return list
        }
    }

    /**
     * Rows are matched on packageName. Every row with that package changes, and if no row matches,
     * nothing changes.
     */
    fun update(packageName: String, values: ContentValues) {
        dbHelper.writableDatabase.update(TABLE, values, "packageName = ?", arrayOf(packageName))
    }
}
