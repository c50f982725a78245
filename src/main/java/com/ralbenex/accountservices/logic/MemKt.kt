/*
 * Entry points that open the member page or the splash subscription page, first asking for login
 * when the user is logged out and the remote config sets loginBeforeMemPage. runAfterLoginCheck
 * and launchLoginGate use callbacks, and awaitMemLogin turns the same check into a suspend result
 * for openMemAfterLogin. Each opener writes fromSourcePage into the Mem singleton just before
 * asking Mem for the intent, so that assignment must stay ahead of intent creation.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.utils.resumeSafely
import com.ralbenex.commonbase.utils.ToastUtil
import app.account.AppConfigHolder
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// Resumes with true only when the login prompt ends with a login; false when no login is needed or it is cancelled.
private suspend fun ComponentActivity.awaitMemLogin(): Boolean {
    // For a logged-in user config stays null, so the coroutine resumes false at once; if
    // requireLogin throws, the trace is printed and it resumes false.
    return suspendCancellableCoroutine { cont ->
        val config = if (AccountStatus.isLoggedIn(this)) null else AppConfigHolder.getInstance().getRemoteConfig()
        if (config?.loginBeforeMemPage == true) {
            try {
                AccountStatus.requireLogin(
                    activity = this,
                    onPrompt = { ToastUtil.showToastRes(this, R.string.bgas_please_login, 0) },
                    onLoggedIn = { cont.resumeSafely(true) },
                    onCancel = { cont.resumeSafely(false) }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                cont.resumeSafely(false)
            }
        } else {
            cont.resumeSafely(false)
        }
    }
}

/**
 * Starts a Unit-input launcher without spelling out Unit; both launcher wrappers start their login
 * launcher this way.
 */
fun ActivityResultLauncher<Unit>.launchWithUnit() {
    this@launchWithUnit.launch(Unit)
}

/**
 * The check runs synchronously, and when it passes, onProceed runs at once on the caller's thread.
 */
private fun runAfterLoginCheck(context: Context, onProceed: () -> Unit, onLoginSuccess: () -> Unit) {
    val config = if (AccountStatus.isLoggedIn(context)) null else AppConfigHolder.getInstance().getRemoteConfig()
    if (config?.loginBeforeMemPage == true) {
        try {
            // When neither the context nor the top activity is a ComponentActivity, activity is
            // null and neither callback runs.
            val activity = context as? ComponentActivity ?: ActivityUtils.getTopActivity() as? ComponentActivity
            activity?.launchLoginGate(onProceed = onProceed, onLoginSuccess = onLoginSuccess)
        } catch (e: Exception) {
            e.printStackTrace()
            onProceed()
        }
    } else {
        onProceed()
    }
}

private fun ComponentActivity.launchLoginGate(onProceed: () -> Unit, onLoginSuccess: () -> Unit) {
    // Dispatchers.Main keeps requireLogin and the toast on the main thread, and lifecycleScope
    // cancels the job with the activity.
    lifecycleScope.launch(Dispatchers.Main) {
        // Evaluated again inside the coroutine, so a login finished before it runs goes straight
        // to onProceed.
        val config = if (AccountStatus.isLoggedIn(this@launchLoginGate)) null else AppConfigHolder.getInstance().getRemoteConfig()
        if (config?.loginBeforeMemPage == true) {
            try {
                // Cancelling calls onProceed and still opens the page, while a finished login
                // calls onLoginSuccess, which every caller here passes as an empty lambda.
                AccountStatus.requireLogin(
                    activity = this@launchLoginGate,
                    onPrompt = { ToastUtil.showToastRes(this@launchLoginGate, R.string.bgas_please_login, 0) },
                    onLoggedIn = { onLoginSuccess() },
                    onCancel = { onProceed() }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                onProceed()
            }
        } else {
            onProceed()
        }
    }
}

fun Context.openMem() {
    // Passes the four-letter string "null" as the source, not a null reference.
    openMemWithSource("null")
}

fun Context.openMemWithSource(fromSourcePage: String) {
    runAfterLoginCheck(this,
        onProceed = {
            openMemPage(fromSourcePage, this)
        },
        onLoginSuccess = { }
    )
}

/**
 * Opens the page only when awaitMemLogin returns false, which means no login was needed, the
 * prompt was cancelled, or requireLogin threw.
 */
fun ComponentActivity.openMemAfterLogin(fromSourcePage: String) {
    lifecycleScope.launch {
        val logged = awaitMemLogin()
        // A login that just completed does not open the member page here
        if (logged) return@launch
        Mem.getInstance().fromSourcePage = fromSourcePage
        val intent: Intent = Mem.getInstance().createMemIntent(this@openMemAfterLogin)
        startActivity(intent)
    }
}

/**
 * These three wrappers add no logic and all end in runAfterLoginCheck through openMem or
 * openMemWithSource.
 */
fun openMemPage(context: Context) = context.openMem()

fun openMemberPage(context: Context) = context.openMem()

fun openMemWithTitle(context: Context, title: String) = context.openMemWithSource(title)

/**
 * This private overload takes (String, Context), so it does not clash with the public
 * openMemPage(Context) above.
 */
private fun openMemPage(fromSourcePage: String, context: Context) {
    Mem.getInstance().fromSourcePage = fromSourcePage
    val intent: Intent = Mem.getInstance().createMemIntent(context)
    context.startActivity(intent)
}

/**
 * Uses the same gate as openMemWithSource; only the intent it finally opens differs.
 */
fun Context.openSplashSubscriptionWithSource(fromSourcePage: String) {
    runAfterLoginCheck(this,
        onProceed = {
            openSplashSubscriptionPage(fromSourcePage, this)
        },
        onLoginSuccess = { }
    )
}

private fun openSplashSubscriptionPage(fromSourcePage: String, context: Context) {
    Mem.getInstance().fromSourcePage = fromSourcePage
    val intent: Intent = Mem.getInstance().createSplashSubscriptionIntent(context)
    context.startActivity(intent)
}
