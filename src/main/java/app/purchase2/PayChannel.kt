package app.purchase2

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/**
 * A pay method (WeChat, Alipay...), registered in META-INF/services and reached through
 * PurchaseDispatcher by its id.
 */
internal interface PayChannel {
    fun id(): Int

    val label: String get() = javaClass.simpleName

    fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback)

    fun onDestroy() {}
}
