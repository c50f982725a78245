/*
 * Extension functions on PurchaseInitializer that show or hide a loading dialog and show a toast
 * through the activity, when the activity implements LoadDialogOwner. Each acts only if the
 * matching flag on the PurchaseReq is set; when the flag is set but the activity is not an owner,
 * it only logs a warning.
 */
package app.purchase2

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import loading.LoadDialogOwner
import loading.hideLoadDialog
import app.log.Logger

/**
 * 显示 Loading。
 */
internal fun PurchaseInitializer.showLoadDialog(
	activity: ComponentActivity,
	purchaseReq: PurchaseReq,
	canCancel: Boolean = true,
	timeOut: Long = 0L,
	msg: String? = null
) {
	val onLoadDialogToastOwner = activity as? LoadDialogOwner
	// Show and hide use the same flag, so a dialog shown for a request is also hidden by the
	// matching call.
	if (purchaseReq.getShowLoadDialog()) {
		if (onLoadDialogToastOwner != null) {
			onLoadDialogToastOwner.showLoadingDialog(canCancel)
		} else {
			Logger.w("showLoadDialog: onLoadDialogToastOwner is null ,but purchaseReq.getShowLoadDialog() is true")
		}
	} else {
		Logger.i("IPurchase", "showLoadDialog: purchaseReq.getShowLoadDialog() is false")
	}
}

/**
 * 隐藏 Loading。
 */
internal fun PurchaseInitializer.hideLoadDialog(activity: ComponentActivity, purchaseReq: PurchaseReq) {
	val onLoadDialogToastOwner = activity as? LoadDialogOwner
	if (purchaseReq.getShowLoadDialog()) {
		if (onLoadDialogToastOwner != null) {
			// This takes no arguments, so it resolves to the owner's hideLoadDialog rather than
			// this two-argument extension.
			onLoadDialogToastOwner.hideLoadDialog()
		} else {
			Logger.w("hideLoadDialog: onLoadDialogToastOwner is null ,but purchaseReq.getShowLoadDialog() is true")
		}
	} else {
		Logger.i("IPurchase", "hideLoadDialog: purchaseReq.getShowLoadDialog() is false")
	}
}

/**
 * 显示 Toast。
 */
internal fun PurchaseInitializer.showToast(activity: ComponentActivity, purchaseReq: PurchaseReq, msg: String?) {
	val onLoadDialogToastOwner = activity as? LoadDialogOwner
	if (purchaseReq.getShowToast()) {
		// A null message is dropped without any log.
		if (msg != null) {
			if (onLoadDialogToastOwner != null) {
				onLoadDialogToastOwner.showToast(msg)
			} else {
				Logger.w("toast: onLoadDialogToastOwner is null ,but purchaseReq.getShowToast() is true, msg = $msg")
			}
		}
	} else {
		Logger.i("IPurchase", "toast: purchaseReq.getShowToast() is false")
	}
}
