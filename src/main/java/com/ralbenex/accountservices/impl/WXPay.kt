/*
 * Starts a WeChat payment for a purchase request and reports the outcome through a
 * PurchaseCallback. The order's payInfo JSON becomes a PayReq, which is sent through the IWXAPI. A
 * single Observer then waits on LiveEventBus2 for the code that BaseWXPayEntryActivity posts. The
 * observer removes itself after the first value it receives, and it is also removed in onDestroy.
 */
package com.ralbenex.accountservices.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.account.AppConfigHolder
import app.purchase.LiveEventBus2
import app.purchase2.PayChannel
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.moudle.WxPayData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal class WXPay : PayChannel {
    /**
     * Holds the observer of the latest purchase; null when no result is awaited.
     */
    private var observer: Observer<Int>? = null
    override fun id(): Int {
        return 2
    }

    override fun startPurchase(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseCallback
    ) {
        // With no order data, the purchase ends at once as an expired order, and WeChat is never
        // called.
        val data = purchaseReq.getOrderDataV2() ?: kotlin.run {
            callback.onResult(PurchaseResult.ExpiredOrderResult())
            return
        }

        // An order without payInfo is reported as a risk-control result.
        val payInfo = data.payInfo ?: kotlin.run {
            callback.onResult(PurchaseResult.RiskControlResult())
            return
        }

        val info = Gson().fromJson(payInfo, WxPayData::class.java)
        val wechatAccountInfo = AppConfigHolder.getInstance().getWxConfig()
        val wxapi = WXAPIFactory.createWXAPI(activity, wechatAccountInfo?.appId)
        val regAppResult = AppConfigHolder.getInstance().getWxConfig()
        // If registration is refused, the request is not sent and the purchase is reported as a
        // missing product.
        if (wxapi.registerApp(regAppResult?.appId)) {
            val payReq = PayReq().apply {
                appId = info.appid
                partnerId = info.partnerid
                prepayId = info.prepayid
                nonceStr = info.noncestr
                timeStamp = info.timestamp
                packageValue = info.packageX
                // The developer payload rides in extData so it travels with the WeChat request.
                extData = purchaseReq.getDeveloperPayload()
                sign = info.sign
            }
            // 发送请求，调起微信支付界面
            wxapi.sendReq(payReq)
            // Drops the observer of any earlier purchase, so a result code reaches only the newest
            // callback.
            removeObserver2()
            observer = object : Observer<Int> {
                // Only 0, -1 and -2 call the callback; any other value produces no result, but the
                // observer is still removed.
                override fun onChanged(value: Int) {
                    fun doCallback() {
                        when (value) {
                            0 -> {
                                // 微信支付请求成功
                                callback.onResult(PurchaseResult.SuccessResult())
                            }

                            -1 -> {
                                // 微信支付请求失败
                                callback.onResult(PurchaseResult.GenericFailureResult())
                            }

                            -2 -> {
                                // 微信支付请求取消
                                callback.onResult(PurchaseResult.CancelledResult())
                            }
                        }
                    }
                    doCallback()
                    removeObserver2(this)
                }
            }
            // observeForever has no lifecycle owner, so removal rests entirely on removeObserver2.
            LiveEventBus2.getInstance().observeForever(observer!!)
        } else {
            callback.onResult(PurchaseResult.ProductMissingResult())
        }
    }

    override fun onDestroy() {
        removeObserver2()
    }

    /**
     * The identity check means that an older observer removing itself does not clear the field for
     * a newer one.
     */
    private fun removeObserver2(observer: Observer<Int>? = this.observer) {
        if (observer != null) {
            LiveEventBus2.getInstance().removeObserver(observer)
            if (this.observer == observer) this.observer = null
        }
    }
}
