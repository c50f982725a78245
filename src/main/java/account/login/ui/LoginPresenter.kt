/*
 * Drives a login screen with two modes, password and verification code, by wiring its login and
 * send-code buttons to an AccountViewModel. The login click checks the phone and the field of the
 * active mode, then builds a loginFunc closure for that mode. The closure runs at once if the
 * agreement is already accepted, or later when the user confirms an AgreementTipDialog. The
 * send-code click requests a code and starts a 60-second countdown on the button label, which also
 * blocks repeat requests. On success each handler hides the loading dialog, shows the message and
 * asks the activity to finish the account login.
 */
package account.login.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import listener.AgreementListener
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.hideLoadDialog
import loading.showLoadDialog
import util.ClickGuard
import util.PhoneValidator

class LoginPresenter(val activity: BaseActivity, private val accountViewModel: AccountViewModel) {

    /**
     * Set by bindLoginView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var loginControllerView: LoginControllerView

    /**
     * Until this is called, neither button does anything; it stores the view and sets both click
     * listeners.
     */
    fun bindLoginView(loginControllerView: LoginControllerView) {
        this.loginControllerView = loginControllerView
        // 绑定 登录 按钮 事件
        loginControllerView.loginButton.setOnClickListener {
            onLoginClick(loginControllerView, this, it)
        }

        // 绑定 获取验证码 按钮 事件
        loginControllerView.sendCodeButton?.setOnClickListener {
            onSendCodeClick(this, loginControllerView, it)
        }

    }

    companion object {
        /**
         * 登录按钮事件
         */
        private fun onLoginClick(loginControllerView: LoginControllerView, loginPresenter: LoginPresenter, it: View) {
            if (ClickGuard.isFastClick()) {
                return
            }

            val phone = loginControllerView.phone
            val verificationCode = loginControllerView.verificationCode
            val password = loginControllerView.password

            if (!PhoneValidator.isValid(phone)) {
                loginPresenter.activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return
            }

            // Assigned exactly once in each branch. The closure captures the phone and secret read
            // at click time, whether it runs now or later from the dialog callback.
            val loginFunc: () -> Unit
            if (loginControllerView.passwordLoginMode) {
                if (password.isEmpty()) {
                    loginPresenter.activity.showToastRes(R.string.bgas_input_password)
                    return
                }

                loginFunc = {
                    loginWithPassword(loginPresenter, phone, password)
                }

            } else {
                if (verificationCode.isEmpty()) {
                    loginPresenter.activity.showToastRes(R.string.bgas_input_verification_code)
                    return
                }

                loginFunc = {
                    loginWithCode(loginPresenter, phone, verificationCode)
                }
            }

            if (verificationCode.isEmpty() && password.isEmpty()) {
                loginPresenter.activity.showToastRes(R.string.bgas_input_verification_code)
            } else {
                // Without prior agreement the dialog defers the login. Confirming sets agreed, so
                // later clicks skip the dialog; cancelling leaves the login unattempted.
                if (loginControllerView.agreed) {
                    loginFunc()
                } else {
                    val dialog = AgreementTipDialog()
                    dialog.setAgreementListener(object : AgreementListener {
                        override fun onCancel() {
                        }

                        override fun onConfirm() {
                            loginControllerView.agreed = true
                            loginFunc()
                        }
                    })
                    dialog.show(loginPresenter.activity.supportFragmentManager, "agreement")
                }
            }
        }

        /**
         * 密码登录
         */
        private fun loginWithPassword(loginPresenter: LoginPresenter, phone: String, password: String) {
            // 显示 loading
            loginPresenter.activity.showLoadDialog()
            // The result arrives through the callback, and the loading dialog stays up until
            // handlePasswordLoginResult runs.
            loginPresenter.accountViewModel.loginWithPassword(phone, password) { success, msg ->
                handlePasswordLoginResult(loginPresenter, success, msg)
            }
        }

        /**
         * 密码登录 结果
         */
        private fun handlePasswordLoginResult(
            loginPresenter: LoginPresenter,
            success: Boolean,
            message: String
        ) {

            // Hidden on both outcomes; on failure nothing else happens here, and the message is
            // shown only on success.
            loginPresenter.activity.hideLoadDialog()

            if (success) {
                loginPresenter.activity.showToast(message)
                loginPresenter.activity.requestAccountLogin(loginPresenter.accountViewModel)
            }

        }

        /**
         * 验证码登录
         */
        private fun loginWithCode(loginPresenter: LoginPresenter, phone: String, code: String) {
            // 显示 loading
            loginPresenter.activity.showLoadDialog()

            // Same flow as the password path, with the result handled by handleCodeLoginResult.
            loginPresenter.accountViewModel.loginWithVerificationCode(phone, code) { success, msg ->
                handleCodeLoginResult(loginPresenter, success, msg)
            }
        }

        /**
         * 验证码登录结果
         */
        private fun handleCodeLoginResult(loginPresenter: LoginPresenter, success: Boolean, message: String) {

            // Same handling as handlePasswordLoginResult, for the code login path.
            loginPresenter.activity.hideLoadDialog()

            if (success) {
                loginPresenter.activity.showToast(message)
                loginPresenter.activity.requestAccountLogin(loginPresenter.accountViewModel)
            }

        }

        /**
         * 发送验证码事件
         */
        private fun onSendCodeClick(loginPresenter: LoginPresenter, loginControllerView: LoginControllerView, it: View) {
            if (ClickGuard.isFastClick()){
                return
            }

            // Comparing the label with the get-code string tells an idle button from one counting
            // down, so clicks during the countdown do nothing.
            if ((it as TextView).text == loginPresenter.activity.getString(R.string.bgas_get_verification_code)) {
                // 请求验证码
                // 校验手机号
                val phone = loginControllerView.phone

                if (!PhoneValidator.isValid(phone)) {
                    loginPresenter.activity.showToastRes(R.string.bgas_require_correct_phone_number)
                    return
                }

                // 显示 loading
                loginPresenter.activity.showLoadDialog()

                // 请求验证码
                loginPresenter.accountViewModel.getVerificationCodeForBindPhoneAndLogin(phone) { success, msg ->
                    handleSendCodeResult(loginPresenter, loginControllerView, success, msg)
                }

            }
        }

        /**
         * 处理 发送验证码  结果
         */
        private fun handleSendCodeResult(
            loginPresenter: LoginPresenter,
            loginControllerView: LoginControllerView,
            success: Boolean,
            message: String
        ) {

            // Unlike the bind screen, the message is shown only on success. A failure just hides
            // the dialog and leaves the label unchanged, so the user can ask for a code again at
            // once.
            loginPresenter.activity.hideLoadDialog()

            if (success) {
                loginPresenter.activity.showToast(message)

                loginPresenter.activity.lifecycleScope.launch {

                    // Example: 60 steps of about one second show 60s down to 1s, and then the
                    // get-code text is restored, which lets onSendCodeClick work again. With a
                    // null button the ?. assignments do nothing and the loop only waits.
                    for (it in 60 downTo 1) {
                        loginControllerView.sendCodeButton?.text = "${it}s"
                        delay(1000)
                    }

                    loginControllerView.sendCodeButton?.text =
                        loginPresenter.activity.getString(R.string.bgas_get_verification_code)
                }
            }
        }
    }
}
