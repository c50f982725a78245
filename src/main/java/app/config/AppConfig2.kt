package app.config

import android.annotation.SuppressLint
import android.provider.Settings
import app.storage.MmkvRegistry
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONObject

/**
 * The signed-in user and session (token, user info), the device ids and the launch count, kept in
 * MMKV.
 */
object AppConfig2 {
    private var storage: MmkvRegistry? = null
    private val kv get() = (storage ?: MmkvRegistry().also { storage = it }).mmkv

    fun setStorage(registry: MmkvRegistry) {
        storage = registry
    }

    var accountType: Int
        get() = kv.decodeInt("account_type", 0)
        set(value) { kv.encode("account_type", value) }

    var deviceModel: String?
        @JvmName("deviceModel") get() = kv.decodeString("device_model")
        set(value) { kv.encode("device_model", value) }

    /** Launches of the app, counted by BaseApp. */
    var enterCount: Int
        get() = kv.decodeInt("enter_count", 0)
        set(value) { kv.encode("enter_count", value) }

    var isTrial: Boolean?
        get() = kv.decodeBool("is_trial", false)
        set(value) { kv.encode("is_trial", value == true) }

    var loginToken: String?
        get() = kv.decodeString("token")
        set(value) { kv.encode("token", value) }

    /** Apps may no longer read the MAC address; Android answers this fixed value. */
    val macAddress: String @JvmName("macAddress") get() = "02:00:00:00:00:00"

    val androidId: String?
        @SuppressLint("HardwareIds") @JvmName("androidId")
        get() = Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)

    fun getDeviceModel() = deviceModel

    fun getMacAddress() = macAddress

    fun getAndroidId() = androidId

    fun getAaid(): String = kv.decodeString("aaid") ?: java.util.UUID.randomUUID().toString().also { kv.encode("aaid", it) }

    fun getLaunchCount() = enterCount

    fun getToken() = loginToken

    fun getAccountToken() = loginToken

    fun saveToken(token: String) {
        loginToken = token
    }

    /** The user info as the server sent it (JSON), null when nobody is signed in. */
    fun getUserInfo(): String? = kv.decodeString("user_info")

    private fun userField(vararg names: String): String? =
        getUserInfo()?.let { JSONObject(it) }?.let { json -> names.firstOrNull { json.has(it) }?.let { json.optString(it) } }

    fun getUid() = userField("uid", "userId")

    fun getNickname() = userField("nickname", "nickName")

    fun getAvatarUrl() = userField("avatarUrl", "avatar", "headImg")

    fun isAliSubActive() = userField("aliSubActive") == "true"

    /** Stores the signed-in user; its token, when it has one, becomes the session token. */
    fun saveData(data: Any) {
        val json = GsonUtils.toJson(data)
        kv.encode("user_info", json)
        JSONObject(json).optString("token").takeIf { it.isNotEmpty() }?.let { saveToken(it) }
    }

    /** Signs out: drops the user and the session token. */
    fun clear() {
        kv.encode("user_info", null as String?)
        kv.encode("token", null as String?)
        isTrial = false
    }

    /** The account header's three entries: a key of string account_services_mine_<key>, or the text used without one. */
    fun getFirstKey(): String? = kv.decodeString("first_key")
    fun getFirstDefault(): String? = kv.decodeString("first_default")
    fun getSecondKey(): String? = kv.decodeString("second_key")
    fun getSecondDefault(): String? = kv.decodeString("second_default")
    fun getThirdKey(): String? = kv.decodeString("third_key")
    fun getThirdDefault(): String? = kv.decodeString("third_default")

    fun clearCache() = clear()

    fun handleAccountError() = clear()
}
