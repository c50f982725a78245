/*
 * Gates a Unit-input launcher behind login in the same way as MemActivityResultLauncher, but its
 * callback receives a plain Int instead of an ActivityResult. create() stores the wrapped launcher
 * and callback and registers one login launcher on the caller, which forwards results to the
 * current onLogin. launch() goes straight to the wrapped launcher unless the source id is null or
 * blank and loginBeforeMemPage is true.
 */
package com.ralbenex.accountservices.logic

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import app.account.AppConfigHolder
import userdata.AccountStore

/**
 * Instances must come from create(); the bare constructor leaves launcher, callback and
 * loginLauncher uninitialized.
 */
class RegisterMemResultLauncher(): ActivityResultLauncher<Unit>() {
    private lateinit var launcher: ActivityResultLauncher<Unit>
    private lateinit var callback: ActivityResultCallback<Int>
    private lateinit var loginLauncher: ActivityResultLauncher<Unit>
    /**
     * Overwritten by every gated launch; while it is null, login results are ignored.
     */
    private var onLogin: ActivityResultCallback<Int?>? = null

    companion object {
        fun create(
            launcher: ActivityResultLauncher<Unit>,
            caller: ActivityResultCaller,
            callback: ActivityResultCallback<Int>
        ): RegisterMemResultLauncher {
            return RegisterMemResultLauncher().apply {
                this.launcher = launcher
                this.callback = callback
                // Registered here, before the caller starts; each gated launch reuses it.
                this.loginLauncher = Login.getInstance().registerLoginForResult(caller) { onLogin?.onActivityResult(it) }
            }
        }
    }

    /**
     * Delegates to the wrapped launcher, so reading it before create() throws.
     */
    override val contract: ActivityResultContract<Unit, *> get() = launcher.contract

    /**
     * Only the wrapped launcher is unregistered; loginLauncher stays as registered in create().
     */
    override fun unregister() {
        launcher.unregister()
    }

    override fun launch(input: Unit, options: ActivityOptionsCompat?) {
        val sourceId = AccountStore.store.sourceId()
        // A null config makes the == true check false, so the wrapped launcher runs directly.
        if (sourceId.isNullOrBlank() && AppConfigHolder.getInstance().getRemoteConfig()?.loginBeforeMemPage == true) {
            onLogin = ActivityResultCallback { code ->
                when (code) {
                    888 -> {
                        launcher.launch(input, options)
                    }
                    else -> {
                        // Any other code hands the callback the Int 3 in place of a real result;
                        // the wrapped launcher stays registered for the next launch.
                        callback.onActivityResult(3)
                    }
                }
            }
            // The wrapped launcher runs later, from onLogin, only if the login result is 888.
            loginLauncher.launchWithUnit()
        } else {
            launcher.launch(input, options)
        }
    }

}
