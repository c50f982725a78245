/*
 * Provides five API proxies for the second-generation backend. Each getter lazily builds its own
 * Retrofit and OkHttp client against ApiV2Host, and all of them share one Gson and the same
 * interceptor setup. The interceptor turns a non-empty form POST into a JSON body {"enData":...}
 * and query parameters into one URL-encoded enData parameter, then adds common headers including
 * any saved token. RefreshTokenInterceptor then saves a refreshtoken response header through
 * AppConfig2, so later requests send the new token. languageProvider and encDataListener are read
 * on each request, while debugInterceptor is read only when a client is built.
 */
package com.ralbenex.accountservices.netV2

import app.analytics.AnalyticsInit
import app.remote.ApiCookieJar
import android.net.Uri
import android.os.Build
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.account.AppConfigHolder
import converterv2.JsonV2ConverterFactory
import cryptov2.AesEncryptor
import cryptov2.UrlParamParser
import hostv2.ApiV2Host
import app.config.AppConfig2
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import accountapi.AccountApi
import accountapi.CodeApi
import accountapi.LoginApi
import accountapi.MemberApi
import accountapi.RegisterApi
import java.lang.reflect.Type
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.net.Proxy
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

object ServerV2API {

    val cache = HashMap<String, Any>()

    /**
     * Called on every request. The default reads Locale.getDefault() each time, so a device set to
     * French sends "fr" and a later locale change is picked up without resetting this.
     */
    var languageProvider: () -> String = { defaultLanguage }

    private val defaultLanguage: String
        get() = Locale.getDefault().language

    val buriedPoint: BuriedPoint by lazy {
        createBuriedPoint()
    }

    private fun createBuriedPoint(): BuriedPoint {
        return AnalyticsInit.getBuriedPoint("account_services", null)
    }

    /**
     * Unlike the v1 headers, no MAC or Android ID is sent, and Content-Type application/json is
     * added to every request, GETs included.
     */
    fun Request.Builder.addCommonHeaders() {
        try {
            addHeader("language",languageProvider() )
            addHeader("Content-Type", "application/json" )
            addHeader("appId", AppConfigHolder.getInstance().getAppId())
            addHeader("clientId", AppConfigHolder.getInstance().getClientId())
            addHeader("osVersion", Build.VERSION.SDK_INT.toString())
            addHeader("system", "android")
            // Read fresh on each request, so a token saved by RefreshTokenInterceptor is sent from
            // the next request on.
            AppConfig2.getToken()?.let {
                addHeader("token", it)
            }



            val deviceModel = AppConfig2.getDeviceModel()
            deviceModel?.let {
                try {
                    addHeader("clientModel", it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buriedPoint
                        .addMessage("addHeader-err", "dm:$it  err:${e.message}")
                        .clear()
                }
            }

            val aaid = AppConfig2.getAaid()
            aaid?.let {
                try {

                    addHeader("aaid", it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buriedPoint
                        .addMessage("addHeader-err", "aaid:$it  err:${e.message}")
                        .clear()
                }
            }

            try {
                // Sends "qq" for a QQ channel; otherwise it sends the configured channel, or
                // "unknown" when that is null.
                addHeader("channel",if (AppConfigHolder.getInstance().getChannelConfig().isQqChannel()) {
                    "qq"
                }else{
                    AppConfigHolder.getInstance().getChannelConfig().channel ?: "unknown"
                })
            } catch (e: Exception) {
                e.printStackTrace()
                buriedPoint
                    .addMessage("addHeader-err", "channel err:${e.message}")
                    .clear()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            buriedPoint
                .addMessage("addHeader-err", "err:${e.message}")
                .clear()
        }
    }

    val interceptor get() = Interceptor { chain -> chain.encryptRequest() }

    /**
     * For an encrypted POST it receives the string "\n" and then the plaintext JsonObject; for an
     * encrypted GET it receives only the JsonObject.
     */
    var encDataListener: ((Any) -> Unit)? = null

    // 将请求参数加密为 enData，并添加公共请求头
    fun Interceptor.Chain.encryptRequest(): Response {
        val request = request()
        val newReq =
            if (request.method == "POST") {
                if (request.body != null && request.body is FormBody) {
                    val formBody = (request.body as FormBody)
                    if (formBody.size > 0) {
                        val bodyBuilder = FormBody.Builder()
                        // Starts as an empty body with no media type and is replaced only when
                        // encrypt returns a value, so a null or failed encryption posts an empty
                        // body.
                        var encBodyBuilder: RequestBody = "".toRequestBody(null)
                        val jsonObject = JsonObject()
                        for (index in 0 until (request.body as FormBody).size) {
                            jsonObject.addProperty(
                                (request.body as FormBody).encodedName(index),
                                (request.body as FormBody).encodedValue(index)
                            )
                        }
                        jsonObject.addProperty("timestamp", System.currentTimeMillis())
                        try {
                            val encdata = AesEncryptor.encrypt(jsonObject.toString())
                            if (encdata != null) {
                                // The body is the literal JSON {"enData":"<ciphertext>"} with no
                                // media type of its own; the Content-Type header from
                                // addCommonHeaders marks it as JSON.
                                encBodyBuilder = """{"enData":"$encdata"}""".toRequestBody(null)
                            }
                            encDataListener?.invoke("\n")
                            encDataListener?.invoke(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        request
                            .newBuilder()
                            .post(encBodyBuilder)
                            .apply {
                                addCommonHeaders()
                            }
                            .build()
                    } else {
                        request
                            .newBuilder()
                            .apply {
                                addCommonHeaders()
                            }
                            .method(request.method, request.body)
                            .build()
                    }
                } else {
                    request
                        .newBuilder()
                        .apply {
                            addCommonHeaders()
                        }
                        .method(request.method, request.body)
                        .build()
                }
            } else {
                var url = request.url.toString()
                val params = UrlParamParser.parse(url)
                if (params.isNotEmpty()) {
                    val jsonObject = JsonObject()
                    // A JsonArray value is nested as an array, and any other non-String value is
                    // stored as its toString text, so a parsed number 5 becomes "5".
                    params.forEach { entry ->
                        when (val value = entry.value) {
                            is String -> jsonObject.addProperty(entry.key as String, value)
                            is JsonArray -> jsonObject.add(entry.key as String, value)
                            else -> jsonObject.addProperty(entry.key as String, value.toString())
                        }
                    }
                    jsonObject.addProperty("timestamp", System.currentTimeMillis())

                    try {
                        val encdata = AesEncryptor.encrypt(jsonObject.toString())
                        // Uri.encode percent-encodes the ciphertext so characters such as +, / and
                        // = survive in the query. Everything after the first ? is replaced.
                        url = String.format("%s?enData=%s", url.split("\\?".toRegex())[0], Uri.encode(encdata))

                        encDataListener?.invoke(jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // As in v1, every non-POST method is rebuilt as a GET.
                request
                    .newBuilder()
                    .url(url)
                    .apply {
                        get()
                        addCommonHeaders()
                    }
                    .build()
            }
        return this.proceed(newReq)
    }


    @Synchronized
    fun getUserApi(): LoginApi {
        if (userApi == null) {
            userApi = createRetrofit().create(LoginApi::class.java)
        }

        return userApi!!
    }

    @Synchronized
    fun getConfigApi(): MemberApi {
        if (configApi == null) {
            configApi = createRetrofit().create(MemberApi::class.java)
        }
        return configApi!!
    }

    @Synchronized
    fun getPaymentApi(): RegisterApi {
        if (paymentApi == null) {
            paymentApi = createRetrofit().create(RegisterApi::class.java)
        }
        return paymentApi!!
    }

    @Synchronized
    fun getSessionApi(): CodeApi {
        if (sessionApi == null) {
            sessionApi = createRetrofit().create(CodeApi::class.java)
        }
        return sessionApi!!
    }

    @Synchronized
    fun getDeviceApi(): AccountApi {
        if (deviceApi == null) {
            deviceApi = createRetrofit().create(AccountApi::class.java)
        }
        return deviceApi!!
    }

    /**
     * Each field stays null until its getter's first call and is never reset afterwards.
     */
    private var userApi: LoginApi? = null
    private var deviceApi: AccountApi? = null
    private var paymentApi: RegisterApi? = null
    private var sessionApi: CodeApi? = null
    private var configApi: MemberApi? = null

    /**
     * RefreshTokenInterceptor is added last, so it sits nearest the network and reads the response
     * before the encrypting and debug interceptors get it back.
     */
    private fun createRetrofit(): Retrofit {
        val builder = OkHttpClient().newBuilder().apply {
            readTimeout((60L), TimeUnit.SECONDS)
            writeTimeout((60L), TimeUnit.SECONDS)
            connectTimeout((60L), TimeUnit.SECONDS)
            cookieJar(ApiCookieJar()).addInterceptor(interceptor).proxy(Proxy.NO_PROXY).apply {
                if (AppConfigHolder.getInstance().isDebug()) {
                    debugInterceptor?.let { addInterceptor(it) }
                }
            }
            addInterceptor(RefreshTokenInterceptor())
        }

        return Retrofit.Builder().baseUrl(ApiV2Host.baseUrl()).client(builder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JsonV2ConverterFactory.create(gson))
            .build()
    }
    private class RefreshTokenInterceptor : Interceptor{
        override fun intercept(chain: Interceptor.Chain): Response {
            val proceed = chain.proceed(chain.request())
            //获取响应头里是否带有新的token
            val newToken = proceed.headers["refreshtoken"]
            // OkHttp matches header names without regard to case. The stored token is overwritten
            // only when the refreshtoken header is present, and the response is returned unchanged
            // either way.
            newToken?.let { AppConfig2.saveToken(it) }
            return proceed
        }

    }

    /**
     * code and msg must be present or deserialization throws. A data value that is present but not
     * an object makes getAsJsonObject throw, which is printed and stored as dataStr null.
     */
    private class StringDataType : JsonDeserializer<StringDataModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): StringDataModel {
            if (json.isJsonObject) {
                val jsonObject = json.asJsonObject

                val code = jsonObject["code"].asInt
                val msg = jsonObject["msg"].asString
                val data = try {
                    if (jsonObject.has("data"))
                        jsonObject.getAsJsonObject("data").toString()
                    else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val value = StringDataModel(0)
                value.code = code
                value.msg = msg
                value.dataStr = data
                return value
            }

            return StringDataModel(0)
        }
    }

    /**
     * Shared by all five Retrofit instances. It is initialised with the object, before any getter
     * can call createRetrofit.
     */
    val gson = com.google.gson.GsonBuilder()
        .setLenient()
        .registerTypeAdapter(StringDataModel::class.java, StringDataType())
        .create()

    /**
     * Read only while a client is being built and only in debug. Clients created before it is set
     * never get it.
     */
    var debugInterceptor: Interceptor? = null

}
