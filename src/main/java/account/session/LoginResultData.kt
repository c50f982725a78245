package account.session

/**
 * A carrier token answer.
 */
data class LoginResultData(
    val vendorName: String?,
    val code: String?,
    val msg: String?,
    val carrierFailedResultData: String?,
    val requestId: String?,
    val requestCode: Int,
    val token: String?,
)
