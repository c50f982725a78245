// Stand-in for Umeng share/sign-in (com.umeng.socialize, not served): no sign-in client is reachable
// here, so every authorization ends at onError, the way the SDK reports a missing app; like the SDK,
// the result arrives on the main thread some time after the request (the switch to the other app).
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.umeng.socialize.bean.SHARE_MEDIA

interface UMAuthListener {
    fun onStart(platform: SHARE_MEDIA)
    fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>)
    fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable)
    fun onCancel(platform: SHARE_MEDIA, action: Int)
}

class UMShareConfig {
    var needAuthOnGetUserInfo = false
        private set

    fun isNeedAuthOnGetUserInfo(need: Boolean) {
        needAuthOnGetUserInfo = need
    }
}

class UMShareAPI private constructor() {
    private var config = UMShareConfig()

    fun setShareConfig(config: UMShareConfig) {
        this.config = config
    }

    fun getPlatformInfo(activity: Activity?, platform: SHARE_MEDIA, listener: UMAuthListener) {
        Handler(Looper.getMainLooper()).postDelayed({
            listener.onStart(platform)
            listener.onError(platform, ACTION_GET_PROFILE, Throwable("没有安装应用"))
        }, 300)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        const val ACTION_GET_PROFILE = 2
        private val api by lazy { UMShareAPI() }

        @JvmStatic
        fun get(context: Context?) = api
    }
}
