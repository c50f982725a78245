package app.purchase2

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/**
 * A purchase module (registered in META-INF/services), registered at start by its pay method bit:
 * it loads the products and starts a purchase.
 */
interface PurchaseInitializer {
    val payMethod: Int

    fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback)

    fun readProducts(purchaseClass: Int, payType: Int?, joinedIds: String?): List<ProductDataV2>?

    suspend fun fetchProducts(req: ProductQueryBuilder): Result<List<ProductDataV2>>
}
