package com.ralbenex.bookkeeping

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * The app's Application (AndroidManifest.xml): sets up the libraries the screens use before any
 * screen starts. initSdk() runs the SDK start once the user has agreed to the privacy terms.
 */
class BaseApp : Application() {

    companion object {
        var instance: BaseApp? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // blankj's own provider is not merged into the manifest, so it is started here
        Utils.init(this)
    }

    fun initSdk() {
    }
}
