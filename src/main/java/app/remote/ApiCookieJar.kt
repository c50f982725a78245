/*
 * Lets OkHttp store and replay cookies per host through ApiClient's shared map, and returns an
 * empty list for hosts with nothing saved.
 */
package app.remote

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class ApiCookieJar : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val store = ApiClient.getCookieStore()[url.host]
        return if (store != null) store else ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        ApiClient.getCookieStore().put(url.host, cookies)
    }
}
