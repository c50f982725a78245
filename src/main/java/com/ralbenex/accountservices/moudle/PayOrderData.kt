package com.ralbenex.accountservices.moudle

/**
 * Order data of a pay channel's answer.
 */
data class PayOrderData(var orderNo: String? = null)
