/*
 * Defines the contract for an SDK that SdkInitializer starts. Only init(Context) must be
 * implemented; the other hooks do nothing by default.
 */
package com.ralbenex.accountservices.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import app.account.VersionInfo

/**
 * An SDK started by SdkInitializer (registered in META-INF/services).
 */
interface IInit {
    fun init(context: Context)

    fun init(activity: Activity) {}

    fun needAgreePrivacyInit(application: Application?) {}

    fun requestRemoteConfig(isOpenList: Boolean) {}

    /**
     * The default returns false and never calls action.
     */
    fun checkUpdateApp(activity: ComponentActivity, ignoreVersion: Boolean, action: ((VersionInfo?) -> Unit)?): Boolean = false
}
