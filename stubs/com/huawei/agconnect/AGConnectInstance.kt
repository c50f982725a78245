// Stand-in for Huawei AGConnect core's instance (agconnect-core, not served): the SDK starts it
// itself with the application (through its init provider); here the running application is taken
// as its context.
package com.huawei.agconnect

import android.content.Context

class AGConnectInstance private constructor() {
    fun getContext(): Context? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()

    companion object {
        private val instance = AGConnectInstance()

        @JvmStatic
        fun getInstance() = instance
    }
}
