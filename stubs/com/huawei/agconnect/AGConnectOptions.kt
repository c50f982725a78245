// Stand-in for Huawei AGConnect core's options (agconnect-core, not served): the app's
// assets/agconnect-services.json, read by path ("/client/app_id"); no file gives no values.
package com.huawei.agconnect

import android.content.Context
import org.json.JSONObject

class AGConnectOptions internal constructor(private val json: JSONObject) {
    fun getString(path: String): String? = getString(path, null)

    fun getString(path: String, defaultValue: String?): String? {
        var node: Any? = json
        for (key in path.split('/').filter { it.isNotEmpty() }) node = (node as? JSONObject)?.opt(key)
        return node?.toString() ?: defaultValue
    }
}

class AGConnectOptionsBuilder {
    fun build(context: Context): AGConnectOptions = AGConnectOptions(
        runCatching { JSONObject(context.assets.open("agconnect-services.json").bufferedReader().use { it.readText() }) }
            .getOrDefault(JSONObject())
    )
}
