/*
 * Builds one lazily created Retrofit client whose OkHttp interceptor rewrites each outgoing
 * request before it is sent. It folds non-empty form fields or URL query parameters, plus a
 * millisecond timestamp, into one JSON object, encrypts it with AesEncryptor and sends the result
 * as a single encData parameter. It then adds app and device headers. StringDataModel responses
 * pass through a custom Gson deserializer that keeps the data object as a raw JSON string.
 * getAccountService creates the AccountService proxy once. debugInterceptor must be set before
 * that first call, because it is read only when the client is built.
 */
package com.ralbenex.accountservices.net

import app.analytics.AnalyticsInit
import android.os.Build
import api.AccountService
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.account.AppConfigHolder
import converterv2.JsonV2ConverterFactory
import cryptov2.AesEncryptor
import cryptov2.UrlParamParser
import app.remote.ApiCookieJar
import host.ApiHost
import app.config.AppConfig2
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.lang.reflect.Type
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit

object  ServerAPI {
    
     val cache = HashMap<String, Any>()

    /**
     * Built on first access, so the base URL, the debug flag and debugInterceptor are captured at
     * that moment and later changes do not reach this client.
     */
    private val retrofit: Retrofit by lazy {
        createRetrofit()
    }

    /**
     * Created on first use, which is either the first header failure or the first request that
     * sends an androidID header.
     */
    val buriedPoint: BuriedPoint by lazy {
        createBuriedPoint()
    }

    private fun createBuriedPoint(): BuriedPoint {
        return AnalyticsInit.getBuriedPoint("account_services", null)
    }

    /**
     * Uses 60-second read, write and connect timeouts, and Proxy.NO_PROXY so connections go
     * direct. The encrypting interceptor is added before the debug one, so a debug interceptor
     * sees the rewritten request.
     */
    private fun createRetrofit(): Retrofit {
        val clientBuilder = OkHttpClient().newBuilder().apply {
            readTimeout((60L), TimeUnit.SECONDS)
            writeTimeout((60L), TimeUnit.SECONDS)
            connectTimeout((60L), TimeUnit.SECONDS)
            cookieJar(ApiCookieJar()).addInterceptor(interceptor).proxy(Proxy.NO_PROXY).apply {
                if (AppConfigHolder.getInstance().isDebug()) {
                    debugInterceptor?.let {  addInterceptor(it)}
                }
            }
        }
        // Lenient mode lets Gson accept non-strict JSON. StringDataModel is the only type with a
        // custom adapter.
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(StringDataModel::class.java, StringDataType())
            .create()

        return Retrofit.Builder().baseUrl(ApiHost.baseUrl()).client(clientBuilder.build()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(JsonV2ConverterFactory.create(gson)).build()
    }

    /**
     * code and msg must be present, or this throws; data is copied only when it is an object. Non-object JSON
     * yields a bare StringDataModel(0) with nothing copied.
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
                // takeIf keeps data only when it is a JSON object: data {"a":1} gives dataStr
                // {"a":1}, while data [1], a string or a missing key gives null.
                val data = jsonObject["data"]?.takeIf { it.isJsonObject }?.toString()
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
     * Adds headers in a fixed order. Each optional header has its own try, so a value that
     * addHeader rejects drops only that header and is reported to buriedPoint. A failure in
     * language, appId, clientId or osVersion goes to the outer catch, which skips every header
     * after it.
     */
    fun Request.Builder.addCommonHeaders() {
        try {
            // Sends only "cn" or "en"; any non-Chinese setting maps to "en".
            addHeader("language", if (AppConfigHolder.getInstance().isChinese()) "cn" else "en")
            addHeader("appId", AppConfigHolder.getInstance().getAppId())
            addHeader("clientId", AppConfigHolder.getInstance().getClientId())
            addHeader("osVersion", Build.VERSION.SDK_INT.toString())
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

            // mac, androidID and aaid are sent only when the channel config does not hide device
            // info, and each is skipped when its getter returns null.
            if (!AppConfigHolder.getInstance().getChannelConfig().isHideDeviceInfo) {
                val macAddress = AppConfig2.getMacAddress()
                macAddress?.let {
                    try {
                        addHeader("mac", it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        buriedPoint
                            .addMessage("addHeader-err", "m:$it  err:${e.message}")
                            .clear()
                    }
                }
                val androidID = AppConfig2.getAndroidId()
                androidID?.let {
                    try {
                        // The Android ID is reported to buriedPoint on every request that reaches
                        // this point, before the header is added.
                        buriedPoint.addMessage("addHeader", "aid:$it").clear()
                        addHeader("androidID", it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        buriedPoint
                            .addMessage("addHeader-err", "aid:$it  err:${e.message}")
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
            }

            try {
                // A null channel is sent as "unknown".
                addHeader("channel", AppConfigHolder.getInstance().getChannelConfig().channel ?: "unknown")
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

    /**
     * Each access creates a new Interceptor, but createRetrofit reads it only once.
     */
    val interceptor get() = Interceptor { chain -> chain.encryptRequest() }

    /**
     * Invoked with the plaintext JsonObject after encryption, on the thread running the request.
     * Anything it throws is caught and printed together with encryption errors.
     */
    var encDataListener : ((Any) -> Unit)? = null

    // 将请求参数加密为 encData，并添加公共请求头
    fun Interceptor.Chain.encryptRequest(): Response {
        val request = request()
        val newReq =
            if (request.method == "POST") {
                // Only a POST whose body is a non-empty FormBody is encrypted. JSON, multipart and
                // empty form bodies keep their body and gain only the headers.
                if (request.body != null && request.body is FormBody) {
                    val formBody = (request.body as FormBody)
                    if (formBody.size > 0) {
                        val bodyBuilder = FormBody.Builder()
                        val jsonObject = JsonObject()
                        // The JSON gets names and values in their form-encoded form, not decoded
                        // text.
                        for (index in 0 until (request.body as FormBody).size) {
                            jsonObject.addProperty(
                                (request.body as FormBody).encodedName(index),
                                (request.body as FormBody).encodedValue(index)
                            )
                        }
                        // Added after the form fields, so a form field named timestamp is replaced
                        // by the current time in milliseconds.
                        jsonObject.addProperty("timestamp", System.currentTimeMillis())
                        try {
                            val encdata = AesEncryptor.encrypt(jsonObject.toString())
                            if (encdata != null) {
                                // When encrypt returns null, the rebuilt form has no fields.
                                bodyBuilder.add("encData", encdata)
                            }
                            encDataListener?.invoke(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // post replaces the original body. addHeader appends, so headers the
                        // request already had are kept alongside these.
                        request
                            .newBuilder()
                            .post(bodyBuilder.build())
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
                // Every method other than POST, including PUT and DELETE, reaches this branch and
                // is rebuilt as a GET below.
                var url = request.url.toString()
                val params = UrlParamParser.parse(url)
                if (params.isNotEmpty()) {
                    val jsonObject = JsonObject()
                    params.forEach { entry ->
                        jsonObject.addProperty(entry.key as String, entry.value as String?)
                    }
                    jsonObject.addProperty("timestamp", System.currentTimeMillis())

                    try {
                        val encdata = AesEncryptor.encrypt(jsonObject.toString())
                        url = String.format("%s?encData=%s", url.split("\\?".toRegex())[0], encdata)

                        encDataListener?.invoke(jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Even with no query parameters, the request is rebuilt as a GET and given the
                // common headers.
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

    private var accountService : AccountService? = null

    @Synchronized
    fun getAccountService() : AccountService {
        if(accountService == null){
            accountService = retrofit.create(AccountService::class.java)
        }
        return accountService!!
    }

    /**
     * Read only while the Retrofit client is being built, and only when AppConfigHolder reports
     * debug.
     */
    var debugInterceptor : Interceptor? = null

}
