/*
 * Declares Retrofit endpoints for account work: binding, password reset, changing the local
 * account, reading user, auth and member info, and deregistering. Each method returns an RxJava
 * Observable, and the form methods send only the fields passed as non-null, because Retrofit drops
 * @Field values that are null.
 */
package accountapi

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.MemberModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {

    /**
     * Only type is required and every other field defaults to null, so bind(type, mobile = m, code
     * = c) sends just type, mobile and code.
     */
    @FormUrlEncoded
    @POST("/api/passport/bind")
    fun bind(
        @Field("type") type: String, @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null, @Field("mobileToken") mobileToken: String? = null,
        @Field("email") email: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null,
    ): Observable<BaseModel>

    /**
     * The leading slash in each path resolves it against the host root of the base URL, dropping
     * any path the base URL has.
     */
    @FormUrlEncoded
    @POST("/api/passport/resetPwd")
    fun resetPwd(
        @Field("type") type: String, @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null
    ): Observable<BaseModel>

    @FormUrlEncoded
    @POST("/api/passport/modifyLocal")
    fun modifyLocalAccount(
        @Field("type") type: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null
    ): Observable<BaseModel>

    /**
     * Plain GET with no parameters; the response is parsed into UserInfoModel.
     */
    @GET("/api/vipUser/userInfo")
    fun getUserInfo(): Observable<UserInfoModel>

    @POST("/api/passport/authInfo")
    fun getAuthInfo(): Observable<BindModel>

    @GET("/api/vipUser/status")
    fun getMemberStatus(): Observable<MemberModel>

    @POST("/api/passport/deregister")
    fun deregister(): Observable<BaseModel>
}
