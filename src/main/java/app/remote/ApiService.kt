/*
 * Retrofit declarations of the config server's four GET calls. Each returns an RxJava Observable
 * that performs the request when it is subscribed.
 */
package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The remote config server: the app config, the member page config and the rating prompt config.
 */
interface ApiService {
    @GET("api/app/config")
    fun getAppConfig(@Query("packageID") packageID: String, @Query("apiKey") apiKey: String, @Query("appName") appName: String): Observable<AppConfigBean>

    /**
     * Same endpoint and query as getAppConfig, but it delivers the body as a String instead of an
     * AppConfigBean.
     */
    @GET("api/app/config")
    fun getAppConfigJson(@Query("packageID") packageID: String, @Query("apiKey") apiKey: String, @Query("appName") appName: String): Observable<String>

    @GET("api/app/remote")
    fun getRemoteBean(@Query("packageID") packageID: String, @Query("appName") appName: String): Observable<RemoteBean>

    /**
     * Returns the raw ResponseBody, which the caller has to read and close.
     */
    @GET("api/app/good")
    fun getGoodBody(@Query("packageID") packageID: String): Observable<ResponseBody>
}
