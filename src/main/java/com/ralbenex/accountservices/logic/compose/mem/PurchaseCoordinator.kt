/*
 * Builds a payment request for a product, launches it on a weakly held activity, and reports the
 * outcome as a Flow of PurchaseState. Each collection of purchase works out the request off the
 * main thread, which may suspend to ask the caller for a payment method. It then hands a
 * PurchaseCallbackAdapter to PurchaseRegistry on the main thread. The adapter turns SDK callbacks
 * into emissions and decides when the channel closes. Once a launched flow closes, the shared
 * PurchaseDispatcher instance is destroyed on the main thread; dispose does the same and also
 * drops the activity reference.
 */
package com.ralbenex.accountservices.logic.compose.mem

import app.account.AppConfigHolder
import app.analytics.AnalyticsInit
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import app.payment.PurchaseRegistry
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import app.config.AppConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import app.log.Logger
import accountservices.login.LoginLauncher
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseDispatcher
import app.purchase2.PurchaseResult
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class PurchaseCoordinator(activity: ComponentActivity) {
    /**
     * Held weakly so that a pending purchase does not keep a closed screen in memory.
     */
    private val activityRef = WeakReference(activity)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns null if the activity was collected, is finishing or is destroyed. startPurchase and
     * the login path in onPurchaseError both check this before using it.
     */
    private val activity: ComponentActivity? get() {
        val a = activityRef.get()
        return if (a != null && !a.isFinishing && !a.isDestroyed) a else null
    }

    fun purchase(
        product: ProductDataV2,
        choosePaymentMethod: suspend (ProductDataV2) -> Int,
    ): Flow<PurchaseState> = callbackFlow {
        // Set just before startPurchase runs. Flows that end earlier, as PaymentUnavailable or a
        // failure inside resolvePaymentReq, skip the SDK release in awaitClose.
        val launched = AtomicBoolean(false)
        try {
            val req = withContext(Dispatchers.Default) {
                resolvePaymentReq(product, choosePaymentMethod)
            }
            // A null request means the caller's chooser returned 0, so the flow emits
            // PaymentUnavailable and ends.
            if (req == null) {
                trySend(PurchaseState.PaymentUnavailable)
                close()
            } else {
                val callback = PurchaseCallbackAdapter(
                    producer = this,
                    coordinator = this@PurchaseCoordinator,
                    product = product,
                )
                launched.set(true)
                startPurchase(req, callback)
            }
        } catch (e: CancellationException) {
            // Rethrown so that a collector's cancellation is not reported as LaunchFailed.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes LaunchFailed with its message. This includes the
            // IllegalStateException that startPurchase throws when the activity is gone.
            trySend(PurchaseState.LaunchFailed(e.message))
            close()
        }
        // Keeps the flow open until the adapter closes the channel or the collector cancels. The
        // release runs in either case.
        awaitClose {
            if (launched.get()) {
                releaseSdkOnMainThread()
            }
        }
    }

    fun dispose() {
        releaseSdkOnMainThread()
        activityRef.clear()
    }

    private fun releaseSdkOnMainThread() {
        val action = { destroySdk() }
        // Runs destroySdk at once on the main thread; otherwise it is posted, because awaitClose
        // can run on the collector's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    private fun destroySdk() {
        PurchaseDispatcher.instance.onDestroy()
    }

    private suspend fun startPurchase(req: PurchaseReq, callback: PurchaseCallback) {
        // Checked before the thread switch, so a dead page fails straight into purchase's catch
        // block.
        val activity = activity ?: throw IllegalStateException("会员页面已销毁")
        // Main.immediate avoids a redispatch when the caller is already on the main thread.
        return withContext(Dispatchers.Main.immediate) {
            PurchaseRegistry.purchase(activity, req, callback)
        }
    }

    private class PurchaseCallbackAdapter(
        private val producer: ProducerScope<PurchaseState>,
        private val coordinator: PurchaseCoordinator,
        private val product: ProductDataV2,
    ) : PurchaseCallback {
        /**
         * Any code other than -3 ends the flow with OrderFailed carrying the SDK's code and
         * message.
         */
        override fun onError(code: Int, errorMsg: String) {
            // Code -3 is handled by onPurchaseError through login, so here it sends nothing and leaves
            // the flow open.
            if (code != -3) {
                producer.trySend(
                    PurchaseState.OrderFailed(
                        code = code,
                        message = errorMsg,
                    )
                )
                producer.close()
            }
        }

        override fun onResult(purchaseResult: PurchaseResult) {
            // Codes 1000 and 3001 flush analytics before the result is forwarded. Every code,
            // including those with empty branches, still emits Completed.
            when (purchaseResult.code) {
                1000 -> AnalyticsInit.flush()
                1001 -> {}
                1006, 2005 -> {}
                3001 -> AnalyticsInit.flush()
                else -> {}
            }
            producer.trySend(
                PurchaseState.Completed(
                    product = product,
                    result = purchaseResult,
                ),
            )
            // codes 1006 and 2005 leave the flow open
            if (purchaseResult.code != 1006 &&
                purchaseResult.code != 2005
            ) {
                producer.close()
            }
        }

        override fun onOrderData(orderData: OrderData) {
            // Missing uid, order number or subject are logged as the literal text "null".
            AnalyticsInit.log(
                AppConfig2.getUid() ?: "null",
                orderData.orderNo ?: "null",
                product.subject ?: "null",
                "${product.price}",
            )
        }

        /**
         * For -3, this suspends until login finishes and returns its result, or returns false if
         * no live activity is left. Other codes emit a Message without closing the flow, then
         * defer to the interface's default.
         */
        override suspend fun onPurchaseError(code: Int, message: String): Any? {
            return when (code) {
                -3 -> {
                    val activity = coordinator.activity ?: return false
                    LoginLauncher.login(activity).await()
                }

                else -> {
                    producer.trySend(PurchaseState.Message(message))
                    super.onPurchaseError(code, message)
                }
            }
        }
    }

    private suspend fun resolvePaymentReq(
        product: ProductDataV2,
        choosePaymentMethod: suspend (ProductDataV2) -> Int,
    ): PurchaseReq? {
        val hub = AppConfigHolder.getInstance().purchaseState()
        val req = PurchaseReq()
        req.setShowLoadDialog(true)
        req.setShowToast(true)
        req.setProductDataV2(product)
        // A missing pid leaves the product id unset; a present one goes through toInt before being
        // set as text.
        product.pid?.let { req.setProductId(it.toInt().toString()) }
        req.setProductName(product.subject + "-" + product.title)
        req.setProductPrice(product.price)
        // Maps product type to price type: 1201 gives 1, 1101 gives 2, and 1001, 1002 or any other
        // type gives 0.
        req.setPriceType(when (product.productType) {
            1001 -> 0
            1002 -> 0
            1201 -> 1
            1101 -> 2
            else -> 0
        })
        product.payType?.let { req.setPayType(it.toInt()) }
        // 支付方式选择
        return when {
            // The branches are tried in order, so store flags win over payType 12, which wins over
            // the Ali/WeChat chooser. For example, a payType 12 product still gets method 9 when
            // isGoogle holds.
            hub.isGoogle() -> {
                req.setPayMethod(9)
                req
            }
            hub.isPlayStore() -> {
                // Method 10 is used only when payment is allowed and the type is neither 1101 nor
                // 1001; otherwise 7. For example, type 1201 with payment allowed gives 10.
                if (product.productType != 1101 &&
                    product.productType != 1001 && hub.isPayAllowed()
                ) {
                    req.setPayMethod(10)
                } else {
                    req.setPayMethod(7)
                }
                req
            }
            hub.isOtherStore() -> {
                req.setPayMethod(3)
                req
            }
            product.payType == 12 -> {
                req.setPayMethod(8)
                req
            }
            hub.isAliPay() && hub.isWeChatPay() -> {
                // For types 1001 and 1002, a remote value of "wx" or "ali" picks method 2 or 1
                // without asking. Any other value, or a null config, falls through to the caller's
                // chooser.
                if (product.productType == 1001 || product.productType == 1002) {
                    val remoteConfig = AppConfigHolder.getInstance().getRemoteConfig()
                    when (remoteConfig?.consumeUmengPayType) {
                        "wx" -> {
                            req.setPayMethod(2)
                            return req
                        }
                        "ali" -> {
                            req.setPayMethod(1)
                            return req
                        }
                    }
                }
                val selected = choosePaymentMethod(product)
                // 0 means nothing was chosen; the null return makes purchase emit
                // PaymentUnavailable.
                if (selected == 0) {
                    Logger.d("no choose method")
                    return null
                }
                req.setPayMethod(selected)
                req
            }
            hub.isXiaomiPay() -> {
                req.setPayMethod(4)
                req
            }
            hub.isHuaweiPay() -> {
                req.setPayMethod(5)
                req
            }
            hub.isAliPay() -> {
                req.setPayMethod(1)
                req
            }
            // If no flag holds, the else branch returns the request with no pay method set.
            hub.isWeChatPay() -> {
                req.setPayMethod(2)
                req
            }
            else -> req
        }
    }
    //region tracking
    fun trackView(subject: String) {
    }

    fun trackBack(backType: String) {
    }

    fun trackExit(exitType: String?) {
    }

    fun onPause() {
    }
    //endregion
}
