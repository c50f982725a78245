/*
 * Binds a UserInfoView to account state: it wires click handlers, fills the nickname, uid and
 * three configurable titles from AppConfig2, and refreshes them each time the activity is resumed.
 * bindUserInfoView must be called first, because it sets the lateinit view and starts the refresh
 * loop. Starting that loop touches the lazy scope, which registers this controller as a lifecycle
 * observer. The observer's onDestroy then cancels the loop.
 */
package com.ralbenex.accountservices.logic.viewCtl.usercenter

import android.view.View

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.AccountNavigator
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.openMemWithTitle
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel

import app.config.AppConfig2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import util.ClickGuard

class UserInfoViewController(
    val activity: ComponentActivity,
    private val fragment: Fragment?,
    val accountViewModel: AccountViewModel,
) : DefaultLifecycleObserver {

    /**
     * Without a fragment, the coroutine scope and the observed lifecycle are both the activity's.
     */
    constructor(activity: ComponentActivity, accountViewModel: AccountViewModel) : this(
        activity,
        null,
        accountViewModel
    )

    /**
     * Set only by bindUserInfoView; updateLoginState, bindUserInfoViews and the query coroutine
     * throw if they run before it is set.
     */
    lateinit var userInfoView: UserInfoView

    /**
     * Created on first access, which happens in bindUserInfoView when the refresh loop is
     * launched; creating it also adds this controller as an observer of the chosen lifecycle.
     */
    private val scope: LifecycleCoroutineScope by lazy { createLifecycleScope() }

    /**
     * Read once at construction, so a later change to the config does not affect this controller.
     */
    private val hideMemberFields: Boolean = AppConfigHolder.getInstance().memberHidden

    private fun onUserInfoClicked(v: View?) {
        openPersonalCenter()
    }

    private fun onAvatarClicked(v: View?) {
        openPersonalCenter()
    }

    /**
     * With no token it opens the AccountStatus detail, otherwise AccountNavigator. In simple mode
     * an exception from either call propagates out of the click handler; otherwise it is caught
     * and only printed.
     */
    private fun openAccountSettings(v: View?) {
        if (ClickGuard.isFastClick()) return

        if (AppConfig2.getToken().isNullOrEmpty()) {
            if (AppConfigHolder.getInstance().simpleMode) {
                AccountStatus.openDetail(activity)
            } else {
                try {
                    AccountStatus.openDetail(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (AppConfigHolder.getInstance().simpleMode) {
                AccountNavigator.open(activity)
            } else {
                try {
                    AccountNavigator.open(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Uses the same split as openAccountSettings: simple mode lets exceptions propagate, and other
     * modes catch and print them.
     */
    private fun openPersonalCenter() {
        if (ClickGuard.isFastClick()) return

        if (AppConfigHolder.getInstance().simpleMode) {
            openMemWithTitle(activity, "个人中心")
        } else {
            try {
                openMemWithTitle(activity, "个人中心")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    lateinit var repeatJob: Job

    /**
     * With a fragment, its view lifecycle is used, so the fragment's view must already exist when
     * scope is first accessed; otherwise the activity lifecycle is used.
     */
    private fun createLifecycleScope(): LifecycleCoroutineScope {
        fragment?.let {
            it.viewLifecycleOwner.lifecycle.addObserver(this)
            return it.viewLifecycleOwner.lifecycleScope ?: activity.lifecycleScope
        }

        activity.lifecycle.addObserver(this)
        return activity.lifecycleScope
    }

    /**
     * Looks up a string resource whose name is the key with a prefix, e.g. key "vip" resolves
     * account_services_mine_vip. A null or empty key, a missing resource or any lookup exception
     * yields the default, and a null default becomes an empty string.
     */
    private fun resolveMineString(k: String?, default: String?): String {
        if (k.isNullOrEmpty()) return default ?: ""
        return try {
            val resId = activity.resources.getIdentifier("account_services_mine_$k", "string", activity.packageName)
            if (resId != 0) activity.getString(resId) else default.orEmpty()
        } catch (e: Exception) {
            default.orEmpty()
        }
    }

    fun bindUserInfoView(v: UserInfoView) {
        userInfoView = v

        // Disabling clicks affects only the badge and avatar; the settings view is always wired.
        if (!v.isClickDisabled()) {
            v.badgeView().setOnClickListener(::onUserInfoClicked)
            v.avatarView()?.setOnClickListener(::onAvatarClicked)
        }
        v.settingsView()?.setOnClickListener(::openAccountSettings)

        if (hideMemberFields) {
            v.nicknameView().visibility = View.GONE
            v.uidView().visibility = View.GONE
            v.iconView()?.visibility = View.GONE
            v.settingsView()?.visibility = View.GONE
        }

        // Fills the views from the current config at once, before the first resumed refresh
        // completes.
        updateLoginState()
        bindUserInfoViews()

        // 每次回到前台时刷新用户信息
        repeatJob = scope.launch {
            try {
                // Runs the block each time the activity reaches RESUMED and cancels it when the
                // activity drops below that state; loadUserInfo launches its own coroutine in
                // scope, so a query in flight outlives a pause.
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    ensureActive()
                    loadUserInfo()
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the resume loop when the observed owner, fragment view or activity, is destroyed.
        repeatJob.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Each call starts a new query that is not awaited, so repeated resumes can overlap.
     */
    fun loadUserInfo() {
        scope.launch { queryUserInfoSuspend() }
    }

    /**
     * Runs on Main and suspends until accountViewModel.logout invokes its callback, then updates
     * the login texts, then waits the same way for logoutWhenInvalid before rebinding the titles;
     * if a callback never fires, the coroutine stays suspended until scope is cancelled.
     */
    suspend fun queryUserInfoSuspend() = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine {
            accountViewModel.logout {
                it.resume(Unit)
            }
        }
        updateLoginState()
        suspendCancellableCoroutine {
            accountViewModel.logoutWhenInvalid {
                it.resume(Unit)
            }
        }
        bindUserInfoViews()
    }

    fun bindUserInfoViews() {
        userInfoView.titleView().text = resolveMineString(AppConfig2.getFirstKey(), AppConfig2.getFirstDefault())
        userInfoView.subtitleView().text = resolveMineString(AppConfig2.getSecondKey(), AppConfig2.getSecondDefault())
        userInfoView.badgeView().text = resolveMineString(AppConfig2.getThirdKey(), AppConfig2.getThirdDefault())
    }

    fun updateLoginState() {
        // Hidden fields were set GONE in bindUserInfoView, so their text is left untouched.
        if (hideMemberFields) return

        // For example, with a token, an empty nickname and uid "42", the nickname shows the
        // no-login string and the uid view shows "uid: 42"; with no token, both views show the
        // login prompts.
        if (AppConfig2.getToken().isNullOrEmpty()) {
            userInfoView.nicknameView().text = activity.getString(R.string.bgas_no_login)
            userInfoView.uidView().text = activity.getString(R.string.bgas_please_login)
        } else {
            if (!AppConfig2.getNickname().isNullOrEmpty()) {
                userInfoView.nicknameView().text = AppConfig2.getNickname()
            } else {
                userInfoView.nicknameView().text = activity.getString(R.string.bgas_no_login)
            }
            if (AppConfig2.getUid().isNullOrEmpty()) {
                userInfoView.uidView().text = ""
            } else {
                userInfoView.uidView().text = "uid: ${AppConfig2.getUid()}"
            }
        }
    }
}
