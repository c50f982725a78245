/*
 * Sealed set of purchase outcomes, each subclass fixing its numeric code and building its message
 * from compose with a local message and JniLib.getMsg for that same code. SuccessResult,
 * VerifiedResult, PayFailedResult and UnsupportedEnvResult can carry PurchaseOrderInfo; the others
 * always pass null. Every code here is used by exactly one subclass, so callers can match either
 * by type or by code.
 */
package app.purchase2

import com.ralbenex.accountservices.JniLib

/**
 * 支付回调结果聚合类。
 */
sealed class PurchaseResult(
	val code: Int,
	val msg: String = "",
	val purchaseResultData: PurchaseOrderInfo? = null
) {
	/**
	 * The message is built anew in each constructor call, so JniLib.getMsg runs once per result
	 * created.
	 */
	class SuccessResult(data: PurchaseOrderInfo? = null) : PurchaseResult(
		1008,
		compose(successMsg, JniLib.getMsg(1008)),
		data
	)
	class CancelledResult : PurchaseResult(
		9898,
		compose(cancelledMsg, JniLib.getMsg(9898)),
		null
	)
	class PendingResult : PurchaseResult(
		1001,
		compose(pendingMsg, JniLib.getMsg(1001)),
		null
	)
	class NotLoggedInResult : PurchaseResult(
		-4,
		compose(notLoggedInMsg, JniLib.getMsg(-4)),
		null
	)
	class VerifiedResult(data: PurchaseOrderInfo? = null) : PurchaseResult(
		2005,
		compose(verifiedMsg, JniLib.getMsg(2005)),
		data
	)
	class ReceiptInvalidResult : PurchaseResult(
		2011,
		compose(receiptInvalidMsg, JniLib.getMsg(2011)),
		null
	)
	class ReceiptMismatchResult : PurchaseResult(
		1002,
		compose(receiptMismatchMsg, JniLib.getMsg(1002)),
		null
	)
	/**
	 * The only subclass whose message a caller can replace; the default follows the same compose
	 * pattern with code -1.
	 */
	class GenericFailureResult(msg: String = compose(failedMsg, JniLib.getMsg(-1))) : PurchaseResult(-1, msg, null)
	class UnknownResult : PurchaseResult(
		-2,
		compose(unknownMsg, JniLib.getMsg(-2)),
		null
	)
	class InvalidResponseResult : PurchaseResult(
		-3,
		compose(invalidResponseMsg, JniLib.getMsg(-3)),
		null
	)
	class PayFailedResult(data: PurchaseOrderInfo? = null) : PurchaseResult(
		1000,
		compose(payFailedMsg, JniLib.getMsg(1000)),
		data
	)
	class OrderNotFoundResult : PurchaseResult(
		2004,
		compose(orderNotFoundMsg, JniLib.getMsg(2004)),
		null
	)
	class ExpiredOrderResult : PurchaseResult(
		2008,
		compose(expiredMsg, JniLib.getMsg(2008)),
		null
	)
	class DuplicateOrderResult : PurchaseResult(
		2007,
		compose(duplicateOrderMsg, JniLib.getMsg(2007)),
		null
	)
	class RiskControlResult : PurchaseResult(
		2010,
		compose(riskControlMsg, JniLib.getMsg(2010)),
		null
	)
	class NetworkErrorResult : PurchaseResult(
		3005,
		compose(networkErrorMsg, JniLib.getMsg(3005)),
		null
	)
	/**
	 * Carries order data even though it is a failure, like PayFailedResult.
	 */
	class UnsupportedEnvResult(data: PurchaseOrderInfo? = null) : PurchaseResult(
		3001,
		compose(unsupportedEnvMsg, JniLib.getMsg(3001)),
		data
	)
	class ServiceUnavailableResult : PurchaseResult(
		3003,
		compose(serviceUnavailableMsg, JniLib.getMsg(3003)),
		null
	)
	class ProductMissingResult : PurchaseResult(
		3002,
		compose(productMissingMsg, JniLib.getMsg(3002)),
		null
	)
	class RestoreFailedResult : PurchaseResult(
		2009,
		compose(restoreFailedMsg, JniLib.getMsg(2009)),
		null
	)
	/**
	 * Subclasses are plain classes without equals, so two results with the same code are still
	 * different objects.
	 */
	override fun toString(): String {
		return "PurchaseResult(code=$code, msg=$msg, purchaseResultData=$purchaseResultData)"
	}
}
