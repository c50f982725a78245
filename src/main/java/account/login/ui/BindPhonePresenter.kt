/*
 * Wires the two buttons of a phone-binding screen to an AccountViewModel. The send-code button
 * requests a verification code and then runs a 60-second countdown on its own label. The bind
 * button checks the phone and code, then logs in through one of two view-model calls. The
 * usePhoneCodeLogin flag given to bindPhoneView picks the branch in both flows, so the code
 * request and the login take the same path. Each request shows the loading dialog first and each
 * result handler hides it.
 */
package account.login.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.hideLoadDialog
import loading.showLoadDialog
import util.ClickGuard
import util.PhoneValidator

/**
 * Holds the activity used for toasts, dialogs and the lifecycle scope, and the view model that
 * makes the account calls.
 */
class BindPhonePresenter(val activity: BaseActivity, private val accountViewModel: AccountViewModel) {

    /**
     * Sets both click listeners, replacing any set earlier; both listeners capture the flag for as
     * long as the view lives.
     */
    fun bindPhoneView(bindPhoneControllerView: BindPhoneControllerView, usePhoneCodeLogin: Boolean) {

        // 绑定 登录 按钮 事件
        bindPhoneControllerView.bindButton.setOnClickListener {
            onBindClick(bindPhoneControllerView, this, usePhoneCodeLogin, it)
        }

        // 绑定 获取验证码 按钮 事件
        bindPhoneControllerView.sendCodeButton.setOnClickListener {
            onBindSendCodeClick(this, bindPhoneControllerView, usePhoneCodeLogin, it)
        }
    }

    companion object {
        /**
         * Checks run in order and stop at the first failure with a toast: fast repeated click,
         * invalid phone, empty code. Only when all pass does it show the loading dialog and start
         * a login.
         */
        private fun onBindClick(
            bindPhoneControllerView: BindPhoneControllerView,
            bindPhonePresenter: BindPhonePresenter,
            usePhoneCodeLogin: Boolean,
            view: View
        ) {

            // Drops a click that ClickGuard reports as too soon after the previous one.
            if (ClickGuard.isFastClick()) return

            val phone = bindPhoneControllerView.phone
            val verificationCode = bindPhoneControllerView.verificationCode

            if (!PhoneValidator.isValid(phone)) {
                bindPhonePresenter.activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return
            }

            if (verificationCode.isEmpty()) {
                bindPhonePresenter.activity.showToastRes(R.string.bgas_input_verification_code)
                return
            }
            // 显示loading
            bindPhonePresenter.activity.showLoadDialog()

            // The two branches differ both in the view-model call and in which result handler
            // runs.
            if (usePhoneCodeLogin) {
                // 使用 phoneCodeLogin 登陆
                bindPhonePresenter.accountViewModel.phoneCodeLogin(phone, verificationCode) { success, msg ->
                    handleBindResult(bindPhonePresenter, success, msg)
                }
            } else {
                // 使用 smsLogin 登陆
                bindPhonePresenter.accountViewModel.smsLogin(phone, verificationCode) { success, msg ->
                    handleBindFailure(bindPhonePresenter, success, msg)
                }
            }
        }

        /**
         * 处理 绑定登陆结果
         */
        private fun handleBindResult(bindPhonePresenter: BindPhonePresenter, success: Boolean, msg: String) {
            // The dialog is hidden on both outcomes; on failure nothing else happens here and msg
            // is not shown.
            bindPhonePresenter.activity.hideLoadDialog()
            if (success) {
                // 处理绑定结果
                bindPhonePresenter.activity.requestAccountLogin(bindPhonePresenter.accountViewModel)
            }
        }

        /**
         * 处理 短信登陆结果
         */
        private fun handleBindFailure(bindPhonePresenter: BindPhonePresenter, success: Boolean, msg: String) {
            // Matches handleBindResult except that requestAccountLogin also receives 890, which is
            // passed through as is.
            bindPhonePresenter.activity.hideLoadDialog()
            if (success) {
                // 处理绑定结果
                bindPhonePresenter.activity.requestAccountLogin(bindPhonePresenter.accountViewModel, 890)
            }
        }

        /**
         * 绑定登陆 发送验证码
         */
        private fun onBindSendCodeClick(
            bindPhonePresenter: BindPhonePresenter,
            bindPhoneControllerView: BindPhoneControllerView,
            usePhoneCodeLogin: Boolean,
            view: View
        ) {

            if (ClickGuard.isFastClick()) return

            // The label doubles as the button's state. While the countdown shows text such as
            // "42s", the label differs from the get-code string and the click is ignored, so no
            // second code is requested until the countdown ends.
            if ((view as TextView).text == bindPhonePresenter.activity.getString(R.string.bgas_get_verification_code)) {
                val bindPhone = bindPhoneControllerView.phone

                if (!PhoneValidator.isValid(bindPhone)) {
                    bindPhonePresenter.activity.showToastRes(R.string.bgas_require_correct_phone_number)
                    return
                }

                // 请求验证码
                bindPhonePresenter.activity.showLoadDialog()

                // One callback serves both request paths, so the result is handled the same way
                // whatever the flag.
                val handleBindSendCodeResult: (Boolean, String) -> Unit = { success, msg ->
                    handleBindSendCodeResult(bindPhonePresenter, bindPhoneControllerView, success, msg)
                }

                if (usePhoneCodeLogin) {
                    bindPhonePresenter.accountViewModel.getVerificationCodeForBindPhoneAndLogin(bindPhone, onResult = handleBindSendCodeResult)
                } else {
                    bindPhonePresenter.accountViewModel.getVerificationCodeForBindPhone(bindPhone, onResult = handleBindSendCodeResult)
                }
            }
        }

        /**
         * 绑定登陆 处理 发送验证码 结果
         */
        private fun handleBindSendCodeResult(
            bindPhonePresenter: BindPhonePresenter,
            bindPhoneControllerView: BindPhoneControllerView,
            success: Boolean,
            msg: String
        ) {
            // Unlike the login handlers, this shows the view model's message on both success and
            // failure.
            bindPhonePresenter.activity.hideLoadDialog()
            bindPhonePresenter.activity.showToast(msg)

            if (success) {
                // Runs in the activity's lifecycle scope, so the countdown is cancelled when the
                // activity is destroyed. Example: the label reads 60s, 59s ... 1s, each for about
                // one second, and after about 60 seconds the get-code text returns and clicks work
                // again.
                bindPhonePresenter.activity.lifecycleScope.launch {
                    for (it in 60 downTo 1) {
                        bindPhoneControllerView.sendCodeButton.text = "${it}s"
                        delay(1000)
                    }
                    bindPhoneControllerView.sendCodeButton.text =
                        bindPhonePresenter.activity.getString(R.string.bgas_get_verification_code)
                }
            }
        }
    }


}
