// Stand-in for the account/member server (accountapi, reached through hostv2.ApiV2Host): listens on
// the loopback address, reads the AES-encrypted enData of each request, sends codes, registers and
// signs in phones it keeps in memory (no phone is bound to a third-party open id here, so a third-party
// sign-in answers 2201, bind a phone first), checks app info for the v1 client (ServerAPI, reached through
// host.ApiHost, sends its fields as an encrypted encData form), answers user info and the products of
// stubs/server/account/products.json. Payments are never made: orders stay unpaid and nobody is a
// member. Points the settings account.baseUrl, account.v1.baseUrl and account.aesKey at itself.
package server

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/**
 * Keeps accounts, sign-in tokens and sent codes only in this object's maps, so they last only as
 * long as the process, and each request reads and changes them while holding the object's lock,
 * which start also takes. The port is picked free and the AES key is random for each run, so the
 * client has to read the three settings after start has run.
 */
object AccountServer {
    class Account(var mobile: String, var password: String?, val uid: String = (100000..999999).random().toString())

    private var server: HttpServer? = null
    private val key = UUID.randomUUID().toString().replace("-", "").take(16)
    private val accounts = HashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    /** The last code sent to each phone. */
    val codes = HashMap<String, String>()

    @Synchronized
    fun start(dataDir: File = File("stubs/server/account"), testPhone: String = "13800138000", testPassword: String = "123456") {
        accounts.getOrPut(testPhone) { Account(testPhone, testPassword) }
        if (server != null) return
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/api/") { ex ->
            val answer = synchronized(this) { runCatching { answer(ex, dataDir) }.getOrElse { reply(500, it.toString()) } }
            ex.send(200, answer.toString().toByteArray(), JSON)
        }
        http.start()
        server = http
        System.setProperty("account.baseUrl", "http://${http.address.hostString}:${http.address.port}/")
        System.setProperty("account.v1.baseUrl", System.getProperty("account.baseUrl"))
        System.setProperty("account.aesKey", key)
    }

    private fun params(ex: HttpExchange): JsonObject {
        val enc = if (ex.requestMethod == "POST") {
            ex.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }?.let {
                if (it.startsWith("encData=")) URLDecoder.decode(it.substring(8), "UTF-8") else JsonParser.parseString(it).asJsonObject["enData"].asString
            }
        } else ex.requestURI.rawQuery?.split("&")?.firstOrNull { it.startsWith("enData=") }?.let { URLDecoder.decode(it.substring(7), "UTF-8") }
        enc ?: return JsonObject()
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES")) }
        return JsonParser.parseString(cipher.doFinal(Base64.decode(enc, Base64.NO_WRAP)).decodeToString()).asJsonObject
    }

    private fun reply(code: Int, msg: String, data: Any? = null) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        when (data) {
            is com.google.gson.JsonElement -> add("data", data)
            is String -> add("data", JsonParser.parseString(data))
        }
    }

    private fun user(a: Account, token: String? = null) = JsonObject().apply {
        token?.let { addProperty("token", it) }
        addProperty("uid", a.uid)
        addProperty("nickname", "用户" + a.mobile.takeLast(4))
        addProperty("mobile", a.mobile)
    }

    private fun login(a: Account): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = a
        return reply(0, "success", user(a, token))
    }

    private fun answer(ex: HttpExchange, dataDir: File): JsonObject {
        val p = params(ex)
        fun s(name: String) = p[name]?.takeIf { !it.isJsonNull }?.asString
        val mobile = s("mobile")
        val codeOk = mobile != null && codes[mobile] != null && codes[mobile] == s("code")
        val me = ex.requestHeaders.getFirst("token")?.let { tokens[it] }
        val products = { JsonParser.parseString(File(dataDir, "products.json").readText()).asJsonArray }
        return when (ex.requestURI.path) {
            "/api/passport/sendCode" -> if (mobile.isNullOrEmpty()) reply(1001, "手机号不能为空") else {
                // Nothing is delivered to the phone: the code is only stored in codes, and a
                // caller reads it from there to pass the code check.
                codes[mobile] = Random.nextInt(100000, 1000000).toString()
                reply(0, "success")
            }
            "/api/passport/localLogin" -> {
                val a = accounts[mobile]
                when {
                    s("password") != null -> if (a != null && a.password == s("password")) login(a) else reply(1003, "账号或密码错误")
                    !codeOk -> reply(1002, "验证码错误")
                    else -> login(a ?: Account(mobile!!, null).also { accounts[mobile] = it })
                }
            }
            "/api/passport/register", "/api/passport/registerAndLogin" -> when {
                s("openId") != null -> reply(2201, "请先绑定手机号")
                !codeOk -> reply(1002, "验证码错误")
                accounts.containsKey(mobile) -> reply(1004, "该手机号已注册")
                else -> Account(mobile!!, s("password")).also { accounts[mobile] = it }.let { if (ex.requestURI.path.endsWith("Login")) login(it) else reply(0, "success") }
            }
            "/api/passport/resetPwd" -> when {
                !codeOk -> reply(1002, "验证码错误")
                accounts[mobile] == null -> reply(1005, "账号不存在")
                else -> reply(0, "success").also { accounts[mobile]!!.password = s("password") }
            }
            "/api/passport/bind", "/api/passport/modifyLocal" -> when {
                me == null -> reply(3, "请重新登录")
                !codeOk -> reply(1002, "验证码错误")
                else -> reply(0, "success").also { accounts.remove(me.mobile); me.mobile = mobile!!; accounts[mobile] = me }
            }
            "/api/passport/authInfo" -> me?.let { reply(0, "success", """{"isBindMobile":true,"mobile":"${it.mobile}"}""") } ?: reply(3, "请重新登录")
            "/api/passport/deregister" -> me?.let { accounts.remove(it.mobile); tokens.values.removeAll { t -> t === it }; reply(0, "success") } ?: reply(3, "请重新登录")
            "/api/app/checkAppInfo" -> if (s("info").isNullOrEmpty()) reply(1001, "参数不能为空") else reply(0, "success")
            "/api/vipUser/userInfo" -> me?.let { reply(0, "success", user(it)) } ?: reply(3, "请重新登录")
            "/api/vipUser/status" -> me?.let { reply(0, "success", """{"isVip":false,"expireTime":0}""") } ?: reply(3, "请重新登录")
            "/api/member/products" -> reply(0, "success", products())
            "/api/member/productByProductIds" -> {
                val ids = s("prodcutIds").orEmpty().split(",").map { it.trim('[', ']', '"', ' ') }
                reply(0, "success", products().filter { it.asJsonObject["productId"].asString in ids }.fold(com.google.gson.JsonArray()) { a, e -> a.apply { add(e) } })
            }
            "/api/member/order" -> me?.let { reply(0, "success", """{"orderNo":"${UUID.randomUUID()}","signType":"pay"}""") } ?: reply(3, "请重新登录")
            "/api/member/payQuery", "/api/member/aliSubQuery" -> reply(2001, "订单未支付")
            "/api/member/records", "/api/member/aliSubQuerys", "/api/member/hwSubQuerys", "/api/member/miSubQuerys" -> reply(0, "success", "[]")
            else -> reply(404, "not found: ${ex.requestURI.path}")
        }
    }
}
