package account.login.ui

import android.view.View
import android.widget.TextView

/** 验证码/密码登录表单（LoginPresenter） */
interface LoginControllerView {
    val phone: String
    val verificationCode: String
    val password: String
    val passwordLoginMode: Boolean
    var agreed: Boolean
    val loginButton: View
    val sendCodeButton: TextView?
}

/** 注册表单（RegisterController） */
interface RegisterControllerView {
    val phone: String
    val verificationCode: String
    val password: String
    val registerButton: View
    val getCodeButton: TextView
    fun isAgreed(): Boolean
    fun setAgreed(agreed: Boolean)
}
