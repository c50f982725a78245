/*
 * Runs a subscription purchase in the activity's lifecycle coroutine. It checks the login token
 * and an already-active flag, creates an order, then hands the request to PurchaseDispatcher
 * through a wrapping callback. The wrapper turns result code 1000 into an immediate status poll,
 * and code 3005 into a lifecycle observer that polls each time the activity returns to the
 * foreground. checkPurchaseStatus queries the pay status at most twice, one second apart, and
 * settles on Verified, Success or ReceiptInvalid. Each of those outcomes hides the loading dialog
 * and unregisters the observer it was given.
 */
package com.ralbenex.accountservices.alisub

import accountservices.network.OrderRepository
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.ProductSyncRepository
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseDispatcher
import app.purchase2.PurchaseResult
import app.purchase2.hideLoadDialog
import app.purchase2.showLoadDialog
import app.purchase2.showToast
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.google.gson.JsonObject
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import app.config.AppConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AliSubPurchase : ProductSyncRepository {

    /**
     * Returns at once; all work runs in a coroutine tied to the activity lifecycle, so it stops if
     * the activity is destroyed. The loading dialog is shown first and each early exit below hides
     * it again.
     */
    override fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback) {

        activity.lifecycleScope.launch {
            this@AliSubPurchase.showLoadDialog(activity, purchaseReq)
            val accountToken = AppConfig2.getAccountToken()
            if (accountToken.isNullOrEmpty()) {
                val msg = PurchaseResult.InvalidResponseResult().msg
                callback.onError(-3, msg)
                this@AliSubPurchase.showToast(activity, purchaseReq, msg)
                // The purchase continues without a token only when the caller's onPurchaseError
                // returns true; false or null ends it with -4 after the -3 error already sent.
                val noLogin = callback.onPurchaseError(-3, msg) == true
                if (!noLogin) {
                    this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onError(-4, PurchaseResult.ServiceUnavailableResult().msg)
                    return@launch
                }
            }
            val alipayActive = AppConfig2.isAliSubActive()
            // The flag is nullable, so only an explicit true blocks a new purchase with code 1008.
            if (alipayActive == true) {
                val msg = PurchaseResult.PayFailedResult().msg
                this@AliSubPurchase.showToast(activity, purchaseReq, msg)
                callback.onError(1008, msg)
                this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
                return@launch
            }
            // Wraps the caller's callback so that errors and final results also toast and hide the
            // dialog before being forwarded.
            val callbackExt = object : PurchaseCallback {
                override fun onError(code: Int, errorMsg: String) {
                    this@AliSubPurchase.showToast(activity, purchaseReq, errorMsg)
                    this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onError(code, errorMsg)
                }

                override fun onResult(purchaseResult: PurchaseResult) {
                    if (purchaseResult.code == 3005) {
                        // Declared before assignment so the coroutine inside the observer can read
                        // it and pass the observer itself to checkPurchaseStatus for removal.
                        var lifecycleObserver: DefaultLifecycleObserver? = null
                        lifecycleObserver = object : DefaultLifecycleObserver {
                            // Wall-clock millis of the latest onResume; onPause compares against
                            // it.
                            private var onResumeTime = 0L // 最近一次回到前台的时间
                            private var checkPurchaseJob: Job? = null // 延迟重新检测的Job

                            override fun onCreate(owner: LifecycleOwner) {
                                super.onCreate(owner)
                            }

                            override fun onDestroy(owner: LifecycleOwner) {
                                super.onDestroy(owner)
                            }

                            override fun onPause(owner: LifecycleOwner) {
                                super.onPause(owner)
                                // Example: resumed at 10000 and paused at 10300 gives 300, so the
                                // pending check is dropped; paused at 10800 gives 800 and the job
                                // is left alone. addObserver on a resumed activity replays
                                // onResume at once, and a quick pause (such as leaving for the
                                // payment app) cancels that replayed check.
                                val pauseTime = System.currentTimeMillis() - onResumeTime
                                if (pauseTime < 500) {
                                    checkPurchaseJob?.cancel() // 取消延迟重新检测的Job
                                    checkPurchaseJob = null
                                }
                            }

                            override fun onResume(owner: LifecycleOwner) {
                                super.onResume(owner)
                                onResumeTime = System.currentTimeMillis()
                                // A new resume replaces any check still waiting, so only one poll
                                // chain runs per return to the foreground.
                                checkPurchaseJob?.cancel() // 取消延迟重新检测的Job
                                checkPurchaseJob = activity.lifecycleScope.launch(Dispatchers.Main) {
                                    try {
                                        callback.onResult(PurchaseResult.UnsupportedEnvResult())
                                        // If the job is cancelled during this wait, delay throws
                                        // CancellationException, which the catch below only logs.
                                        delay(500) // 延迟0.5秒
                                        ensureActive() // 检查协程是否被取消
                                        // Only null stops here; an empty token still goes on to
                                        // the status query.
                                        if (AppConfig2.getAccountToken() == null) {
                                            return@launch // 未登录账号，不再继续
                                        }
                                        val observer = lifecycleObserver ?: return@launch
                                        this@AliSubPurchase.checkPurchaseStatus(
                                            true,
                                            purchaseReq,
                                            activity,
                                            callback,
                                            observer
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onStart(owner: LifecycleOwner) {
                                super.onStart(owner)
                            }

                            override fun onStop(owner: LifecycleOwner) {
                                super.onStop(owner)
                            }

                        }
                        // The loading message is the UnsupportedEnvResult text; this branch has no
                        // return, so the 3005 result is also toasted, the dialog hidden and the
                        // result forwarded by the lines after the 1000 check.
                        this@AliSubPurchase.showLoadDialog(
                            activity,
                            purchaseReq,
                            msg = PurchaseResult.UnsupportedEnvResult().msg
                        )
                        activity.lifecycle.addObserver(lifecycleObserver) // 监听是否回到前台
                    }
                    // Code 1000 polls straight away with no observer, and does not forward the
                    // 1000 result itself.
                    if (purchaseResult.code == 1000) {
                        this@AliSubPurchase.showLoadDialog(
                            activity,
                            purchaseReq,
                            msg = PurchaseResult.UnsupportedEnvResult().msg
                        )
                        activity.lifecycleScope.launch {
                            checkPurchaseStatus(true, purchaseReq, activity, callback)
                        }
                        return
                    }
                    this@AliSubPurchase.showToast(activity, purchaseReq, purchaseResult.msg)
                    this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onResult(purchaseResult)

                }

                override fun onOrderData(orderData: OrderData) {
                    callback.onOrderData(orderData)
                }

            }
            // The order must exist before dispatching: its data is stored on purchaseReq, where
            // checkPurchaseStatus later reads signType.
            val createResult = OrderRepository.createOrderV2(purchaseReq.getProductId())
            if (createResult.isSuccess) {
                val rsp = createResult.getOrNull()
                val orderData = rsp?.data
                if (orderData != null) {
                    purchaseReq.setOrderDataV2(orderData)
                    callback.onOrderData(orderData)
                    PurchaseDispatcher.instance.startPurchase(activity, purchaseReq, callbackExt)
                } else {
                    // On a successful result exceptionOrNull gives null, so this error carries an
                    // empty message.
                    callback.onError(2007, createResult.exceptionOrNull()?.message.orEmpty())
                }
            } else {
                val orderError = createResult.exceptionOrNull()?.message.orEmpty()
                callback.onError(2007, orderError)
                this@AliSubPurchase.showToast(activity, purchaseReq, orderError)
                this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
            }

        }
    }

    /**
     * Fixed value identifying this repository's pay method.
     */
    override val payMethod: Int
        get() = 32

    /**
     * isRetry true allows one more query after a 1-second wait; the nested call passes false, so
     * one call makes at most two queries. Every outcome reaches callback.onResult.
     */
    suspend fun checkPurchaseStatus(
        isRetry: Boolean,
        purchaseReq: PurchaseReq,
        activity: ComponentActivity,
        callback: PurchaseCallback,
        lifecycleObserver: DefaultLifecycleObserver? = null
    ) {
        // The query is keyed by product id, not by the order just created.
        val orderInfo = OrderRepository.queryPayStatus(purchaseReq.getProductId())
        if (orderInfo.isSuccess) {
            val status = orderInfo.getOrNull()
            if (status != null) {
                val result = status.data
                if (result != null) {
                    // A NORMAL signing status means the subscription is confirmed.
                    if (result.isAliSubStateNormal()) {
                        this@AliSubPurchase.showToast(activity, purchaseReq, PurchaseResult.VerifiedResult().msg)
                        callback.onResult(PurchaseResult.VerifiedResult())
                        this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
                        lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
                        return
                    } else if (purchaseReq.getOrderDataV2() != null && purchaseReq.getOrderDataV2()?.signType == "pay-to-sign") {
                        this@AliSubPurchase.showToast(activity, purchaseReq, PurchaseResult.SuccessResult().msg)
                        this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
                        callback.onResult(PurchaseResult.SuccessResult())
                        lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
                        return
                    }
                }
            }
        }
        // A failed query, missing data, or neither condition above all land here. The first pass
        // reports ReceiptMismatch as an interim result before retrying.
        if (isRetry) {
            callback.onResult(PurchaseResult.ReceiptMismatchResult())
            delay(1000L)
            checkPurchaseStatus(
                isRetry = false,
                purchaseReq = purchaseReq,
                activity = activity,
                callback = callback,
                lifecycleObserver = lifecycleObserver
            )
        } else {
            // Final failure after the retry; removing the observer stops further polls on later
            // resumes.
            this@AliSubPurchase.showToast(activity, purchaseReq, PurchaseResult.ReceiptInvalidResult().msg)
            callback.onResult(PurchaseResult.ReceiptInvalidResult())
            this@AliSubPurchase.hideLoadDialog(activity, purchaseReq)
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
        }
    }

}

/** 支付宝签约状态为正常（NORMAL） */
private fun JsonObject.isAliSubStateNormal() = get("status")?.takeIf { it.isJsonPrimitive }?.asString == "NORMAL"
