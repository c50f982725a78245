package app.purchase2

import accountservices.network.OrderRepository
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import app.error.ApiException
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.bookkeeping.BaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AccountServer
import server.RemoteConfigServer

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Test
    fun aWeChatPurchaseAnswersUnpaid() = runBlocking {
        RemoteConfigServer.start()
        AccountServer.start()
        // the SDK start registers the pay channels of META-INF/services with the dispatcher
        ApplicationProvider.getApplicationContext<BaseApp>().initSdk()
        AppConfig2.clear()
        // no order without a signed-in user
        assertEquals(3, (OrderRepository.createOrder("vip_year", 2).exceptionOrNull() as ApiException).errCode)
        val act = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var answer: PurchaseResult? = null
        val req = PurchaseReq().setProductId("vip_year").setPayMethod(2).setOrderDataV2(com.ralbenex.accountservices.moudle.v2.OrderData("no1"))
        PurchaseDispatcher.instance.startPurchase(act, req, object : PurchaseCallback {
            override fun onResult(result: PurchaseResult) { answer = result }
        })
        // WeChat pay got an order without pay parameters: nothing is paid
        assertTrue(answer is PurchaseResult.RiskControlResult)
        // and the member server answers every pay query unpaid
        assertEquals("订单未支付", (OrderRepository.queryOrder("no1").exceptionOrNull() as ApiException).errMsg)
    }
}
