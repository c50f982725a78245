/*
 * Retrofit declaration of the v1 checkAppInfo call, returning an RxJava Observable.
 */
package api

import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The v1 account API (ServerAPI). */
interface AccountService {
    /**
     * Form-encoded, so info is sent as one form field.
     */
    @FormUrlEncoded
    @POST("api/app/checkAppInfo")
    fun checkAppInfo(@Field("info") info: String): Observable<CheckAppInfoModel>
}
