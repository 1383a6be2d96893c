package com.eldedor.android.mediation.impl.zhuiguang.monitor

/**
 * Reads values out of an ad's raw info.
 */
internal interface ValueExtractor {
    fun getNestedString(json: Any?): String?

    fun getFirstString(json: Any?): String?

    fun compareValues(json: Any?): Int

    fun getFallbackString(json: Any?): String?

    fun getDeepNestedString(json: Any?): String?
}
