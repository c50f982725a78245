/*
 * Wraps the Login singleton for sign-in checks and for opening the login screen, either with a
 * plain startActivity or through an activity result launcher. startLogin gets that launcher from
 * Login. launchForResult suspends until the result code arrives, and requireLogin branches on code
 * 888.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.commonbase.utils.resumeSafely
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 登录状态与登录页入口；登录页结果码 888 为登录成功
 */
object AccountStatus {

    fun isLoggedIn(context: Context): Boolean = Login.getInstance().isLoggedIn()

    fun openLogin(context: Context) {
        context.startActivity(Login.getInstance().createLoginIntent(context))
    }

    /**
     * 未登录时打开登录页
     */
    fun openDetail(context: Context) {
        if (!isLoggedIn(context)) openLogin(context)
    }

    /**
     * By default the owner and registry come from the activity itself, and the callback ignores
     * the result. The returned value is whatever Login's launcher call returns.
     */
    fun startLogin(
        context: ComponentActivity,
        owner: LifecycleOwner? = context,
        registry: ActivityResultRegistry = context.activityResultRegistry,
        callback: ActivityResultCallback<ActivityResult> = ActivityResultCallback { },
    ) = Login.getInstance().getLoginActivityResultLauncher(context, owner, registry, callback)

    /**
     * 拉起登录页并等待其结果码
     */
    suspend fun launchForResult(context: ComponentActivity, owner: LifecycleOwner?, registry: ActivityResultRegistry): Int =
        suspendCancellableCoroutine { cont ->
            startLogin(context, owner, registry) { cont.resumeSafely(it.resultCode) }
        }

    /**
     * 先提示，再拉起登录页；888 走 onLoggedIn，其余走 onCancel
     */
    fun requireLogin(activity: ComponentActivity, onPrompt: () -> Unit, onLoggedIn: () -> Unit, onCancel: () -> Unit) {
        // The prompt runs before the login screen is requested, so the user sees it first.
        onPrompt()
        // Any other code goes to onCancel, for example RESULT_CANCELED (0) after a back press.
        startLogin(activity) { if (it.resultCode == 888) onLoggedIn() else onCancel() }
    }
}
