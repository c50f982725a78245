package com.ralbenex.accountservices.moudle.v2

/**
 * An order created by the server (/api/member/order).
 */
data class OrderData(
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var signType: String? = null,
    var payInfo: String? = null,
)
