/*
 * Declares the Retrofit form POST that asks the server to send a code.
 */
package accountapi

import com.ralbenex.accountservices.moudle.BaseModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CodeApi {

    /**
     * mobileCode is "86" only when the argument is left out; passing null drops the field, and
     * sendType must always be given.
     */
    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    fun sendCode(
        @Field("type") type: String,
        @Field("email") email: String? = null,
        @Field("mobileCode") mobileCode: String? = "86",
        @Field("mobile") mobile: String? = null,
        @Field("sendType") sendType: Int
    ): Observable<BaseModel>

}
