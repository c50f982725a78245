package app.purchase2

import com.ralbenex.accountservices.moudle.v2.OrderData

/**
 * Receives the result of a purchase, and on the way the order made for it and its errors.
 */
interface PurchaseCallback {
    fun onResult(result: PurchaseResult)

    fun onOrderData(orderData: OrderData) {}

    fun onError(code: Int, errorMsg: String) {}

    /** Answers an error the flow waits on (-3: sign in first, answered true once signed in). */
    suspend fun onPurchaseError(errorCode: Int, errorMsg: String): Any? = null
}
