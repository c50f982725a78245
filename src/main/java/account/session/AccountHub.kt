/*
 * Account operations are gathered behind one object: pluggable ModuleHandler instances found
 * through ServiceLoaderUtils, plus direct calls to the login, profile, binding and code
 * repositories. Handlers are stored by tag, each gets attach and detach in turn, and request and
 * query calls are routed to them through HandlerLookup. Login-style calls share one path: a
 * repository returns a result, a non-null model has its data saved into AppConfig2 and is wrapped
 * by ResultModel.from, and anything else goes to HandlerLookup.failure. Whether AppConfig2 holds a
 * token decides if sync, record loading, refresh and status reach the network.
 */
package account.session

import android.util.SparseArray
import androidx.activity.ComponentActivity
import accountservices.network.BindingRepository
import accountservices.network.OrderRepository
import accountservices.network.ProfileRepository
import accountservices.network.SmsCodeRepository
import accountservices.network.WxApiClient
import accountservices.network.WxApiLoader
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.RecordData
import app.config.AppConfig2
import kotlinx.coroutines.withContext
import app.util.ServiceLoaderUtils
import kotlinx.coroutines.Dispatchers

class AccountHub {

    /**
     * Handlers are keyed by their tag, and put replaces any earlier entry, so when two loaded
     * handlers share a tag only the last one loaded is kept.
     */
    val handlers = SparseArray<ModuleHandler>()

    init {
        // Loading happens once, at construction, so handlers added later are never seen by this
        // instance.
        ServiceLoaderUtils.load(ModuleHandler::class.java).forEach {
            handlers.put(it.tag, it)
        }
    }

    /**
     * Handlers are visited by index, and SparseArray keeps its keys sorted, so attach runs in
     * ascending tag order; detachAll uses the same order.
     */
    fun attach(activity: ComponentActivity) {
        for (i in 0 until handlers.size()) {
            handlers.valueAt(i).attach(activity)
        }
    }

    fun findHandler(tag: Int): ModuleHandler? = HandlerLookup.find(handlers, tag)

    suspend fun requestByTag(tag: Int): Any? {
        // The elvis operator covers two cases: no handler for the tag, and a handler whose request
        // returns null. Both give ResultModel.failure().
        return HandlerLookup.find(handlers, tag)?.request() ?: ResultModel.failure()
    }

    suspend fun queryByTag(tag: Int): Any? = HandlerLookup.find(handlers, tag)?.query() ?: ResultModel.failure()

    suspend fun loginByPhone(phone: String): ResultModel {
        // Data is saved only when the call succeeded and produced a model. A model with null data
        // is still returned as a success wrapper, but nothing is stored.
        val result = WxApiLoader.phoneLogin(phone)
        if (result.isSuccess) {
            val model = result.getOrNull()
            if (model != null) {
                model.data?.let { AppConfig2.saveData(it) }
                return ResultModel.from(model)
            }
        }
        return HandlerLookup.failure(result)
    }

    suspend fun loginWithCredentials(
        region: String,
        phone: String,
        code: String
    ): ResultModel {
        val result = SmsCodeRepository.loginWithSms(
            code,
            region,
            phone
        )
        if (result.isSuccess) {
            val model = result.getOrNull()
            if (model != null) {
                model.data?.let { AppConfig2.saveData(it) }
                return ResultModel.from(model)
            }
        }
        return HandlerLookup.failure(result)
    }

    suspend fun loginWithOauth(
        openId: String,
        unionId: String,
        unionType: String
    ): ResultModel {
        val result = WxApiLoader.oauthLogin(unionType, openId, unionId)
        if (result.isSuccess) {
            val model = result.getOrNull()
            if (model != null) {
                model.data?.let { AppConfig2.saveData(it) }
                return ResultModel.from(model)
            }
        }
        return HandlerLookup.failure(result)
    }

    suspend fun logout(): Any? {
        // Logging out only clears local config; no server call is made here.
        AppConfig2.clear()
        return ResultModel.success()
    }

    suspend fun syncSession() {
        // With no stored token this returns without doing anything, so callers get no signal that
        // nothing was synced.
        if (AppConfig2.getToken() != null) {
            WxApiClient.sync()
        }
    }

    fun detachAll() {
        for (i in 0 until handlers.size()) {
            handlers.valueAt(i).detach()
        }
    }

    suspend fun loadRecords(): List<RecordData> {
        return if (AppConfig2.getToken() != null) {
            withContext(Dispatchers.IO) {
                // The fetch runs on the IO dispatcher. A failed call and a response with null data
                // both become an empty list, just as a missing token does.
                OrderRepository.fetchRecords(false).getOrNull()?.data ?: emptyList()
            }
        } else {
            emptyList()
        }
    }

    suspend fun refreshSession(): ResultModel {
        if (AppConfig2.getToken() != null) {
            val result = WxApiClient.refresh()
            // A null model, whether from a failed call or not, falls through to
            // HandlerLookup.failure with the raw result.
            return result.getOrNull()?.let { ResultModel.from(it) } ?: HandlerLookup.failure(result)
        }
        return ResultModel.failure()
    }

    suspend fun bindAccount(
        openId: String,
        unionId: String,
        nickname: String,
        platform: String
    ): Any? {
        val result = BindingRepository.bind(
            platform,
            openId,
            nickname,
            unionId
        )
        // On failure getOrNull gives null, so ResultModel.from receives null here instead of going
        // through HandlerLookup.failure; unbindAccount, getSessionStatus and updateProfile work
        // the same way.
        return ResultModel.from(result.getOrNull())
    }

    suspend fun unbindAccount(
        openId: String,
        unionId: String,
        nickname: String,
        platform: String
    ): Any? {
        val result = WxApiClient.unbind(
            platform,
            openId,
            nickname,
            unionId
        )
        return ResultModel.from(result.getOrNull())
    }

    suspend fun sendCode(
        type: Int,
        phone: String,
        region: String
    ): ResultModel {
        val result = WxApiClient.sendVerifyCode(
            type,
            phone = phone,
            region = region
        )
        // Past this elvis the model is non-null. Code 0 maps to a plain success, and any other
        // code returns the server model wrapped.
        val model = result.getOrNull() ?: return HandlerLookup.failure(result)
        return if (model?.code == 0) ResultModel.success() else ResultModel.from(model)
    }

    suspend fun verifyCode(
        phone: String,
        code: String
    ): Any? {
        val result = WxApiClient.verify(
            phone = phone,
            code = code
        )
        val model = result.getOrNull()
        // Nothing short-circuits here: a failed call gives a null model, the code check fails, and
        // ResultModel.from(null) is returned.
        return if (model?.code == 0) ResultModel.success() else ResultModel.from(model)
    }

    suspend fun getSessionStatus(): Any? {
        // Without a token this fails at once, with no network call.
        if (AppConfig2.getToken() == null) return ResultModel.failure()
        val result = WxApiClient.status()
        val model = result.getOrNull()
        return ResultModel.from(model)
    }

    suspend fun updateProfile(
        displayName: String,
        type: Int,
        biography: String
    ): Any? {
        val result = ProfileRepository.update(
            biography,
            displayName,
            type
        )
        val model = result.getOrNull()
        return ResultModel.from(model)
    }

    suspend fun loginWithPassword(region: String, phone: String, password: String): ResultModel {
        val result = SmsCodeRepository.loginWithPassword(region, phone, password)
        // A non-null model only comes from a successful result, so this covers the isSuccess check
        // that the earlier login methods make.
        result.getOrNull()?.let { model ->
            model.data?.let { AppConfig2.saveData(it) }
            return ResultModel.from(model)
        }
        return HandlerLookup.failure(result)
    }

    suspend fun register(region: String, phone: String, password: String, code: String): ResultModel {
        val result = WxApiLoader.register(region, phone, password, code)
        result.getOrNull()?.let { model ->
            model.data?.let { AppConfig2.saveData(it) }
            return ResultModel.from(model)
        }
        return HandlerLookup.failure(result)
    }

    suspend fun resetPassword(region: String, phone: String, password: String, code: String): ResultModel {
        val result = WxApiClient.resetPassword(region, phone, code, password)
        return result.getOrNull()?.let { ResultModel.from(it) } ?: HandlerLookup.failure(result)
    }

    suspend fun bindPhone(region: String, phone: String, code: String, update: Boolean): ResultModel {
        // The update flag chooses between changing an existing phone with modifyPhone and
        // attaching a new one with bindPhone.
        val result = if (update) WxApiClient.modifyPhone(region, phone, code) else WxApiClient.bindPhone(region, phone, code)
        return result.getOrNull()?.let { ResultModel.from(it) } ?: HandlerLookup.failure(result)
    }

    suspend fun deregister(): ResultModel {
        val result = WxApiClient.deregister()
        return result.getOrNull()?.let { ResultModel.from(it) } ?: HandlerLookup.failure(result)
    }

    /**
     * The body is empty, so calling it returns at once without suspending or changing state.
     */
    suspend fun skip() {
    }
}
