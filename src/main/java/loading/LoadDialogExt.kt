package loading

/**
 * The screen's load dialog (BaseActivity, BaseFragment) under the names the account pages use.
 */
fun LoadDialogOwner.showLoadDialog(isCancelable: Boolean = true) = showLoadingDialog(isCancelable)

fun LoadDialogOwner.hideLoadDialog() = hideLoadingDialog(true)
