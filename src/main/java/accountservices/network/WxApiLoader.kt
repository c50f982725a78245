/*
 * Sends sign-up-or-login requests to the payment API's registerAndLogin and chooses the login type
 * per call. That type is mobileToken for the one-key token, mobile for phone registration, or the
 * given third-party type. Only loginWithWechat saves the session and turns a failure into a model.
 */
package accountservices.network

import app.config.AppConfig2
import app.error.ApiException
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * Sign-in without a password: the carrier's one-key token, or a third-party account.
 */
@Suppress("UNCHECKED_CAST")
internal object WxApiLoader : NetworkErrorHandler() {

    suspend fun phoneLogin(mobileToken: String) =
        request(ServerV2API.getPaymentApi().registerAndLogin("mobileToken", mobileToken = mobileToken), true) as Result<LoginModel>

    /**
     * Token, avatar and name default to null, so callers may pass only the type and ids.
     */
    suspend fun oauthLogin(
        type: String, openId: String, unionId: String, accessToken: String? = null, avatarUrl: String? = null, nickName: String? = null
    ) = request(
        ServerV2API.getPaymentApi().registerAndLogin(
            type, openId = openId, unionId = unionId, accessToken = accessToken, userAvatar = avatarUrl, userName = nickName
        ), true
    ) as Result<LoginModel>

    /**
     * 微信登录：带上授权拿到的 accessToken、头像和昵称；登录成功即保存会话。服务器的其他回答（如 2201
     * 请先绑定手机号）以其 code 和 msg 交给调用方。
     */
    suspend fun loginWithWechat(
        platform: String, openId: String, unionId: String, accessToken: String, avatarUrl: String?, nickName: String?
    ) = oauthLogin(platform, openId, unionId, accessToken, avatarUrl, nickName)
        .onSuccess { model -> model.data?.let { AppConfig2.saveData(it) } }
        .recover { e -> LoginModel().apply { code = (e as ApiException).errCode; msg = e.errMsg } }

    /**
     * Passes the code before region and phone, the same order bindPhone uses on the device API.
     */
    suspend fun register(region: String, phone: String, password: String, code: String) =
        request(ServerV2API.getPaymentApi().registerAndLogin("mobile", code, region, phone, password = password), true) as Result<LoginModel>
}
