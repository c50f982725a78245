package app.purchase2

/**
 * Texts of the purchase results; the native library may add details (JniLib.getMsg).
 */
internal const val successMsg = "支付成功"
internal const val cancelledMsg = "支付已取消"
internal const val pendingMsg = "支付处理中"
internal const val notLoggedInMsg = "请先登录"
internal const val verifiedMsg = "订单已验证"
internal const val receiptInvalidMsg = "支付凭证无效"
internal const val receiptMismatchMsg = "支付凭证不匹配"
internal const val failedMsg = "支付失败"
internal const val unknownMsg = "未知错误"
internal const val invalidResponseMsg = "服务器响应无效"
internal const val payFailedMsg = "支付未完成"
internal const val orderNotFoundMsg = "订单不存在"
internal const val expiredMsg = "订单已过期"
internal const val duplicateOrderMsg = "订单重复"
internal const val riskControlMsg = "支付受限"
internal const val networkErrorMsg = "网络错误"
internal const val unsupportedEnvMsg = "当前环境不支持支付"
internal const val serviceUnavailableMsg = "服务暂不可用"
internal const val productMissingMsg = "商品不存在"
internal const val restoreFailedMsg = "恢复购买失败"

internal fun compose(msg: String, detail: String) = if (detail.isEmpty()) msg else "$msg（$detail）"
