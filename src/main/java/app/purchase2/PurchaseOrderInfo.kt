package app.purchase2

import com.ralbenex.accountservices.moudle.PayOrderData
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/**
 * 支付订单信息载体。
 */
open class PurchaseOrderInfo(
	val purchaseReq: PurchaseReq? = null,
	val payOrderData: PayOrderData? = null,
	val orderData: OrderData? = null
)
