package com.ralbenex.accountservices.logic

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import app.account.AppConfigHolder
import userdata.AccountStore

class MemActivityResultLauncher(): ActivityResultLauncher<Intent>() {
    /**
     * These are set only by create(); an instance from the bare constructor throws on launch.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var activity: ComponentActivity
    private lateinit var callback: ActivityResultCallback<ActivityResult>

    companion object {
        fun create(
            launcher: ActivityResultLauncher<Intent>,
            activity: ComponentActivity,
            callback: ActivityResultCallback<ActivityResult>
        ): MemActivityResultLauncher {
            return MemActivityResultLauncher().apply {
                this.launcher = launcher
                this.activity = activity
                this.callback = callback
            }
        }
    }

    override fun launch(input: Intent, options: ActivityOptionsCompat?) {
        val sourceId = AccountStore.store.sourceId()
        // A blank or null sourceId counts as signed out. The gate applies only when the remote
        // config says true.
        if (sourceId.isNullOrBlank() && AppConfigHolder.getInstance().getRemoteConfig()?.loginBeforeMemPage == true) {
            // Each gated launch registers a new login launcher with the activity.
            Login.getInstance().registerLoginForResult(activity) { code ->
                when (code) {
                    // Only code 888 continues to the wrapped launch with the original intent and
                    // options.
                    888 -> {
                        launcher.launch(input, options)
                    }
                    else -> {
                        // Any other code unregisters the wrapped launcher and reports resultCode 3
                        // with no data, so the member page never starts.
                        launcher.unregister()
                        callback.onActivityResult(ActivityResult(3, null))
                    }
                }
            }.launchWithUnit()
        } else {
            launcher.launch(input, options)
        }
    }

    /**
     * The contract comes from the wrapped launcher, so callers see its input and output types.
     */
    override val contract: ActivityResultContract<Intent, *> get() = launcher.contract

    override fun unregister() {
        launcher.unregister()
    }

}
