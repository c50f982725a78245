/*
 * Keeps purchase modules in insertion order, keyed by pay method, and sends each purchase and
 * product query to the first one registered.
 */
package app.payment

import androidx.activity.ComponentActivity
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseInitializer
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/**
 * The purchase modules registered at start, by pay method; the first one serves the pages.
 */
object PurchaseRegistry {
    /**
     * A second module with the same payMethod replaces the first but keeps its original position,
     * because LinkedHashMap keeps insertion order when a key is reassigned.
     */
    private val modules = linkedMapOf<Int, PurchaseInitializer>()

    fun register(module: PurchaseInitializer) {
        modules[module.payMethod] = module
    }

    private fun module() = modules.values.firstOrNull()

    /**
     * With no module registered, the callback receives UnknownResult at once.
     */
    fun purchase(activity: ComponentActivity, req: PurchaseReq, callback: PurchaseCallback) =
        module()?.startPurchase(activity, req, callback) ?: callback.onResult(PurchaseResult.UnknownResult())

    fun queryCached(purchaseClass: Int, payType: Int?, joinedIds: String?) =
        module()?.readProducts(purchaseClass, payType, joinedIds)

    /**
     * Without a module this returns a failed Result, whereas queryCached returns null.
     */
    suspend fun fetchProducts(req: ProductQueryBuilder) =
        module()?.fetchProducts(req) ?: Result.failure(IllegalStateException("no purchase module"))
}
