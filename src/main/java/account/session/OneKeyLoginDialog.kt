package account.session

/**
 * Look of the carrier one-key login page, given by the app through SdkConfig.callback.
 */
open class OneKeyLoginDialog
