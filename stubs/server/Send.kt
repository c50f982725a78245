// Shared by the stand-in servers: writes an answer with its status, body and content type.
package server

import com.sun.net.httpserver.HttpExchange

const val JSON = "application/json; charset=utf-8"

fun HttpExchange.send(status: Int, body: ByteArray, contentType: String? = null) {
    contentType?.let { responseHeaders.add("Content-Type", it) }
    sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
    responseBody.use { it.write(body) }
}
