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
                exchange.send(200, File(dataDir, "$name.json").readBytes(), JSON)
            }
        }
        http.createContext("/advChannelConfig/findJson") { exchange ->
            exchange.send(200, File(dataDir, "ads.json").readBytes())
        }
        http.start()
        server = http
        System.setProperty("remote.baseUrl", "http://${http.address.hostString}:${http.address.port}/")
    }
}
