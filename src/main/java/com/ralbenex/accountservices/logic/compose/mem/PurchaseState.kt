/*
 * States a purchase flow emits. Completed carries the product and SDK result, the two failure
 * states carry the error details, and Message is a notice that does not end the flow.
 */
package com.ralbenex.accountservices.logic.compose.mem

import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import app.purchase2.PurchaseResult

sealed class PurchaseState {
    object Idle : PurchaseState()
    data class Completed(val product: ProductDataV2, val result: PurchaseResult) : PurchaseState()
    object PaymentUnavailable : PurchaseState()
    data class LaunchFailed(val message: String?) : PurchaseState()
    data class OrderFailed(val code: Int, val message: String) : PurchaseState()
    data class Message(val message: String) : PurchaseState()
}
