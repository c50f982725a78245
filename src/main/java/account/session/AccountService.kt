/*
 * Acts as one shared front for account work. Most calls, such as phone login, registration,
 * binding, logout and record loading, are passed on to an AccountHub. User info and bind info go
 * straight to WxApiClient and are skipped when AppConfig2 holds no token. The only instance comes
 * from getInstance, and init and release attach an activity to the hub or detach all of them.
 * Platform-specific flows, activity results among them, go to the ModuleHandler the hub returns
 * for a platform number.
 */
package account.session

import android.app.Activity
import android.content.Intent

import androidx.activity.ComponentActivity

import accountservices.network.WxApiClient

import app.account.AppConfigHolder

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.BindModel

import app.config.AppConfig2


import app.log.Logger
import app.util.ServiceLoaderUtils

class AccountService private constructor() {
    /**
     * Built once in the initializer and shared by every call that passes work on, so all users of
     * the singleton reach the same hub.
     */
    var repository: AccountHub

    init {
        // Resolves the provider registered with the service loader before the hub is created
        ServiceLoaderUtils.load(AccountProvider::class.java).firstOrNull()
        repository = AccountHub()
    }

    fun init(activity: ComponentActivity) {
        repository.attach(activity)
    }

    fun release() {
        repository.detachAll()
    }

    fun purchase(activity: Activity, productId: String) {
        // Do nothing
    }

    /**
     * Results for a platform with no registered handler are dropped without error, because the
     * safe call skips dispatch when findHandler returns null.
     */
    fun onActivityResult(platform: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        getPlatformHandler(platform)?.onActivityResult(requestCode, resultCode, data)
    }

    fun getPlatformHandler(type: Int): ModuleHandler? {
        return repository.findHandler(type)
    }

    /**
     * Null arguments become empty strings first, so unbindAccount always receives four non-null
     * values.
     */
    suspend fun verify(s: String?, s1: String?, s2: String?, s3: String?): Any? {
        return repository.unbindAccount(s.orEmpty(), s1.orEmpty(), s2.orEmpty(), s3.orEmpty())
    }

    suspend fun bind(s: String?, s1: String?, s2: String?, s3: String?): Any? {
        return repository.bindAccount(s.orEmpty(), s1.orEmpty(), s2.orEmpty(), s3.orEmpty())
    }

    /**
     * The hub takes mobileCode first, so the arguments are reordered here: register(phone,
     * password, code, "86") calls the hub with ("86", phone, password, code). resetPassword and
     * loginWithPassword reorder in the same way.
     */
    suspend fun register(phone: String, password: String, code: String, mobileCode: String): ResultModel {
        return repository.register(mobileCode, phone, password, code)
    }

    suspend fun resetPassword(phone: String, password: String, code: String, mobileCode: String): ResultModel {
        return repository.resetPassword(mobileCode, phone, password, code)
    }

    suspend fun sendCode(type: Int, phone: String, mobileCode: String) = repository.sendCode(type, phone, mobileCode)

    suspend fun loginWithPassword(phone: String, password: String, mobileCode: String) =
        repository.loginWithPassword(mobileCode, phone, password)

    suspend fun bindPhone(mobileCode: String, phone: String, code: String, update: Boolean) =
        repository.bindPhone(mobileCode, phone, code, update)

    suspend fun deregister() = repository.deregister()

    // Always answers with the default failure model once the hub call is done
    suspend fun skip(): ResultModel {
        repository.skip()
        return ResultModel.failure()
    }

    /**
     * The hub is asked for session status only while AppConfigHolder reports a login; otherwise
     * the default failure model comes back with no hub call.
     */
    suspend fun getInfo(): Any? {
        if (AppConfigHolder.getInstance().isLoggedIn()) {
            return repository.getSessionStatus()
        }
        return ResultModel.failure()
    }

    suspend fun updateUserInfo(s: String?, s1: String?, s2: String?): BaseModel? {
        if (AppConfig2.getToken() == null) return null // if token is null -> fail

        return WxApiClient.postUserInfo(s, s1, s2).getOrNull()
    }

    /**
     * A tag that is null or not an integer, such as "abc", is sent as -1, while "7" is sent as 7.
     */
    suspend fun query(s: String?): Any? {
        return repository.queryByTag(s?.toIntOrNull() ?: -1)
    }

    suspend fun validateToken(): Any? {
        return null
    }

    suspend fun checkLogin(): Any? {
        return null
    }

    suspend fun loadGoodsList(): BindModel? {
        if (AppConfig2.getToken() == null) return null

        return WxApiClient.getBindInfo().getOrNull()
    }

    /**
     * The hub result is cast to ResultModel, and its ifSuccess flag picks the message and the
     * success field; the code field is "1" either way.
     */
    suspend fun logout(): ResultModel {
        val result = repository.logout()
        return ResultModel(
            "1",
            if ((result as ResultModel).ifSuccess) "退出登录成功" else "退出登录失败",
            result.ifSuccess
        ) // logout success or fail message
    }

    /**
     * The hub sync is skipped when the token is null, empty or only whitespace, which is stricter
     * than the null-only check in updateUserInfo.
     */
    suspend fun syncSession() {
        AppConfigHolder.getInstance().isLoggedIn()
        val token = AppConfig2.getToken()
        if (!token.isNullOrBlank()) {
            repository.syncSession()
        }
    }

    suspend fun refreshSession(): ResultModel {
        AppConfigHolder.getInstance().isLoggedIn()
        return repository.refreshSession()
    }

    suspend fun getRecords(): List<*> {
        return repository.loadRecords()
    }

    suspend fun getAllRecords(): List<*> {
        val localRecords: List<*>? = null
        val records = repository.loadRecords()
        return if (localRecords != null) localRecords + records else records
    }

    suspend fun getLocalRecords(): List<*> {
        return emptyList<Any>()
    }

    /**
     * A non-null s3 takes priority and logs in through loginByPhone. Otherwise both s1 and s2 must
     * be present, and mobileCode defaults to "86".
     */
    suspend fun login(s1: String? = null, s2: String? = null, s3: String? = null, mobileCode: String = "86"): ResultModel {
        if (s3 != null) {
            return repository.loginByPhone(s3)
        }
        if (s1 == null) {
            return ResultModel.failure()
        }
        if (s2 == null) {
            return ResultModel.failure()
        }
        return repository.loginWithCredentials(mobileCode, s1, s2)
    }

    /**
     * Returns a failure early when no handler exists for p. A non-null p3 selects loginWithCode;
     * otherwise p1 and p2 go to loginWithCredentials even if null.
     */
    suspend fun loginWithPlatform(p: Int, p1: String? = null, p2: String? = null, p3: String? = null): ResultModel {
        val handler = getPlatformHandler(p) ?: return ResultModel.failure()
        if (p3 != null) {
            return handler.loginWithCode(p3)
        }
        return handler.loginWithCredentials(p1, p2)
    }

    suspend fun platformLogin(type: Int, s1: String?, s2: String?): Any? {
        // The platform number reaches the hub as its decimal string, so 2 becomes "2".
        return repository.loginWithOauth(s1.orEmpty(), s2.orEmpty(), type.toString())
    }

    suspend fun loginByTag(tag: Int): ResultModel {
        Logger.log("login: $tag")
        // Any hub result that is not a ResultModel, null included, is replaced by the default
        // failure model.
        return repository.requestByTag(tag) as? ResultModel ?: ResultModel.failure()
    }

    suspend fun bindThirdParty(p: Int): ResultModel {
        Logger.log("bindThirdPart!!! tag:$p")
        return repository.queryByTag(p) as? ResultModel ?: ResultModel.failure()
    }

    companion object {
        @Volatile
        private var instance: AccountService? = null

        @JvmStatic
        fun getInstance(): AccountService {
            // Double-checked locking: the volatile read avoids the lock once the instance exists,
            // and the second check inside the lock stops two threads from each building one.
            return instance ?: synchronized(AccountService::class.java) {
                instance ?: AccountService().also { instance = it }
            }
        }
    }
}
