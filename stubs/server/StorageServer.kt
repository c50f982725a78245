// Stand-in for the Huawei AGConnect Cloud Storage bucket behind the storage SDK: listens on the
// loopback address and keeps each object as a file under the given folder. GET /<path> answers the
// object (404 if none). POST /<path> starts a resumable upload and answers how many bytes of it
// the server holds. PUT /<path> writes a chunk at X-Agc-File-Offset. While the upload is short of
// X-Agc-File-Size, the answer is "resumable". At the end, the object is stored and the answer is
// "finalize" with its file info, or 400 if X-Agc-Sha256 does not match. It points the setting
// agc.storage.baseUrl at itself.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

object StorageServer {
    private var server: HttpServer? = null
    @Volatile private var bucket = File("target/agc-storage")

    @Synchronized
    fun start(folder: File) {
        bucket = folder
        if (server != null) return
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            val target = File(bucket, exchange.requestURI.path.trimStart('/'))
            val part = File(target.path + ".part")
            when (exchange.requestMethod) {
                "GET" -> if (target.isFile) exchange.send(200, target.readBytes()) else exchange.send(404, ByteArray(0))
                "POST" -> answer(exchange, 200, JSONObject().put("uploadStatus", "resumable").put("receiveBytes", "${part.takeIf { it.isFile }?.length() ?: 0}"))
                "PUT" -> {
                    val size = exchange.requestHeaders.getFirst("X-Agc-File-Size").toLong()
                    val offset = exchange.requestHeaders.getFirst("X-Agc-File-Offset")?.toLong() ?: 0L
                    part.parentFile?.mkdirs()
                    RandomAccessFile(part, "rw").use { file ->
                        file.setLength(offset)
                        file.seek(offset)
                        file.write(exchange.requestBody.use { it.readBytes() })
                    }
                    val sha = exchange.requestHeaders.getFirst("X-Agc-Sha256")
                    val actual by lazy { MessageDigest.getInstance("SHA-256").digest(part.readBytes()).joinToString("") { "%02x".format(it) } }
                    when {
                        part.length() < size -> answer(exchange, 200, JSONObject().put("uploadStatus", "resumable").put("receiveBytes", "${part.length()}"))
                        sha != null && !sha.equals(actual, true) -> { part.delete(); answer(exchange, 400, JSONObject().put("error", "SHA-256 mismatch")) }
                        else -> {
                            part.copyTo(target, overwrite = true)
                            part.delete()
                            val info = JSONObject().put("name", target.name).put("size", target.length()).put("sha256", actual)
                                .put("cacheControl", exchange.requestHeaders.getFirst("X-Agc-Cache-Control") ?: "")
                                .put("contentType", exchange.requestHeaders.getFirst("X-Agc-Content-Type") ?: "")
                            answer(exchange, 200, JSONObject().put("uploadStatus", "finalize").put("fileInfo", info.toString()))
                        }
                    }
                }
                else -> exchange.send(405, ByteArray(0))
            }
        }
        http.start()
        server = http
        System.setProperty("agc.storage.baseUrl", "http://${http.address.hostString}:${http.address.port}/")
    }

    private fun answer(exchange: HttpExchange, status: Int, json: JSONObject) = exchange.send(status, json.toString().toByteArray(), JSON)
}
