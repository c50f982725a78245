/*
 * Builds one shared Retrofit client and hands out a single, lazily created ApiService over it. The
 * OkHttp client uses 60-second read, write and connect timeouts and connects directly with no
 * proxy. It keeps cookies through ApiCookieJar, which reads and writes the host-keyed map exposed
 * by getCookieStore. Responses go first to the scalars converter, so String results come back as
 * raw text, and otherwise to a lenient Gson.
 */
package app.remote

import android.util.Log
import com.google.gson.GsonBuilder
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Maps a host name to the cookies last saved for it. Each save replaces the whole list for
     * that host.
     */
    private val cookieStore: HashMap<String, List<Cookie>> = HashMap()

    @JvmStatic
    fun getCookieStore(): HashMap<String, List<Cookie>> {
        return cookieStore
    }

    private var apiService: ApiService? = null

    @JvmStatic
    @Synchronized
    fun getApiService(): ApiService {
        // Synchronized so that concurrent first callers create only one ApiService. The first call
        // also triggers the lazy retrofit build.
        if (apiService == null) {
            apiService = retrofit.create(ApiService::class.java)
        }

        return apiService!!
    }


    // 打印完整的请求与响应内容
    var loggingInterceptor: Interceptor = HttpLoggingInterceptor { message ->
        logMessage(message)
    }
        .apply { setLevel(HttpLoggingInterceptor.Level.BODY) }

    @JvmStatic
    fun logMessage(message: String) {
        Log.e("OkHttp", "log = $message" )
    }

    val retrofit by lazy {
        buildRetrofit()
    }

    @JvmStatic
    private fun buildRetrofit(): Retrofit {
        val builder = OkHttpClient().newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .cookieJar(ApiCookieJar())
            .proxy(Proxy.NO_PROXY)

        val gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(ApiHost.baseUrl())
            .client(builder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
