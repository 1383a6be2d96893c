/*
 * Holds one effect event as JSON text. getEffectData parses the text back, and removeEffectData
 * deletes it only when both category and label match.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import org.json.JSONException
import org.json.JSONObject

/**
 * The effect data: the one [TrackingEvent] kept in [SharedPrefsProvider]'s preferences.
 */
internal class ZGJikeHelper {
    companion object {
        private const val KEY_EFFECT_DATA = "effect_data"

        fun getEffectData(): TrackingEvent? {
            val text = SharedPrefsProvider().getString(KEY_EFFECT_DATA, null) ?: return null
            return try {
                val json = JSONObject(text)
                // params is optional: when it is absent the value is null, not an empty list.
                val params = json.optJSONArray("params")?.let { array -> List(array.length()) { array.getString(it) } }
                // category, action, label and timestamp are required; if any is missing a
                // JSONException is thrown and the stored text is treated as absent.
                TrackingEvent(json.getString("category"), json.getString("action"), json.getString("label"), params, json.getLong("timestamp"))
            } catch (e: JSONException) {
                DebugLog.logWarning { "effect data: ${e.message}" }
                null
            }
        }

        fun removeEffectData(category: String, label: String) {
            val data = getEffectData() ?: return
            if (data.category == category && data.label == label) {
                SharedPrefsProvider().edit().remove(KEY_EFFECT_DATA).apply()
            }
        }
    }
}
