package accountservices.network

import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * Sign-in without a password: the carrier's one-key token, or a third-party account.
 */
@Suppress("UNCHECKED_CAST")
internal object WxApiLoader : NetworkErrorHandler() {

    suspend fun phoneLogin(mobileToken: String) =
        request(ServerV2API.getPaymentApi().registerAndLogin("mobileToken", mobileToken = mobileToken), true) as Result<LoginModel>

    suspend fun oauthLogin(type: String, openId: String, unionId: String) =
        request(ServerV2API.getPaymentApi().registerAndLogin(type, openId = openId, unionId = unionId), true) as Result<LoginModel>

    suspend fun register(region: String, phone: String, password: String, code: String) =
        request(ServerV2API.getPaymentApi().registerAndLogin("mobile", code, region, phone, password = password), true) as Result<LoginModel>
}
