/*
 * Declares what the login, register, password-recovery, bind-phone, change-phone, third-party and
 * fast-login controllers need from their screens. Form views give the typed phone, code and
 * password as read-only strings, and hand over the buttons the controller wires up. The
 * third-party and fast-login views also take calls back from their controllers.
 */
package account.login.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** 验证码/密码登录表单（LoginPresenter） */
interface LoginControllerView {
    val phone: String
    val verificationCode: String
    val password: String
    val passwordLoginMode: Boolean
    /**
     * Unlike the form strings, agreed is writable, so the controller can set the agreement box as
     * well as read it.
     */
    var agreed: Boolean
    val loginButton: View
    /**
     * Nullable here, while the other form views require their send-code button, so login code must
     * handle its absence.
     */
    val sendCodeButton: TextView?
}

/** 注册表单（RegisterController） */
interface RegisterControllerView {
    val phone: String
    val verificationCode: String
    val password: String
    val registerButton: View
    val getCodeButton: TextView
    var agreed: Boolean
}

/** 找回密码表单（ForgetPsdController） */
interface ForgetPsdControllerView {
    val phone: String
    val verificationCode: String
    val password: String
    val loginButton: View
    val sendCodeButton: TextView
}

/** 第三方登录图标区（ThirdLoginController） */
interface ThirdLoginControllerView {
    fun huaweiIconResId(): Int?
    fun xiaomiIconResId(): Int?
    fun qqIconResId(): Int?
    fun wechatIconResId(): Int?
    fun iconGroup(): ViewGroup?
    fun clearIcons()
    fun hideThirdLoginArea()
    fun onCodeExpired()
}

/** 绑定手机号表单（BindPhonePresenter） */
interface BindPhoneControllerView {
    val phone: String
    val verificationCode: String
    val bindButton: View
    val sendCodeButton: TextView
}

/** 华为/小米快捷登录页（FastLoginController） */
interface FastLoginControllerView {
    val fastLoginButton: View
    val otherLoginView: View?
    fun openOtherLogin()
    fun onCodeExpired()
}

/** 更换手机号表单（UpdatePhoneController） */
interface UpdatePhoneControllerView {
    val phone: String
    val verificationCode: String
    val loginButton: View
    val sendCodeButton: TextView
}
