package com.eldedor.android.mediation.impl.zhuiguang.monitor

import org.json.JSONObject

/**
 * Finds how to read the promoted app out of a clicked ad's info. The ad SDKs' own info types are
 * not in this module: info given as a JSONObject or a Map is read by its keys, whatever the type.
 */
internal object AdInfoRegistry {
    val source = Source()

    class Source {
        fun find(adType: Int, adInfo: Any?): Reader = KeyReader
    }

    interface Reader {
        fun packageName(adInfo: Any?): String?

        fun title(adInfo: Any?): String?

        fun iconUrl(adInfo: Any?): String?

        fun downloadUrl(adInfo: Any?): String?

        fun versionCode(adInfo: Any?): Int
    }

    private object KeyReader : Reader {
        private fun read(adInfo: Any?, key: String): String? {
            val value = when (adInfo) {
                is JSONObject -> adInfo.opt(key)
                is Map<*, *> -> adInfo[key]
                else -> null
            }
            return if (value == null || value == JSONObject.NULL) null else value.toString()
        }

        override fun packageName(adInfo: Any?) = read(adInfo, "packageName")

        override fun title(adInfo: Any?) = read(adInfo, "title")

        override fun iconUrl(adInfo: Any?) = read(adInfo, "iconUrl")

        override fun downloadUrl(adInfo: Any?) = read(adInfo, "downloadUrl")

        override fun versionCode(adInfo: Any?) = read(adInfo, "versionCode")?.toIntOrNull() ?: 0
    }
}
