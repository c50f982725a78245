/*
 * Fetches a config text over HTTP GET and returns the body, or null when the status is not 200.
 */
package network

import app.remote.ApiHost
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * 拉取远程广告配置：GET url?privacyName=&channel=&version=，url 的路径接在设置 remote.baseUrl 之后
 */
object RemoteConfigFetcher {
    fun fetch(url: String, privacyName: String, channel: String?, version: String?): String? {
        val query = listOf("privacyName" to privacyName, "channel" to channel, "version" to version)
            .filter { it.second != null }
            .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
        // Only the path of url is used, and its leading slash is dropped so it resolves under the
        // base path: a base path /cfg/ plus /a/b gives /cfg/a/b.
        val target = URL(URL(ApiHost.baseUrl()), URL(url).path.trimStart('/') + "?" + query)
        val connection = target.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            // Reading responseCode opens the connection, so the timeouts must be set first. I/O
            // errors propagate, and finally still disconnects.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
