package converterv2

import app.error.ApiException
import com.google.gson.Gson
import com.ralbenex.accountservices.moudle.BaseModel
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads the account server's answers with Gson; an answer whose code is not 0 becomes an
 * ApiException carrying the server's code and message.
 */
class JsonV2ConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(gson: Gson) = JsonV2ConverterFactory(gson)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
        Converter<ResponseBody, Any> { body ->
            val model: Any = body.use { gson.fromJson(it.charStream(), type) }
            if (model is BaseModel && model.code != 0) throw ApiException(model.code, model.msg)
            model
        }
}
