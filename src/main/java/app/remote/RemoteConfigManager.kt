/*
 * Fetches remote configuration through RemoteService and writes each successful result into an
 * MMKV store, so a later failed fetch can fall back to it. Callers read results from the public
 * remoteBean, appConfigBean and appConfig fields rather than from return values, so a fetch must
 * finish before those fields are read.
 */
package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class RemoteConfigManager {

    companion object {}

    // GSON 解析
    var remoteBean: RemoteBean? = null
    var appConfigBean: AppConfigBean? = null

    // 类解析
    var appConfig: AppConfig<*>? = null

    val mmkv: MMKV = MMKV.mmkvWithID("bgas_remote_config")

    /**
     * Only fetchAppConfig checks this flag. hasRemoteConfig and fetchGood read the cache whether
     * or not it is set.
     */
    var cacheEnabled = false

    /**
     * 获取远程配置
     */
    suspend fun fetchAppConfig(packageID: String, appName: String, apiKey: String, clazz: Class<*>?) {

        if (clazz == null) {
            appConfigBean = RemoteService.instance.requestRemote(packageID, appName, apiKey) ?: run {
                if (cacheEnabled) mmkv.decodeParcelable("app_config", AppConfigBean::class.java)
                else null
            }

            // 缓存
            if (appConfigBean != null) {
                mmkv.encode("app_config", appConfigBean)
            }

            return
        }

        try {
            var json = RemoteService.instance.requestAppConfig(packageID, appName, apiKey)

            // 缓存
            if (json != null) mmkv.encode("app_config_json", json)

            // If the response is null and caching is off, appConfig and appConfigBean keep their
            // earlier values. The method also returns early when caching is on but no JSON was
            // ever cached.
            if (json == null) {
                if (!cacheEnabled) return
                json = mmkv.decodeString("app_config_json", null) ?: return
            }

            // The same JSON is parsed twice. Its "data" object becomes an instance of the caller's
            // class wrapped in AppConfig, and the whole text becomes an AppConfigBean. A parse
            // error is caught below, possibly after appConfig has already been replaced.
            val jo = JSONObject(json)
            val data = jo.getJSONObject("data").toString()

            val beanClass = clazz as Class<AppConfigDataBean>
            val dataBean = Gson().fromJson(data, beanClass)

            appConfig = AppConfig(dataBean)
            appConfigBean = Gson().fromJson(json, AppConfigBean::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取后台配置
     */
    suspend fun hasRemoteConfig(packageID:String, appName:String):Boolean{
        // 先更新本地的配置
        if (!fetchRemoteBean(packageID, appName)) {
            // When the network fetch fails, remoteBean is replaced with the cached copy, which may
            // be null. A true result therefore means either fresh or cached data.
            loadRemoteBeanFromCache()
        }

        return remoteBean != null
    }

    /**
     * 获取 good body
     */
    suspend fun fetchGood(packageID: String): String? {
        val body:String? = RemoteService.instance.requestGoodBody(packageID)?.string()
        if (body != null) mmkv.encode("good", body)
        // If the request fails, this returns the last body stored under "good", or null if none
        // was ever saved.
        return body ?: getGoodFromCache()
    }

    /**
     * 获取 good Body
     */
    fun getGoodFromCache():String?{
        return mmkv.decodeString("good")
    }


    /**
     * 从缓存获取 后台的 config
     */
    fun loadRemoteBeanFromCache() {
        remoteBean = mmkv.decodeParcelable("config", RemoteBean::class.java)
    }

    private suspend fun fetchRemoteBean(packageID: String, appName: String): Boolean {
        remoteBean = RemoteService.instance.requestRemoteBean(packageID, appName)

        if (remoteBean != null) {
            mmkv.encode("config", remoteBean)
        }

        return remoteBean != null
    }

}
