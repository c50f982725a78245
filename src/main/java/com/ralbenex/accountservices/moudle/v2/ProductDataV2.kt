package com.ralbenex.accountservices.moudle.v2

/**
 * A product offered by the server (/api/member/products).
 */
data class ProductDataV2(
    var productId: String? = null,
    var productType: Int = 0,
)
