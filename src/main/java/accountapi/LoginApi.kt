/*
 * Declares the Retrofit form POST for local login, which returns a LoginModel stream.
 */
package accountapi

import com.ralbenex.accountservices.moudle.v2.LoginModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    /**
     * Only type is required; null fields are left out of the form, so a password login can pass
     * mobile and password and leave code null.
     */
    @FormUrlEncoded
    @POST("/api/passport/localLogin")
    fun login(
        @Field("type") type: String,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("code") code: String? = null,
        @Field("password") password: String? = null
    ): Observable<LoginModel>
}
