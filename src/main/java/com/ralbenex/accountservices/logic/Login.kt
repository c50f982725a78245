/*
 * Opens the configured login activity and delivers its result code. The code can come through a
 * contract registered on an ActivityResultCaller, or through a one-shot launcher on an
 * ActivityResultRegistry. In the second path the launcher unregisters itself after the first
 * result. Failing that, a lifecycle observer unregisters it when the owner is destroyed.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.account.AppConfigHolder
import app.config.AppConfig2

class Login {

    companion object {
        private var instance: Login? = null
        /**
         * A lazily created shared instance, with the null check repeated inside the lock so two
         * threads cannot both create one.
         */
        fun getInstance(): Login {
            if (instance == null) {
                synchronized(Login::class.java) {
                    if (instance == null) instance = Login()
                }
            }
            return instance!!
        }
    }

    /**
     * 注册登录结果回调
     */
    fun registerLoginForResult(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<Int?>
    ) = activityResultCaller.registerForActivityResult(object :
        ActivityResultContract<Unit, Int?>() {
        // The caller receives only the result code; any data in the returned intent is dropped.
        override fun parseResult(resultCode: Int, intent: Intent?): Int? = resultCode
        override fun createIntent(context: Context, input: Unit): Intent =
            createLoginIntent(context)
    }, activityResultCallback)

    fun createLoginIntent(context: Context): Intent {
        // Throws when no login activity is configured, so every launch path fails at intent
        // creation rather than opening nothing.
        val memActivity = AppConfigHolder.getInstance().getLoginConfig().loginActivity
            ?: throw NullPointerException("LoginActivity is null, please set LoginActivity in Login ")
        val intent = Intent(context, memActivity)
        return intent
    }

    /**
     * 判断整个app是否已经登录
     * @return true 已经登陆 false 没有登陆
     */
    fun isLoggedIn(): Boolean {
        // Login state is derived entirely from whether AppConfig2 holds user info.
        return AppConfig2.getUserInfo() != null
    }


    /**
     * 启动登录页面
     * @param context 上下文
     * @param owner 生命周期持有者
     */
    fun getLoginActivityResultLauncher(
        context: Context,
        owner: LifecycleOwner?,
        activityResultRegistry: ActivityResultRegistry,
        activityResultCallback: ActivityResultCallback<ActivityResult>,
    ): ActivityResultLauncher<Intent>? {
        // Both locals are captured by the lifecycle observer and by the result callback, which is
        // how those two share state.
        var launcher: ActivityResultLauncher<Intent>? = null
        var resultReceived = false

        if (owner != null) {
            // A registry launcher registered without a lifecycle must be unregistered by hand.
            // This observer does that on destroy if no result ever arrived, and then detaches
            // itself.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (!resultReceived) {
                        launcher?.unregister()
                    }
                    owner.lifecycle.removeObserver(this)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }
            })
        }

        // A fixed key is used, so every call registers under the same name.
        launcher = activityResultRegistry.register(
            "activity_rq#login",
            ActivityResultContracts.StartActivityForResult()
        ) {
            activityResultCallback.onActivityResult(it)
            // After the first result the launcher is unregistered and cleared, so it delivers one
            // result only.
            launcher?.unregister()
            launcher = null
            resultReceived = true
        }

        // Launches at once; if no login activity is configured, createLoginIntent throws after the
        // launcher has already been registered.
        launcher?.launch(createLoginIntent(context))

        return launcher
    }
}
