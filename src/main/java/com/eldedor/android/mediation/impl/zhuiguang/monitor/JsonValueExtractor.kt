package com.eldedor.android.mediation.impl.zhuiguang.monitor

import com.game.matrix_idiomjianghu.b
import org.json.JSONArray
import org.json.JSONObject

internal object JsonValueExtractor : ValueExtractor {

    override fun getNestedString(json1: Any?): String? {
        if (json1 is JSONArray) {
            for (index in 0..json1.length()) {
                val item1 = json1.opt(index)
                if(item1 is JSONObject) {
                    if(item1.has(b.a(""))) {
                        val json2 = item1.optJSONObject(b.a(""))
                        if(json2 != null) {
                            val clickId  = json2.optString(b.a(""))
                            if(clickId.isNullOrBlank()) {
                                return json2.optString(b.a(""))
                            } else {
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
                        val jsonItem1  = jsonItem.optJSONObject(b.a(""))
                        val clickId = jsonItem1?.optString(b.a(""))
                        if(!clickId.isNullOrBlank()) {
                            return clickId
                        }
                    }
                }
            }
        }
        return null
    }

    override fun compareValues(json: Any?): Int {
        if (json is JSONArray) {
            for (index in 0..json.length()) {
                val jsonItem = json.opt(index)
                if(jsonItem is JSONObject) {
                    if(jsonItem.has(b.a("")) && jsonItem.has(b.a(""))) {
                        val upValue = jsonItem.optInt(b.a(""))
                        val downValue = jsonItem.optInt(b.a(""))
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
                        val jsonItem1  = jsonItem.optJSONObject(b.a(""))
                        val clickId = jsonItem1?.optString(b.a(""))
                        if(!clickId.isNullOrBlank()) {
                            return clickId
                        }
                    }
                }
            }
        }
        return null
    }

    override fun getDeepNestedString(json1: Any?): String? {
        if (json1 is JSONArray) {
            for (index in 0..json1.length()) {
                val item1 = json1.opt(index)
                if(item1 is JSONObject) {
                    if(item1.has(b.a(""))) {
                        val json2 = item1.optJSONObject(b.a(""))
                        json2?.optJSONObject(b.a(""))?.also { jsonObject ->
                            jsonObject.keys().forEach { key ->
                                val json3 = jsonObject.optJSONObject(key)
                                val json4 = json3?.optJSONObject(b.a(""))
                                val adid = json4?.optString(b.a(""))
                                if(!adid.isNullOrBlank()) {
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
