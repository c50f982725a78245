package cryptov2

import android.net.Uri
import com.google.gson.JsonArray

/**
 * Query parameters of a URL: one value as a String, a repeated name as a JsonArray of its values.
 */
object UrlParamParser {
    fun parse(url: String): Map<String, Any> {
        val uri = Uri.parse(url)
        return uri.queryParameterNames.associateWith { name ->
            val values = uri.getQueryParameters(name)
            if (values.size == 1) values[0] else JsonArray().apply { values.forEach { add(it) } }
        }
    }
}
