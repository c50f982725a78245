// Stand-in for the remote config server (app.remote.ApiService): listens on the loopback address,
// answers each request with its file in stubs/server/remote/ (the ads switch config of
// AdsUtils.pullRemoteConfig from ads.json), and points the app's setting
// remote.baseUrl at itself.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object RemoteConfigServer {
    private var server: HttpServer? = null

    @Synchronized
    fun start(dataDir: File = File("stubs/server/remote")) {
        if (server != null) return
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        for (name in listOf("config", "remote", "good")) {
            http.createContext("/api/app/$name") { exchange ->
                val body = File(dataDir, "$name.json").readBytes()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        http.createContext("/advChannelConfig/findJson") { exchange ->
            val body = File(dataDir, "ads.json").readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        System.setProperty("remote.baseUrl", "http://${http.address.hostString}:${http.address.port}/")
    }
}
