package agreement

import android.app.AlertDialog
import android.content.Context
import com.ralbenex.accountservices.logic.R

/**
 * Asks to accept the subscription agreement before paying; 同意并支付 runs [onAgree].
 */
class AgreementDialog(private val context: Context, private val onAgree: () -> Unit) {
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.bgas_mem_please_read_confirm_protocol)
        .setPositiveButton(R.string.bgas_mem_agree_and_pay) { _, _ -> onAgree() }
        .setNegativeButton(R.string.bgas_cancel, null)
        .show()
}
