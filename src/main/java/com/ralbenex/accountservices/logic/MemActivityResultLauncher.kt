/*
 * Wraps an Intent launcher for the member page so that it can ask for login first. create() stores
 * the wrapped launcher and its result callback, and registers one login launcher that forwards
 * each login result to whatever onLogin currently holds. launch() opens the page directly unless
 * the stored source id is null or blank and the remote config sets loginBeforeMemPage. In that
 * case it installs onLogin and starts login. The page then opens only when login reports 888.
 * contract and unregister pass through to the wrapped launcher.
 */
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

/**
 * Build instances through create(), because the three lateinit fields are set only there and
 * launch, contract and unregister read them.
 */
class MemActivityResultLauncher(): ActivityResultLauncher<Intent>() {
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var callback: ActivityResultCallback<ActivityResult>
    private lateinit var loginLauncher: ActivityResultLauncher<Unit>
    /**
     * Stays null until the first gated launch, so an earlier login result is dropped; each gated
     * launch replaces it, so a result uses the latest launch's input and options.
     */
    private var onLogin: ActivityResultCallback<Int?>? = null

    companion object {
        fun create(
            launcher: ActivityResultLauncher<Intent>,
            activity: ComponentActivity,
            callback: ActivityResultCallback<ActivityResult>
        ): MemActivityResultLauncher {
            return MemActivityResultLauncher().apply {
                this.launcher = launcher
                this.callback = callback
                // Registered here, before the activity starts; each gated launch reuses it.
                this.loginLauncher = Login.getInstance().registerLoginForResult(activity) { onLogin?.onActivityResult(it) }
            }
        }
    }

    override fun launch(input: Intent, options: ActivityOptionsCompat?) {
        val sourceId = AccountStore.store.sourceId()
        // Comparing with == true makes a null config count as false; for example a blank sourceId
        // with a null config still launches directly.
        if (sourceId.isNullOrBlank() && AppConfigHolder.getInstance().getRemoteConfig()?.loginBeforeMemPage == true) {
            // Each gated launch goes through the login launcher registered in create().
            onLogin = ActivityResultCallback { code ->
                when (code) {
                    888 -> {
                        launcher.launch(input, options)
                    }
                    else -> {
                        // Any other code reports resultCode 3 with no data, so the member page never
                        // starts; the wrapped launcher stays registered for the next launch.
                        callback.onActivityResult(ActivityResult(3, null))
                    }
                }
            }
            loginLauncher.launchWithUnit()
        } else {
            launcher.launch(input, options)
        }
    }

    /**
     * Reading this before create() has set launcher throws.
     */
    override val contract: ActivityResultContract<Intent, *> get() = launcher.contract

    /**
     * Only the wrapped launcher is unregistered here; loginLauncher is left as registered in
     * create().
     */
    override fun unregister() {
        launcher.unregister()
    }

}
