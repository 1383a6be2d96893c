/*
 * Implements ValueExtractor by scanning a JSON array of objects for fixed fields and returning the
 * first match. Each method returns null, or 0 for compareValues, when the input is not a JSONArray
 * or no element qualifies. Elements that are not objects are skipped.
 */
package com.eldedor.android.mediation.impl.zhuiguang.monitor

import com.game.matrix_idiomjianghu.b
import org.json.JSONArray
import org.json.JSONObject

internal object JsonValueExtractor : ValueExtractor {

    override fun getNestedString(json: Any?): String? {
        if (json is JSONArray) {
            for (index in 0..json.length()) {
                val jsonItem = json.opt(index)
                if(jsonItem is JSONObject) {
                    if(jsonItem.has(b.a(""))) {
                        val nested = jsonItem.optJSONObject(b.a(""))
                        if(nested != null) {
                            val clickId  = nested.optString(b.a(""))
                            // optString returns an empty string for a missing field. So when the
                            // first field is blank, the same nested object's second field is
                            // returned, which may itself be empty rather than null.
                            if(clickId.isNullOrBlank()) {
                                return nested.optString(b.a(""))
                            } else {
                                // The first element that has a nested object ends the search, even
                                // if both of its fields are blank.
                                return clickId
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    override fun getFirstString(json: Any?): String? {
        if (json is JSONArray) {
            for (index in 0..json.length()) {
                val jsonItem = json.opt(index)
                if(jsonItem is JSONObject) {
                    if(jsonItem.has(b.a(""))) {
                        val nested  = jsonItem.optJSONObject(b.a(""))
                        val clickId = nested?.optString(b.a(""))
                        // A blank value does not end the search; later elements are still checked.
                        if(!clickId.isNullOrBlank()) {
                            return clickId
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns 1 or 2 for the first element whose two fields are both positive: 1 when the first is
     * at least the second, otherwise 2. For example, 5 and 3 give 1, 3 and 5 give 2, and 4 and 4
     * give 1.
     */
    override fun compareValues(json: Any?): Int {
        if (json is JSONArray) {
            for (index in 0..json.length()) {
                val jsonItem = json.opt(index)
                if(jsonItem is JSONObject) {
                    if(jsonItem.has(b.a("")) && jsonItem.has(b.a(""))) {
                        val upValue = jsonItem.optInt(b.a(""))
                        val downValue = jsonItem.optInt(b.a(""))
                        // If either value is zero, negative or not numeric, optInt yields 0 or
                        // less and the element is skipped.
                        if(upValue > 0 && downValue > 0) {
                            return if(upValue >= downValue) 1 else 2
                        }
                    }
                }
            }
        }
        return 0
    }

    override fun getFallbackString(json: Any?): String? {
        if (json is JSONArray) {
            for (index in 0..json.length()) {
                val jsonItem = json.opt(index)
                if(jsonItem is JSONObject) {
                    if(jsonItem.has(b.a(""))) {
                        val nested  = jsonItem.optJSONObject(b.a(""))
                        val clickId = nested?.optString(b.a(""))
                        if(!clickId.isNullOrBlank()) {
                            return clickId
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Goes two object levels down, then checks every key of that object, looking one level further
     * into each entry for a non-blank string. Keys are visited in JSONObject's iteration order.
     */
    override fun getDeepNestedString(json: Any?): String? {
        if (json is JSONArray) {
            for (index in 0..json.length()) {
                val jsonItem = json.opt(index)
                if(jsonItem is JSONObject) {
                    if(jsonItem.has(b.a(""))) {
                        val nested = jsonItem.optJSONObject(b.a(""))
                        nested?.optJSONObject(b.a(""))?.also { jsonObject ->
                            jsonObject.keys().forEach { key ->
                                val entry = jsonObject.optJSONObject(key)
                                val entryNested = entry?.optJSONObject(b.a(""))
                                val adid = entryNested?.optString(b.a(""))
                                if(!adid.isNullOrBlank()) {
                                    // forEach is inline, so this return leaves the whole method at
                                    // once.
                                    return adid
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }
}
