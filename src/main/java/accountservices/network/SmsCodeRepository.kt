package accountservices.network

import accountapi.LoginApi
import com.ralbenex.accountservices.netV2.ServerV2API

internal object SmsCodeRepository : NetworkErrorHandler() {

    private val apiService: LoginApi = ServerV2API.getUserApi()


    /**
     * Sends a mobile verification code. On failure the error toast shows unless retry is false.
     */
    suspend fun requestVerifyCode(
        countryCode: String = "86",
        contact: String,
        receipt: String,
        retry: Boolean = true
    ): Result<*> {
        val data = apiService.sendVerifyCode("mobile", countryCode, contact, receipt = receipt)
        return request(data, retry)
    }


}
