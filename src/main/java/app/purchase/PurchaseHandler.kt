/*
 * Runs a purchase as one coroutine on the activity's lifecycle scope: it checks the login token
 * and the trial restriction, creates an order through OrderRepository, stores the returned order
 * on the request and hands off to PurchaseDispatcher. A private wrapper sits between the
 * dispatcher and the caller's callback. It shows toasts and closes the load dialog before
 * forwarding each error or result. A result with code 1000 is forwarded only after the order is
 * queried again.
 */
package app.purchase

import accountservices.network.OrderRepository
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.account.ProductSyncRepository
import app.config.AppConfig2
import app.error.ApiException
import app.log.Logger
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseDispatcher
import app.purchase2.PurchaseResult
import app.purchase2.PurchaseResult.DuplicateOrderResult
import app.purchase2.PurchaseResult.InvalidResponseResult
import app.purchase2.PurchaseResult.OrderNotFoundResult
import app.purchase2.PurchaseResult.NetworkErrorResult
import app.purchase2.PurchaseResult.NotLoggedInResult
import app.purchase2.PurchaseResult.PayFailedResult
import app.purchase2.PurchaseResult.SuccessResult
import app.purchase2.PurchaseResult.UnsupportedEnvResult
import app.purchase2.hideLoadDialog
import app.purchase2.showLoadDialog
import app.purchase2.showToast
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseHandler : ProductSyncRepository {

    /**
     * The load dialog opens first, and each early exit below must hide it.
     */
    override fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback) {
        Logger.log("purchase  ${purchaseReq.getProductId()}   ${purchaseReq.getPriceType()}")
        activity.lifecycleScope.launch {
            showLoadDialog(activity, purchaseReq)
            // With no token, the caller is told through onError, and then onPurchaseError decides
            // whether to continue; only a true return lets the purchase go on, with the dialog
            // still showing.
            if (AppConfig2.loginToken.isNullOrEmpty()) {
                callback.onError(-3,InvalidResponseResult().msg)
                showToast(activity, purchaseReq, InvalidResponseResult().msg)
                val loginResult = callback.onPurchaseError(-3,InvalidResponseResult().msg) == true
                if (!loginResult) {
                    hideLoadDialog(activity, purchaseReq)
                    callback.onError(-4,NetworkErrorResult().msg)
                    return@launch
                }
            }
            val productDataV2 = purchaseReq.getProductDataV2()
            val productType = productDataV2?.productType
            // Any product whose data or type is missing, or whose type is not 1001, is refused
            // with code 1008 while isTrial is true; a null isTrial does not block.
            if (productDataV2 == null || productType == null || productType != 1001) {
                if (AppConfig2.isTrial == true) {
                    showToast(activity, purchaseReq, PayFailedResult().msg)
                    callback.onError(1008,PayFailedResult().msg)
                    hideLoadDialog(activity, purchaseReq)
                    return@launch
                }
            }

            val appName = AppUtils.getAppName()
            // From here on, failures go through the wrapper, so it handles the toast and the
            // dialog.
            val wrapper = PurchaseCallbackWrapper(callback, this@PurchaseHandler, activity, purchaseReq)
            // 未指定支付类型时按支付方式推断
            val orderResult = OrderRepository.createOrder(purchaseReq.getProductId(), purchaseReq.getPayType().takeIf { it!=0 } ?: when(purchaseReq.getPayMethod()){
                // For example, when getPayType() returns 0 and getPayMethod() returns 4,
                // createOrder receives 5; a method not listed here sends null.
                1-> 1
                2-> 2
                4-> 5
                5-> 4
                10-> 21
                else->null
            })
            if (orderResult.isSuccess) {
                val orderData = orderResult.getOrNull()?.data
                if (orderData != null) {
                    // The order must be stored on the request before dispatch, because the
                    // wrapper's onResult reads orderNo and outTradeNo back from it.
                    purchaseReq.setOrderDataV2(orderData)
                    wrapper.onOrderData(orderData)
                    PurchaseDispatcher.instance.startPurchase(activity, purchaseReq, wrapper)
                } else {
                    wrapper.onError(-1,"orderResult.getOrNull() is null")
                }
            } else {
                val exception = orderResult.exceptionOrNull()
                // ApiException keeps its own code and message, and its message falls back to a
                // fixed text when null; any other failure becomes code -1.
                if (exception is ApiException) {
                    wrapper.onError(exception.errCode,exception.errMsg ?: "orderResult is failure")
                } else {
                    wrapper.onError(-1,"orderResult is failure")
                }
            }
        }
    }

    /**
     * Reports a fixed value of 2.
     */
    override val payMethod: Int
       get() = 2

    // 购买回调包装器
    private class PurchaseCallbackWrapper(
        private val callback: PurchaseCallback,
        private val scope: PurchaseHandler,
        private val activity: ComponentActivity,
        private val req: PurchaseReq
    ) : PurchaseCallback {

        override fun onOrderData(orderData: OrderData) {
            callback.onOrderData(orderData)
        }

        /**
         * Toast and hide the dialog before notifying the caller, so the UI is settled when the
         * caller reacts.
         */
        override fun onError(code: Int, errorMsg: String) {
            scope.showToast(activity, req,errorMsg)
            scope.hideLoadDialog(activity, req)
            callback.onError(code, errorMsg)
        }

        /**
         * Only code 1000 triggers the follow-up query; every other code is shown as a toast and
         * passed through unchanged.
         */
        override fun onResult(purchaseResult: PurchaseResult) {
            if (purchaseResult.code == 1000) {
                val orderNo = req.getOrderDataV2()?.orderNo
                if (orderNo != null) {
                    // The dialog is reopened with a new message while the order is checked.
                    scope.showLoadDialog(activity, req,msg = UnsupportedEnvResult().msg)
                    val orderDataV2 = req.getOrderDataV2()
                    // Without outTradeNo, the result is reported as OrderNotFoundResult at once,
                    // with no query.
                    if (orderDataV2?.outTradeNo == null) {
                        scope.hideLoadDialog(activity, req)
                        callback.onResult(OrderNotFoundResult())
                        return
                    }
                    // The coroutine is tied to the activity's lifecycle, so no callback fires if
                    // the activity is destroyed during the 2000 ms wait.
                    activity.lifecycleScope.launch {
                        // 稍候再查询订单状态
                        delay(2000)
                        val orderResult = OrderRepository.queryOrder(orderNo)
                        withContext(Dispatchers.Main) {
                            // The original purchaseResult is forwarded only if the query succeeds
                            // with a non-null value; otherwise the caller gets NotLoggedInResult.
                            // The dialog is hidden in both cases.
                            if (orderResult.isSuccess && orderResult.getOrNull() != null) {
                                callback.onResult(purchaseResult)
                                scope.showToast(activity, req,SuccessResult().msg)
                            } else {
                                callback.onResult(NotLoggedInResult())
                            }
                            scope.hideLoadDialog(activity, req)
                        }
                    }
                } else {
                    // A code-1000 result with no stored orderNo is reported as
                    // DuplicateOrderResult.
                    scope.hideLoadDialog(activity, req)
                    callback.onResult(DuplicateOrderResult())
                }
                return
            } else {
                scope.showToast(activity, req,purchaseResult.msg)
                scope.hideLoadDialog(activity, req)
                callback.onResult(purchaseResult)
            }
        }
    }
}
