/*
 * Holds one remote function configuration, identified by configId, and keeps its fields in step
 * with the repository. Construction schedules a refresh on the SDK worker thread. refresh fetches
 * the config, copies its template into the fields through applyConfig, and marks the object
 * enabled once any config has been returned. tryRefresh runs the same fetch on the caller's thread
 * and uses the loading flag, so an overlapping caller gets false instead of starting a second
 * fetch.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.util.Log

import com.game.matrix_idiomjianghu.StringDecoder
import com.eldedor.android.mediation.api.IFunctionConfig
import com.eldedor.android.mediation.api.Repository
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGSDK

import org.json.JSONException
import org.json.JSONObject

internal class ZGConfig constructor(val configId: Int) {
    var dailyCap: Int = 0
    var excludeIds: List<Int>? = null
    var timeout: Int = 0
    var delay: Int = 0
    var tags: List<String>? = null
    var includeIds: List<Int>? = null
    //配置是否有效
    var enabled: Boolean = false
    /**
     * Starts at DEFAULT_LIMIT (10) and goes back to it whenever the template lacks a usable value.
     */
    var maxCount: Int = DEFAULT_LIMIT

    /**
     * Only tryRefresh sets and clears this flag. The refresh scheduled at construction does not
     * touch it.
     */
    var loading: Boolean = false

    var ids: List<Int>? = null
    var names: List<String>? = null
    var switchOn: Boolean = false
    var jikeOnly = false

    init {
        scheduleRefresh()
    }

    fun refresh() {
        if (ZGSDK.isDebug()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        val config = Repository.newFuncUpdater.updateFunctionConfig(configId)
        applyConfig(config)
        // enabled only moves from false to true. A later null result clears the fields through
        // applyConfig but leaves enabled set.
        if (!enabled) {
            enabled = config != null;
        }
        if (ZGSDK.isDebug()) {
            Log.i(StringDecoder.decode(""), toString())
        }
    }

    fun scheduleRefresh() {
        ZGSDK.runOnWorkerThread {
            refresh()
        }
    }

    /**
     * Only the check-and-set of loading is locked. refresh runs outside the lock, and the return
     * value is enabled as it stands after that refresh.
     */
    fun tryRefresh(): Boolean {
        synchronized(this) {
            if (loading) {
                return false
            } else {
                loading = true
            }
        }
        refresh()
        loading = false
        return enabled
    }

    override fun toString(): String {
        return "${StringDecoder.decode("")}${configId}${StringDecoder.decode("")}${dailyCap}${StringDecoder.decode("")}${excludeIds}${StringDecoder.decode("")}${timeout}" +
                "${StringDecoder.decode("")}${tags}${StringDecoder.decode("")}${includeIds}${StringDecoder.decode("")}${enabled}${StringDecoder.decode("")}${loading}${StringDecoder.decode("")}$ids" +
                "${StringDecoder.decode("")}$names${StringDecoder.decode("")}$switchOn${StringDecoder.decode("")}${maxCount}${StringDecoder.decode("")}${delay})"
    }

    fun applyConfig(config: IFunctionConfig?) {
        // A null config, or one with no template under this key, resets every field to its
        // default, with maxCount back to 10. enabled is left as it was.
        val json = config?.getTemplate(StringDecoder.decode(""))
        if (json == null) {
            dailyCap = 0
            excludeIds = null
            timeout = 0
            tags = null
            includeIds = null
            ids = null
            names = null
            switchOn = false
            maxCount = DEFAULT_LIMIT
            delay = 0
            return
        }
        // Each field reads a nested object that holds an array. Scalar fields take only the first
        // element, so an array ["7","9"] yields 7. A missing object or a non-numeric first entry
        // yields the default.
        dailyCap = json.optJSONObject(StringDecoder.decode("")).readInt(0)
        timeout = json.optJSONObject(StringDecoder.decode("")).readInt(0)
        excludeIds = json.optJSONObject(StringDecoder.decode("")).readIntList()
        tags = json.optJSONObject(StringDecoder.decode("")).readStringList()
        includeIds = json.optJSONObject(StringDecoder.decode("")).readIntList()
        ids = json.optJSONObject(StringDecoder.decode("")).readIntList()
        names = json.optJSONObject(StringDecoder.decode("")).readStringList()
        switchOn = json.optJSONObject(StringDecoder.decode("")).readBoolean()
        maxCount = json.optJSONObject(StringDecoder.decode("")).readInt(DEFAULT_LIMIT)
        delay = json.optJSONObject(StringDecoder.decode("")).readInt(0);
    }

    /**
     * Returns the first array element as a string. It returns null when the receiver is null or
     * the array is missing or empty.
     */
    private fun JSONObject?.readFirstString(): String? {
        try {
            val array = this?.optJSONArray(StringDecoder.decode(""))
            if (array != null && array.length() > 0) {
                return array.get(0).toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Entries that do not parse as integers are skipped, so ["3","x","5"] gives [3, 5]. A missing
     * array gives an empty list, so list fields are non-null once a template has been applied.
     */
    private fun JSONObject?.readIntList(): List<Int> {
        val list = mutableListOf<Int>()
        val array = this?.optJSONArray(StringDecoder.decode(""))
        array?.let { jsonArray ->
            0.until(jsonArray.length()).forEach {
                try {
                    list.add(jsonArray.optString(it).toInt())
                } catch (e: NumberFormatException) {
                }
            }
        }
        return list
    }

    /**
     * Every entry is kept as optString renders it. A missing array yields an empty list.
     */
    private fun JSONObject?.readStringList() : List<String> {
        val list = mutableListOf<String>();
        val array = this?.optJSONArray(StringDecoder.decode(""))
        array?.let { jsonArray ->
            0.until(jsonArray.length()).forEach {
                val value: String;
                try {
                    value = jsonArray.optString(it)
                    list.add(value)
                } catch (e: NumberFormatException) {
                }
            }
        }
        return list;
    }

    /**
     * For example, a first entry of "12" gives 12, while "12a" or a missing entry gives defValue.
     */
    private fun JSONObject?.readInt(defValue: Int): Int {
        return readFirstString()?.toIntOrNull() ?: defValue
    }

    /**
     * Only a first entry equal to "true", ignoring case, gives true. A null entry or any other
     * text gives false.
     */
    private fun JSONObject?.readBoolean() : Boolean{
        return readFirstString().toBoolean()
    }

    companion object {
        /**
         * The maxCount used before any config loads and whenever its value is missing or does not
         * parse.
         */
        const val DEFAULT_LIMIT = 10
    }
}
