/*
 * Declares the message constants for the purchase flow's results, plus compose, which appends a
 * detail to one of them.
 */
package app.purchase2

/**
 * The purchase results' texts are kept by the native library (JniLib.getMsg); none is written here.
 */
internal const val successMsg = ""
internal const val cancelledMsg = ""
internal const val pendingMsg = ""
internal const val notLoggedInMsg = ""
internal const val verifiedMsg = ""
internal const val receiptInvalidMsg = ""
internal const val receiptMismatchMsg = ""
internal const val failedMsg = ""
internal const val unknownMsg = ""
internal const val invalidResponseMsg = ""
internal const val payFailedMsg = ""
internal const val orderNotFoundMsg = ""
internal const val expiredMsg = ""
internal const val duplicateOrderMsg = ""
internal const val riskControlMsg = ""
internal const val networkErrorMsg = ""
internal const val unsupportedEnvMsg = ""
internal const val serviceUnavailableMsg = ""
internal const val productMissingMsg = ""
internal const val restoreFailedMsg = ""

/**
 * An empty detail returns msg unchanged. Otherwise the detail follows in full-width parentheses;
 * for example, detail "timeout" yields msg followed by （timeout）.
 */
internal fun compose(msg: String, detail: String) = if (detail.isEmpty()) msg else "$msg（$detail）"
