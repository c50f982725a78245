/*
 * Runs account operations from AccountService on IO coroutines and hands each outcome back to the
 * caller through a callback on the main thread. Most operations go through launchAction, which
 * reduces a ResultModel to a success flag and a message. The loginType field is shared state: the
 * useLoginMode methods, smsLogin and tokenLogin write it, and getLoginStatus, onActivityResult,
 * phoneCodeLogin and tokenVerify read it. bindToActivity initialises the repository with an
 * activity and releases it when that activity is destroyed. An AccountUiState snapshot is built at
 * construction from stored config and string resources.
 */
package com.ralbenex.accountservices.logic.viewmodel

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AppConfigHolder
import account.session.AccountService
import com.ralbenex.accountservices.logic.MemDataStore
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.moudle.ResultModel
import app.config.AppConfig2
import uistate.AccountUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AccountViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {
    val loadingLiveData = MutableLiveData(false)
    var mobileCode = ""
    /**
     * The value -1 is set by smsLogin and tokenLogin, and 0 to 3 by the matching useLoginMode
     * method. Those writes happen inside the launched coroutine, so a read made just after one of
     * those calls returns may still see the previous value.
     */
    var loginType = -1

    /**
     * Taken once from the singleton, so every method here and bindToActivity act on the same
     * service instance.
     */
    private val repository = AccountService.getInstance()

    /**
     * Evaluated once while the view model is constructed; createUiState can call getApplication
     * here because the AndroidViewModel constructor has already stored the application. Nothing in
     * this class emits a new value afterwards.
     */
    private val mutableUserFlow = MutableStateFlow(createUiState())
    val userFlow: StateFlow<AccountUiState> = mutableUserFlow.asStateFlow()

    private val mutableLoadingFlow = MutableStateFlow(false)
    val loadingFlow = mutableLoadingFlow.asStateFlow()

    /**
     * The result counts as success only when it is non-null and its code is 0, and its data is
     * passed on either way. For example, code 0 gives (true, data), code 1 gives (false, data),
     * and a null result gives (false, null).
     */
    fun fetchBindInfo(onResult: (Boolean, Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val bindInfo = repository.loadGoodsList()
            withContext(Dispatchers.Main) {
                if (bindInfo != null) {
                    onResult(bindInfo.code == 0, bindInfo.data)
                } else {
                    onResult(false, null)
                }

            }
        }

    }

    /**
     * The five send-code methods differ only in the integer passed as the first argument to
     * sendCode. Each defaults mobileCode to "86".
     */
    fun getVerificationCodeForRegister(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.sendCode(5, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForResetPsd(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.sendCode(3, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForBindPhoneAndLogin(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.sendCode(6, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForUpdatePhone(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.sendCode(4, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForBindPhone(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.sendCode(2, account, mobileCode) },
            onResult = onResult
        )
    }

    /**
     * Calls the repository directly instead of launchAction because the callback also needs the
     * result's code. The login is chosen by the current loginType, so a useLoginMode call should
     * come first.
     */
    fun getLoginStatus(onResult: (Boolean, String, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val sessionResult = repository.loginByTag(loginType)
            withContext(Dispatchers.Main) {
                onResult(sessionResult.ifSuccess, sessionResult.message, sessionResult.code)
            }
        }
    }

    fun loginWithPassword(
        phoneNumber: String,
        password: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.loginWithPassword(phoneNumber, password, mobileCode) },
            onResult = onResult
        )
    }

    fun loginWithVerificationCode(
        phoneNumber: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        // Only phoneNumber, verificationCode and mobileCode are passed, so login must supply
        // defaults for its other parameters.
        launchAction(
            action = { repository.login(phoneNumber, verificationCode, mobileCode = mobileCode) },
            onResult = onResult
        )
    }

    /**
     * Makes the same repository call as tokenLogin but leaves loginType unchanged, where
     * tokenLogin first resets it to -1.
     */
    fun loginWithToken(token: String, onResult: (Boolean, String?) -> Unit) {
        launchAction(
            action = { repository.login(s3 = token) },
            onResult = onResult
        )
    }

    /**
     * Calls repository.logout and clears MemDataStore even when the logout fails. The callback
     * reports the logout's ResultModel.
     */
    fun fetchUserInfo(onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = {
                val result = repository.logout()
                MemDataStore.clear()
                result
            },
            onResult = onResult
        )
    }

    /**
     * Passes the current loginType so the repository can route the activity result to the login
     * mode chosen last.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        repository.onActivityResult(loginType, requestCode, resultCode, data)
    }

    /**
     * Only calls syncSession and ignores any result, so the callback receives no status.
     */
    fun logout(onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.syncSession()
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    fun logoutWhenInvalid(onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only an invalid session is refreshed; the in-memory store is cleared after it.
            if (!AppConfigHolder.getInstance().isLoggedIn()) {
                repository.refreshSession()
                MemDataStore.clear()
            }
            // Runs whether or not a refresh happened, so callers cannot tell from the callback
            // which branch ran.
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    /**
     * Suspends on the caller's dispatcher rather than switching to IO.
     */
    suspend fun awaitInit() {
        repository.refreshSession()
    }

    fun register(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = { repository.register(phoneNumber, password, verificationCode, mobileCode) },
            onResult = onResult
        )
    }

    fun resetPassword(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(
            action = {
                repository.resetPassword(phoneNumber, password, verificationCode, mobileCode)
            },
            onResult = onResult
        )
    }

    /**
     * Reports refreshSession's result. Unlike logoutWhenInvalid, it does not check the login state
     * and does not clear MemDataStore.
     */
    fun clearSession(onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = { repository.refreshSession() },
            onResult = onResult
        )
    }

    /**
     * apply returns the same ResultModel, so the callback reports deregister's outcome. The
     * AppConfig2 cache is cleared only when that outcome is a success.
     */
    fun refreshAccount(onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = { repository.deregister().apply { if (ifSuccess) AppConfig2.clearCache() } },
            onResult = onResult
        )
    }

    /**
     * mobileCode is the first parameter and has a default, so callers relying on that default must
     * pass mobile, code and onResult by name.
     */
    fun updateBindPhone(
        mobileCode: String = "86",
        mobile: String,
        code: String,
        onResult: (Boolean, String) -> Unit
    ) {
        launchAction(action = {
            repository.bindPhone(mobileCode, mobile, code, true)
        }, onResult = onResult)
    }

    /**
     * Should run before the repository is used with an activity. Each call adds a new observer,
     * and only onDestroy does any work. releaseResources also calls release, so the repository can
     * be released by either path.
     */
    fun bindToActivity(activity: ComponentActivity) {
        repository.init(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                repository.release()
            }
        })
    }

//region login

    fun useLoginMode0(onResult: (Boolean, String) -> Unit) {
        // The login mode is recorded before bindThirdParty starts. Later steps such as
        // onActivityResult and phoneCodeLogin then use the same mode.
        launchAction(action = {
            loginType = 0
            repository.bindThirdParty(0)
        }, onResult = onResult)
    }

    fun useLoginMode1(onResult: (Boolean, String) -> Unit) {
        launchAction(action = {
            loginType = 1
            repository.bindThirdParty(1)
        }, onResult = onResult)
    }

    fun useLoginMode2(onResult: (Boolean, String) -> Unit) {
        launchAction(action = {
            loginType = 2
            repository.bindThirdParty(2)
        }, onResult = onResult)
    }

    fun useLoginMode3(onResult: (Boolean, String) -> Unit) {
        launchAction(action = {
            loginType = 3
            repository.bindThirdParty(3)
        }, onResult = onResult)
    }

    /**
     * Resets loginType to -1 and omits mobileCode, so login's own default country code applies
     * instead of "86".
     */
    fun smsLogin(phoneNumber: String, verificationCode: String, onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = {
                loginType = -1
                repository.login(phoneNumber, verificationCode)
            },
            onResult = onResult
        )
    }

    fun tokenLogin(token: String, onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = {
                loginType = -1
                repository.login(s3 = token)
            },
            onResult = onResult
        )
    }

    /**
     * Does not set loginType; it reuses whatever value the last mode selection left, which starts
     * at -1.
     */
    fun phoneCodeLogin(phoneNumber: String, verificationCode: String, onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = {
                repository.loginWithPlatform(loginType, phoneNumber, verificationCode)
            },
            onResult = onResult
        )
    }

    fun tokenVerify(token: String, onResult: (Boolean, String) -> Unit) {
        launchAction(
            action = {
                repository.loginWithPlatform(loginType, p3 = token)
            },
            onResult = onResult
        )
    }

    /**
     * A null or empty cached token counts as logged out. With no token, the name comes from
     * bgas_no_login and the subtitle from bgas_please_login. With a token and an empty nickname,
     * the name falls back to the same logged-out text. A uid of "42" gives the subtitle "uid: 42",
     * and an empty uid gives "".
     */
    private fun createUiState(): AccountUiState {
        val appContext = getApplication<Application>()
        val config = AppConfigHolder.getInstance()
        val debug = config.isDebug()
        val cachedToken = AppConfig2.getToken()
        val isOffline = cachedToken.isNullOrEmpty()
        val loggedIn = !isOffline
        val offlineText = appContext.getString(R.string.bgas_no_login)
        val displayName = if (isOffline) offlineText else AppConfig2.getNickname().orEmpty().ifEmpty { offlineText }
        val displaySubtitle = if (isOffline) {
            appContext.getString(R.string.bgas_please_login)
        } else {
            val uid = AppConfig2.getUid().orEmpty()
            if (uid.isEmpty()) "" else "uid: $uid"
        }
        // Each action title comes from a configured key, falling back to the configured default
        // text (see resolveLocalizedString).
        val firstActionTitle = resolveLocalizedString(
            application = appContext,
            key = AppConfig2.getFirstKey(),
            fallback = AppConfig2.getFirstDefault()
        )
        val secondActionTitle = resolveLocalizedString(
            application = appContext,
            key = AppConfig2.getSecondKey(),
            fallback = AppConfig2.getSecondDefault()
        )
        val thirdActionTitle = resolveLocalizedString(
            application = appContext,
            key = AppConfig2.getThirdKey(),
            fallback = AppConfig2.getThirdDefault()
        )
        return AccountUiState(
            isLoggedIn = loggedIn,
            debug = debug,
            displayName = displayName,
            displaySubtitle = displaySubtitle,
            firstActionTitle = firstActionTitle,
            secondActionTitle = secondActionTitle,
            thirdActionTitle = thirdActionTitle
        )
    }

    fun releaseResources() {
        repository.release()
    }

    /**
     * Looks up the string resource named account_services_mine_ plus the key, so a key of "vip"
     * looks for account_services_mine_vip. A resId of 0 means no such resource exists. A null or
     * empty key, a missing resource or any thrown exception all give the fallback, or "" when the
     * fallback is null.
     */
    private fun resolveLocalizedString(application: Application, key: String?, fallback: String?): String {
        if (key.isNullOrEmpty()) {
            return fallback ?: ""
        }
        return try {
            val resId = application.resources.getIdentifier(
                "account_services_mine_$key",
                "string",
                application.packageName
            )
            if (resId != 0) application.getString(resId) else fallback ?: ""
        } catch (_: Exception) {
            fallback ?: ""
        }
    }

    /**
     * Runs the action on IO and then posts ifSuccess and message to the main thread. An exception
     * from the action is not caught here, so onResult is not called. If viewModelScope is
     * cancelled when the view model is cleared, any pending callback is skipped.
     */
    fun launchAction(
        action: suspend () -> ResultModel,
        onResult: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = action()
            withContext(Dispatchers.Main) {
                onResult(result.ifSuccess, result.message)
            }
        }
    }
}
