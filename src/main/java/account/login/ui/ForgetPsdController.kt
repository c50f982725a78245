/*
 * Drives a password-reset form. The reset button checks the phone, password and code, then asks
 * AccountViewModel to reset the password. The send-code button requests a code and then turns
 * itself into a 60-second countdown. Both handlers share the form view and the load dialog, which
 * is shown before each view-model call and hidden first thing in its callback.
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

internal class ForgetPsdController(
    val activity: BaseActivity,
    private val accountViewModel: AccountViewModel,
) {

    /**
     * Wires both click listeners. Calling this again on the same view replaces the earlier
     * listeners, because setOnClickListener keeps only one.
     */
    fun bindView(forgetPSDControllerView: ForgetPsdControllerView) {

        forgetPSDControllerView.loginButton.setOnClickListener { btn ->

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            val phone = forgetPSDControllerView.phone
            val verificationCode = forgetPSDControllerView.verificationCode
            val password = forgetPSDControllerView.password

            // Checks run in the order phone, password, code, and the first failure shows its toast
            // and stops. With a bad phone and an empty password, only the phone message appears
            // and no request is sent.
            if (!PhoneValidator.isValid(phone)) {
                activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                activity.showToastRes(R.string.bgas_input_password)
                return@setOnClickListener
            }
            if (verificationCode.isEmpty()) {
                activity.showToastRes(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }

            activity.showLoadDialog()
            accountViewModel.resetPassword(phone, password, verificationCode) { b, t ->
                activity.hideLoadDialog()
                activity.showToast(t)

                if (b) {
                    // On success the screen is left through the back dispatcher. On failure the
                    // user stays on the form with the returned message toasted.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        forgetPSDControllerView.sendCodeButton.setOnClickListener {

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            // The button acts as its own lock. While the countdown shows text such as "42s", the
            // text no longer equals the get-code label, so taps are ignored until the label is
            // restored.
            if ((it as TextView).text != activity.getString(R.string.bgas_get_verification_code)) {
                //验证码倒计时
                return@setOnClickListener
            }
            val phone = forgetPSDControllerView.phone
            if (!PhoneValidator.isValid(phone)) {
                activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            activity.showLoadDialog()
            accountViewModel.getVerificationCodeForResetPsd(phone) { b, t ->
                activity.hideLoadDialog()
                activity.showToast(t)
                if (b) {
                    // The countdown runs in the activity's lifecycleScope, so it is cancelled when
                    // the activity is destroyed. It writes 60s, 59s … 1s, one second apart, then
                    // restores the label after about 60 seconds.
                    activity.lifecycleScope.launch {
                        var seconds = 60
                        while (seconds > 0) {
                            forgetPSDControllerView.sendCodeButton?.text = "${seconds}s"
                            delay(1000)
                            seconds--
                        }
                        forgetPSDControllerView.sendCodeButton?.text =
                            activity.getString(R.string.bgas_get_verification_code)
                    }
                }
            }
        }
    }
}
