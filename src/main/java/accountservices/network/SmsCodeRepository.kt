/*
 * Sends SMS verification codes and logs in by SMS code or by password, with every call going
 * through request so that network errors become failure Results. Both login calls pass retry =
 * true, so their errors show a toast. Their results are cast unchecked to Result<LoginModel>.
 */
package accountservices.network

import accountapi.LoginApi
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API

internal object SmsCodeRepository : NetworkErrorHandler() {

    /**
     * Obtained once, when the object is first initialized.
     */
    private val apiService: LoginApi = ServerV2API.getUserApi()


    suspend fun requestVerifyCode(
        countryCode: String = "86",
        contact: String,
        receipt: String,
        retry: Boolean = true
    ): Result<*> {
        // receipt must parse as an integer. A NumberFormatException is thrown here before request
        // runs, so it escapes the error handling.
        val data = ServerV2API.getSessionApi().sendCode("mobile", mobileCode = countryCode, mobile = contact, sendType = receipt.toInt())
        return request(data, retry)
    }

    /** 验证码登录 */
    @Suppress("UNCHECKED_CAST")
    suspend fun loginWithSms(code: String, mobileCode: String, mobile: String) =
        request(apiService.login("mobile", mobileCode, mobile, code = code), true) as Result<LoginModel>

    /** 密码登录 */
    @Suppress("UNCHECKED_CAST")
    suspend fun loginWithPassword(mobileCode: String, mobile: String, password: String) =
        request(apiService.login("mobile", mobileCode, mobile, password = password), true) as Result<LoginModel>
}
