/*
 * Each call builds a request on the config API, runs it through the inherited request helper, and
 * casts the untyped result to the model it expects. The retry flag is set per call: product and
 * record listings let the caller choose, order creation always passes true, and order,
 * subscription and pay-status queries always pass false.
 */
package accountservices.network

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.PayStatusModel
import com.ralbenex.accountservices.moudle.v2.ProductModel
import com.ralbenex.accountservices.moudle.v2.RecordModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * Products, orders and payment state on the member server.
 */
@Suppress("UNCHECKED_CAST")
internal object OrderRepository : NetworkErrorHandler() {

    /**
     * A getter, so ServerV2API.getConfigApi() is asked again on every call instead of being
     * cached.
     */
    private val api get() = ServerV2API.getConfigApi()

    suspend fun fetchRecords(retry: Boolean) = request(api.getRecords(), retry) as Result<RecordModel>

    suspend fun fetchProductsByIds(productIds: String, retry: Boolean) =
        request(api.getProductsByIds(productIds), retry) as Result<ProductModel>

    suspend fun fetchProductsByType(payType: Int?, retry: Boolean) = request(api.getProducts(payType), retry) as Result<ProductModel>

    suspend fun createOrder(pid: String, payType: Int?) = request(api.createOrder(pid, payType), true) as Result<OrderModel>

    /**
     * Same as createOrder with no pay type.
     */
    suspend fun createOrderV2(pid: String) = createOrder(pid, null)

    suspend fun queryOrder(orderNo: String) = request(api.queryPayStatus(orderNo), false) as Result<BaseModel>

    suspend fun fetchSubscriptions() = request(api.queryAliSubscriptions(), false) as Result<SubStateModel>

    suspend fun queryPayStatus(productId: String) = request(api.queryAliPayStatus(productId), false) as Result<PayStatusModel>
}
