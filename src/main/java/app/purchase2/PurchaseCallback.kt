package app.purchase2

/**
 * Receives the result of a purchase.
 */
internal interface PurchaseCallback {
    fun onResult(result: PurchaseResult)
}
