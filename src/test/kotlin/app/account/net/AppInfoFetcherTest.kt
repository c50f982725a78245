package app.account.net

import app.config.AppConfig2
import com.google.gson.JsonObject
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.net.ServerAPI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.AccountServer

@RunWith(RobolectricTestRunner::class)
class AppInfoFetcherTest {
    @Test
    fun checkAppInfoAnswersAModelAndAServerErrorComesBackInItAndSignsOut() = runBlocking {
        AccountServer.start()
        val sent = ArrayList<String>()
        ServerAPI.encDataListener = { sent += ((it as JsonObject)["info"]?.asString ?: "") }
        val ok = AppInfoFetcher.checkAppInfo("1.0") as CheckAppInfoModel
        assertEquals(0, ok.code)
        // the form went out encrypted as encData and the server read the field from it
        assertEquals(listOf("1.0"), sent)

        AppConfig2.saveData(mapOf("token" to "t", "uid" to "1"))
        val err = AppInfoFetcher.checkAppInfo("") as CheckAppInfoModel
        assertEquals(1001 to "参数不能为空", err.code to err.msg)
        // codes 1001/1002 go to the account error handler, which signs out; no toast is shown
        assertNull(AppConfig2.getToken())
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
