/*
 * Wraps the device API, and the session API for codes, in suspend calls that go through the
 * inherited request helper and cast its result. Writes pass true for retry. sync and status hit
 * the same member endpoint but differ in retry. Only refresh touches local state, and the
 * unsupported calls fail at once without a request.
 */
package accountservices.network

import app.config.AppConfig2
import app.error.ApiException
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.MemberModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * The signed-in account's calls: user info, membership status, codes, phone and bindings.
 */
@Suppress("UNCHECKED_CAST")
internal object WxApiClient : NetworkErrorHandler() {

    /**
     * A getter, so each call fetches the API from ServerV2API anew.
     */
    private val api get() = ServerV2API.getDeviceApi()

    /** 同步会员状态 */
    suspend fun sync() = request(api.getMemberStatus(), false) as Result<MemberModel>

    /** 刷新用户信息，保存时保留当前 token */
    suspend fun refresh(): Result<UserInfoModel> {
        val result = request(api.getUserInfo(), false) as Result<UserInfoModel>
        // Only a successful answer with data is stored; a failure or null data leaves the saved
        // data as it was.
        result.getOrNull()?.data?.let { data ->
            AppConfig2.getToken()?.let { data.addProperty("token", it) }
            AppConfig2.saveData(data)
        }
        return result
    }

    suspend fun status() = request(api.getMemberStatus(), true) as Result<MemberModel>

    /**
     * Codes go through the session API, not the device API, with the channel fixed to mobile and
     * the region passed as mobileCode.
     */
    suspend fun sendVerifyCode(type: Int, phone: String, region: String) =
        request(ServerV2API.getSessionApi().sendCode("mobile", mobileCode = region, mobile = phone, sendType = type), true) as Result<BaseModel>

    /** 绑定手机号 */
    suspend fun bindPhone(region: String, phone: String, code: String) =
        request(api.bind("mobile", code, region, phone), true) as Result<BaseModel>

    /** 更换手机号 */
    suspend fun modifyPhone(region: String, phone: String, code: String) =
        request(api.modifyLocalAccount("mobile", code, region, phone), true) as Result<BaseModel>

    suspend fun resetPassword(region: String, phone: String, code: String, password: String) =
        request(api.resetPwd("mobile", code, region, phone, password = password), true) as Result<BaseModel>

    /** 绑定微信：带上授权拿到的 accessToken、头像和昵称 */
    suspend fun bindWechat(
        platform: String, openId: String, unionId: String, accessToken: String?, avatarUrl: String?, nickName: String?
    ) = request(
        api.bind(platform, openId = openId, unionId = unionId, accessToken = accessToken, userAvatar = avatarUrl, userName = nickName), true
    ) as Result<BaseModel>

    suspend fun getBindInfo() = request(api.getAuthInfo(), false) as Result<BindModel>

    suspend fun deregister() = request(api.deregister(), true) as Result<BaseModel>

    // The account API has no call for these.
    fun verify(phone: String, code: String): Result<BaseModel> = unsupported()

    fun unbind(platform: String, openId: String, nickname: String, unionId: String): Result<BaseModel> = unsupported()

    fun postUserInfo(s: String?, s1: String?, s2: String?): Result<BaseModel> = unsupported()

    /**
     * Shared with ProfileRepository; the ApiException carries code -1, so HandlerLookup.failure
     * shows "-1" with this message.
     */
    fun unsupported(): Result<BaseModel> = Result.failure(ApiException(-1, "not supported by the account API"))
}
