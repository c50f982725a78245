/*
 * Shows a one-key phone binding screen through OneKeyLoginHelper implementations found by
 * ServiceLoaderUtils and turns their result codes into a token verification or a token login.
 * showOneKeyLogin builds a OneKeyLoginDialog with a custom layout, a title and agreement and
 * privacy links, then registers it as the SDK callback in the app config. Each loaded helper is
 * attached, prepared and stored in loginView, so close calls reach the last one loaded. On a token
 * result the view model verifies or logs in, then either continues to requestAccountLogin or
 * finishes the activity.
 */
package account.login.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import app.log.Logger
import app.util.ServiceLoaderUtils
import com.ralbenex.commonbase.utils.ToastUtil
import app.account.AppConfigHolder
import account.session.OneKeyLoginDialog
import account.session.OneKeyLoginHelper
import account.session.ViewInflateCallback
import util.ClickGuard

class OneKeyLoginController {
    /**
     * Assigned inside the ServiceLoader loop; the layout's back and other-login buttons and every
     * result callback read it to close the screen.
     */
    private var loginView: OneKeyLoginHelper? = null
    private var loginDialog: OneKeyLoginDialog? = null

    /**
     * 显示一键登录界面
     */
    fun showOneKeyLogin(
        activity: Activity,
        accountViewModel: AccountViewModel,
        backIconRes: Int,
        tokenVerify: Boolean
    ) {

        val appConfig = AppConfigHolder.getInstance()
        // Reuses loginDialog when set, otherwise configures a new dialog whose inflate callback
        // hides the other-login row and title, relabels the other-login button and swaps the back
        // icon for backIconRes.
        val dialog = loginDialog ?: OneKeyLoginDialog().apply {
            setLayout(R.layout.bgas_ali_one_key_login, object : ViewInflateCallback {
                override fun onViewInflated(view: View) {
                    view.findViewById<LinearLayout>(R.id.bgas_ll_other).visibility = View.GONE
                    view.findViewById<TextView>(R.id.bgas_tv_other_title).visibility = View.GONE
                    view.findViewById<View>(R.id.bgas_btn_other_login)
                        .apply {
                            (this as TextView).text = "绑定其他手机号码"
                            setOnClickListener {
                                if (ClickGuard.isFastClick())
                                    return@setOnClickListener
                                loginView?.close()
                            }
                        }
                    view.findViewById<View>(R.id.bgas_iv_back).apply {
                        (this as ImageView).setImageResource(backIconRes)
                        setOnClickListener {
                            if (ClickGuard.isFastClick()) {
                                return@setOnClickListener
                            }
                            loginView?.close()
                        }
                    }

                }
            })
            setTitle("本机号码一键绑定")
            setUserAgreement(
                "《${activity.getString(R.string.bgas_setting_user_agreement_privacy)}》",
                appConfig.getAgreementUrl()
            )
            setPrivacyPolicy(
                "《${activity.getString(R.string.bgas_setting_privacy_policy)}》",
                appConfig.getPrivacyUrl()
            )
            setWindowStyle(Color.BLACK, R.color.bgas_mem_bg)
        }
        appConfig.sdkConfig.callback = dialog
        ServiceLoaderUtils.load(OneKeyLoginHelper::class.java).forEach { temp ->
            temp.attach(activity)
            temp.prepare()
            loginView = temp
            // Result code 1000 with a non-null token continues the flow; 1002 and 2005 finish the
            // activity and close; other codes and a null result are ignored.
            temp.setOnResult { code, result ->
                result?.let {
                    when (code) {
                        1000 -> {
                            it.token?.let { token ->
                                if (tokenVerify) {
                                    // tokenVerify picks the call: the login branch below passes
                                    // 890 as the success code to requestAccountLogin, while this
                                    // verify branch uses the default.
                                    accountViewModel.tokenVerify(token) { status, message ->
                                        ToastUtil.showToastText(activity, message, 0)
                                        // requestAccountLogin is an extension on BaseActivity, so
                                        // a plain Activity is finished even when the token call
                                        // succeeds.
                                        if (status && activity is BaseActivity) {
                                            activity.requestAccountLogin(accountViewModel)
                                        } else {
                                            activity.finish()
                                        }
                                        loginView?.close()
                                    }
                                } else {
                                    accountViewModel.tokenLogin(token) { status, message ->
                                        // 请求账号后台
                                        ToastUtil.showToastText(activity, message, 0)
                                        if (status && activity is BaseActivity) {
                                            activity.requestAccountLogin(accountViewModel, 890)
                                        } else {
                                            activity.finish()
                                        }
                                        loginView?.close()
                                    }
                                }
                            }
                        }
                        1002, 2005 -> {
                            activity.finish()
                            loginView?.close()
                        }
                    }
                }
            }

            // On failure, a non-null result always closes the helper, and code 1002 also finishes
            // the activity; a null result does nothing.
            temp.setOnFailure { code, result ->
                Logger.info("AliBindController", "onTokenGetFail code = $code")
                result?.let {
                    if (code == 1002) {
                        activity.finish()
                    }
                    loginView?.close()
                }
            }

        }
    }

}
