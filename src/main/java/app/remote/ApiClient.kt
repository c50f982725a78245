package app.remote

import android.util.Log
import com.google.gson.GsonBuilder
import he.a0_2
import ie.h
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Keyed by host and held only in memory, so cookies are lost when the process ends.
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
        // Synchronized lazy creation, so concurrent callers share one ApiService built from the
        // lazy retrofit.
        if (apiService == null) {
            apiService = retrofit.b(ApiService::class.java)
        }

        return apiService!!
    }


    // 打印完整的请求与响应内容
    var loggingInterceptor: Interceptor = ge.a_2 { message ->
        logMessage(message)
    }
        .apply { c(ge.a_2.b_2.BODY) }

    @JvmStatic
    fun logMessage(message: String) {
        Log.e("OkHttp", "log = $message" )
    }

    val retrofit by lazy {
        buildRetrofit()
    }

    @JvmStatic
    private fun buildRetrofit(): a0_2 {
        // Reads, writes and connects each allow 60 seconds. NO_PROXY ignores system proxy
        // settings.
        val builder = OkHttpClient().newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .cookieJar(ApiCookieJar())
            .proxy(Proxy.NO_PROXY)

        // Lenient Gson accepts JSON that strict parsing rejects.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        return a0_2.b_2()
            .c(ApiHost.baseUrl())
            .g(builder.build())
            .a(h.d())
            .b(ke.k.f())
            .b(je.a_2.g(gson))
            .e()
    }
}
