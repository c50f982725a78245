// Stand-in for the vendor analytics SDK's BuriedPoint (event reporting): collects the event's
// key-values and writes them to the log when sent.
package com.ralbenex.analytics.buriedpoint

import android.util.Log

class BuriedPoint(private val name: String) {
    private val values = LinkedHashMap<String, String>()

    fun put(key: String, value: String): BuriedPoint = apply { values[key] = value }

    fun addMessage(key: String, value: String) = put(key, value)

    fun send() {
        Log.i("BuriedPoint", "$name $values")
        values.clear()
    }

    fun clear() = send()
}
