// Stand-in for the Alipay pay channel (pay method 1) and the Alipay SDK behind it (com.alipay.sdk,
// not served): there is no Alipay app or cashier here, so every payment ends as the cashier's
// "cancelled" answer, as WeChat's does, and nothing is paid.
package com.ralbenex.accountservices.impl

import androidx.activity.ComponentActivity
import app.purchase2.PayChannel
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.proxy.req.PurchaseReq

internal class AliPay : PayChannel {
    override fun id() = 1

    override fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback) =
        callback.onResult(PurchaseResult.CancelledResult())
}
