/*
 * Tests the account view model's code and password logins and the mapping of network errors,
 * against the local AccountServer. The await helper turns the callback-style API into plain return
 * values by idling the main looper until the callback fires.
 */
package account.session

import com.ralbenex.bookkeeping.idleUntil
import accountservices.network.NetworkErrorHandler
import accountservices.network.WxApiClient
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.bookkeeping.BaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.AccountServer

@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private val app: BaseApp = ApplicationProvider.getApplicationContext()
    private val phone = "13912345678"

    /**
     * Stores the callback's value and idles until it is set. The result of idleUntil is ignored,
     * so a callback that never fires ends in a NullPointerException at result!!. A null value
     * cannot be told apart from no answer at all.
     */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        call { result = it }
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun aWrongCodeOrPasswordIsRefusedWithTheServersMessage() {
        AccountServer.start()
        val vm = AccountViewModel(app)
        // A code is requested first so that the login with a wrong code reaches the server's code
        // check.
        assertTrue(await { cb -> vm.getVerificationCodeForRegister(phone) { ok, _ -> cb(ok) } })
        // the form went out AES-encrypted and the server read the phone from it
        assertEquals(false to "验证码错误", await { cb -> vm.loginWithVerificationCode(phone, "000000") { ok, m -> cb(ok to m) } })
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(false to "账号或密码错误", await { cb -> vm.loginWithPassword(phone, "nope") { ok, m -> cb(ok to m) } })
        // No token is stored after either refused login.
        assertNull(AppConfig2.getToken())
    }

    @Test
    fun networkErrorsMapToMessagesAndAnInvalidSessionIsCleared() = runBlocking {
        AccountServer.start()
        // Seeds an expired session so that the status call goes out as a signed-in user.
        AppConfig2.saveData(mapOf("token" to "expired", "uid" to "1"))
        // code 3 (session no longer valid) signs the user out
        assertEquals("请重新登录", (WxApiClient.status().exceptionOrNull() as app.error.ApiException).errMsg)
        assertNull(AppConfig2.getUserInfo())
        // An empty anonymous subclass is enough to reach the default mapping in handleError.
        val handler = object : NetworkErrorHandler() {}
        assertEquals("网络连接失败，请检查网络", handler.handleError("t", false, java.net.ConnectException()).msg)
        assertEquals("网络连接超时，请稍后重试", handler.handleError("t", false, java.net.SocketTimeoutException()).msg)
        assertEquals("数据解析错误", handler.handleError("t", false, com.google.gson.JsonParseException("x")).msg)
    }
}
