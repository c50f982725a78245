/*
 * Drives a phone registration form bound through RegisterControllerView; bindView must run before
 * any click, since registerControllerView is lateinit. Registering checks phone, code and password
 * in that order, shows the agreement dialog unless already agreed, then registers, signs in with
 * the same phone and password and hands off to requestAccountLogin. The get-code button requests a
 * verification code and then counts down sixty seconds on its own label, which also acts as its
 * lock.
 */
package account.login.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.AgreementListener
import loading.hideLoadDialog
import loading.showLoadDialog
import util.ClickGuard
import util.PhoneValidator

/**
 * 注册控制器类
 * @param activity  activity
 * @param accountViewModel 帐号模型
 */
class RegisterController(
    val activity: BaseActivity,
    private val accountViewModel: AccountViewModel
) {
    lateinit var registerControllerView: RegisterControllerView
    fun bindView(registerControllerView: RegisterControllerView) {
        this.registerControllerView = registerControllerView
        registerControllerView.registerButton.setOnClickListener { onRegisterClick(it) }
        registerControllerView.getCodeButton.setOnClickListener { onGetCodeClick(it) }
    }

    /**
     * 点击注册按钮
     */
    private fun onRegisterClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        val verificationCode = registerControllerView.verificationCode
        val phone = registerControllerView.phone
        val pwd = registerControllerView.password

        // Each check stops at the first failure with one toast, so an invalid phone hides a
        // missing code or password.
        if (!PhoneValidator.isValid(phone)) {
            activity.showToastRes(R.string.bgas_require_correct_phone_number)
            return
        }
        if (verificationCode.isEmpty()) {
            activity.showToastRes(R.string.bgas_input_verification_code)
            return
        }
        if (pwd.isEmpty()) {
            activity.showToastRes(R.string.bgas_input_password)
            return
        }
        // Held as a lambda so the direct path and the dialog-confirm path run the same steps;
        // failures from register or loginWithPassword show nothing here, since message and code go
        // unused.
        val doRegister = {
            activity.showLoadDialog()
            accountViewModel.register(phone, pwd, verificationCode) { flag, message ->
                activity.hideLoadDialog()
                if (flag) {
                    //登录到账户
                    accountViewModel.loginWithPassword(phone, pwd) { status, code ->
                        if (status) {
                            // 请求账号后台
                            activity.requestAccountLogin(accountViewModel)
                        }
                    }
                }
            }
        }

        if (registerControllerView.agreed) {
            doRegister.invoke()
            return
        }

        val agreementTipDialog = AgreementTipDialog()
        agreementTipDialog.setAgreementListener(object : AgreementListener {
            override fun onConfirm() {
                // Confirming records agreed on the view, so later clicks skip the dialog.
                registerControllerView.agreed = true
                doRegister()
            }

            override fun onCancel() {
            }
        })
        agreementTipDialog.show(activity.supportFragmentManager, "agreement")
    }


    /**
     * 点击获取验证码
     */
    private fun onGetCodeClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        val text = (view as TextView).text
        // The button acts only while its text equals the get-code string; during the countdown it
        // reads like "59s", so taps are ignored until the loop restores it.
        if (text == activity.getString(R.string.bgas_get_verification_code)) {
            val phone = registerControllerView.phone
            if (!PhoneValidator.isValid(phone)) {
                activity.showToastRes(R.string.bgas_require_correct_phone_number)
                return
            }
            activity.showLoadDialog()
            accountViewModel.getVerificationCodeForRegister(phone) { flag, message ->
                activity.hideLoadDialog()
                activity.showToast(message)
                if (flag) {
                    // Runs in lifecycleScope, so leaving the activity cancels the countdown; after
                    // 60 one-second steps the label has gone from "60s" to "1s" and is reset to
                    // the get-code string.
                    activity.lifecycleScope.launch {
                        for (i in 60 downTo 1) {
                            registerControllerView.getCodeButton.text = "${i}s"
                            delay(1000)
                        }
                        registerControllerView.getCodeButton.text =
                            activity.getString(R.string.bgas_get_verification_code)
                    }
                }

            }
        }
    }
}
