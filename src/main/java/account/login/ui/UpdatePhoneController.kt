/*
 * Drives a change-bound-phone form. One button checks the phone and code and calls
 * updateBindPhone. The other requests a code for the new number and runs a 60-second countdown on
 * itself. Each view-model call is wrapped by the load dialog, shown before the call and hidden
 * first in its callback.
 */
package account.login.ui

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.ClickGuard
import util.PhoneValidator
import loading.hideLoadDialog
import loading.showLoadDialog

internal class UpdatePhoneController(
    val activity: BaseActivity,
    private val accountViewModel: AccountViewModel,
) {

    fun bindView(updatePhoneControllerView: UpdatePhoneControllerView) {

        updatePhoneControllerView.loginButton.setOnClickListener { btn ->

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            val phone = updatePhoneControllerView.phone
            val verificationCode = updatePhoneControllerView.verificationCode

            // The phone is checked before the code. The first failure shows its toast and stops,
            // so no request is sent.
            if (!PhoneValidator.isValid(phone)) {
                activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            if (verificationCode.isEmpty()) {
                activity.showToastRes(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }

            activity.showLoadDialog()
            accountViewModel.updateBindPhone(
                mobile = phone, code = verificationCode
            ) { b, t ->
                activity.hideLoadDialog()
                // On success the account login is requested again before the result message is
                // toasted. On failure only the message appears and the screen stays open.
                if (b) {
                    activity.requestAccountLogin(accountViewModel)
                }

                activity.showToast(t)
            }
        }

        updatePhoneControllerView.sendCodeButton.setOnClickListener {

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }


            // While countdown text such as "12s" is shown, it differs from the get-code label, so
            // further taps are ignored until the label returns.
            if ((it as TextView).text != activity.getString(R.string.bgas_get_verification_code)) {
                //验证码倒计时
                return@setOnClickListener
            }
            val phone = updatePhoneControllerView.phone
            if (!PhoneValidator.isValid(phone)) {
                activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            activity.showLoadDialog()
            accountViewModel.getVerificationCodeForUpdatePhone(phone) { b, t ->
                activity.hideLoadDialog()
                activity.showToast(t)
                if (b) {
                    // Runs in the activity's lifecycleScope, so it stops if the activity is
                    // destroyed. It shows 60s down to 1s, one step per second, then restores the
                    // get-code label.
                    activity.lifecycleScope.launch {
                        var seconds = 60
                        while (seconds > 0) {
                            updatePhoneControllerView.sendCodeButton.text = "${seconds}s"
                            delay(1000)
                            seconds--
                        }
                        updatePhoneControllerView.sendCodeButton.text =
                            activity.getString(R.string.bgas_get_verification_code)
                    }
                }
            }
        }
    }
}
