/*
 * Wraps each ApiService call in a suspending function that waits for the first item of the
 * returned Observable. Any exception thrown while waiting, whether from the network or from
 * conversion, becomes a null result. Callers therefore cannot tell a failure from an empty stream.
 */
package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import kotlinx.coroutines.rx3.awaitFirstOrNull
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class RemoteService {

    companion object {
        /**
         * One shared instance, which RemoteConfigManager reaches through its calls.
         */
        val instance = RemoteService()

        private val tag:String = "RemoteServices"
    }

    suspend fun requestRemote(packageID: String, appName: String, apiKey: String): AppConfigBean? {
        val flow: Observable<AppConfigBean> = ApiClient.getApiService().getAppConfig(packageID = packageID, apiKey = apiKey, appName = appName)
        return try {
            // 挂起等待 Observable 返回结果
            flow.awaitFirstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun requestRemoteBean(packageID: String, appName: String): RemoteBean? {
        val flow: Observable<RemoteBean> = ApiClient.getApiService().getRemoteBean(packageID, appName)
        return try {
            flow.awaitFirstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike requestRemote, this asks for a String, so the scalars converter returns the raw body
     * text for RemoteConfigManager to parse itself.
     */
    suspend fun requestAppConfig(packageID: String, appName: String, apiKey: String): String? {
        val flow: Observable<String> = ApiClient.getApiService().getAppConfigJson(packageID = packageID, apiKey = apiKey, appName = appName)
        return try {
            flow.awaitFirstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun requestGoodBody(packageID: String):ResponseBody?{
        val flow: Observable<ResponseBody> = ApiClient.getApiService().getGoodBody(packageID)

        return try {
            flow.awaitFirstOrNull()
        }catch (e: Exception){
            null
        }
    }
}
