// Stand-in for the gold price feed behind gold.GoldPriceApi: listens on the loopback address,
// answers GET /api/gold/price?startDate=yyyy-MM-dd&endDate=yyyy-MM-dd with the Au9999 days of
// stubs/server/gold/au9999.csv (date,price,changepercent) inside that range (blank dates: today),
// and points the app's setting gold.baseUrl at itself.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate

/**
 * Rereads the CSV on every request and compares dates as strings, which orders yyyy-MM-dd dates
 * correctly; the matching days share one map inside a one-element data list.
 */
object GoldPriceServer {
    private var server: HttpServer? = null

    @Synchronized
    fun start(dataFile: File = File("stubs/server/gold/au9999.csv")) {
        if (server != null) return
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/api/gold/price") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val today = LocalDate.now().toString()
            val start = query["startDate"].takeUnless { it.isNullOrBlank() } ?: today
            val end = query["endDate"].takeUnless { it.isNullOrBlank() } ?: today
            val days = LinkedHashMap<String, Any>()
            dataFile.readLines().map { it.split(",") }.filter { it.size == 3 && it[0] >= start && it[0] <= end }
                .forEach { (date, price, percent) ->
                    days[date] = mapOf("Au9999" to mapOf("type" to "Au9999", "typename" to "黄金9999", "unit" to "元/克",
                        "price" to price, "changepercent" to percent, "updatetime" to date))
                }
            val body = Gson().toJson(mapOf("code" to "200", "msg" to "ok", "data" to listOf(days))).toByteArray()
            exchange.send(200, body, JSON)
        }
        http.start()
        server = http
        System.setProperty("gold.baseUrl", "http://${http.address.hostString}:${http.address.port}/")
    }
}
