/*
 * Builds a row of third-party login icons from the platforms in the app config and routes a tap to
 * a login-status request for that platform. bindView stores the view and draws the icons at once;
 * the platforms are sorted ascending, each is mapped to the view's icon or a bundled default, and
 * unknown types are skipped. A tap is debounced, gated by the agreement dialog unless
 * loadingLiveData is already true, confirmed through ToOtherAppDialog, and then sets loginType
 * before asking the view model for the login status.
 */
package account.login.ui

import android.view.View
import android.widget.ImageView
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.view.dialog.ToOtherAppDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import app.account.AppConfigHolder
import listener.AgreementListener
import loading.hideLoadDialog
import loading.showLoadDialog
import util.ClickGuard

class ThirdLoginController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {
    private var thirdLoginControllerView: ThirdLoginControllerView? = null

    /**
     * 获取第三方登录图标（0 华为，1 小米，2 QQ，3 微信）
     */
    private fun getIconResId(type: Int): Int? {
        // A null from the view's getter falls back to the bundled mipmap; types outside 0 to 3
        // return null, so no icon is added for them.
        return when (type) {
            0 -> thirdLoginControllerView?.huaweiIconResId()
                ?: R.mipmap.bgas_ic_template_1_hw

            1 -> thirdLoginControllerView?.xiaomiIconResId()
                ?: R.mipmap.bgas_ic_template_1_xm

            2 -> thirdLoginControllerView?.qqIconResId()
                ?: R.mipmap.bgas_ic_template_1_qq

            3 -> thirdLoginControllerView?.wechatIconResId()
                ?: R.mipmap.bgas_ic_template_1_wx

            else -> null
        }
    }


    fun bindView(thirdLoginControllerView: ThirdLoginControllerView) {
        this.thirdLoginControllerView = thirdLoginControllerView
        showThirdLoginIcons()
    }

    /**
     * 应用第三方图标
     */
    private fun showThirdLoginIcons() {
        val accountServiceConfig = AppConfigHolder.getInstance()
        // toSortedSet drops duplicates and orders the values, so platforms [3, 0, 3] draw the
        // Huawei icon, then the WeChat icon, once each.
        val sortedSet = accountServiceConfig.getLoginPlatforms().toSortedSet()
        if (sortedSet.size <= 0) {
            thirdLoginControllerView?.hideThirdLoginArea()
            return
        }

        // Clearing first keeps a repeated bindView from stacking a second set of icons.
        thirdLoginControllerView?.clearIcons()
        sortedSet.forEach { type ->
            getIconResId(type)?.let { res ->
                thirdLoginControllerView?.iconGroup()?.let { parent ->
                    val iconView = ImageView(activity)
                    iconView.setImageResource(res)
                    parent.addView(iconView)
                    iconView.setPadding(30, 0, 30, 0)
                    iconView.setOnClickListener { onThirdLoginIconClick(type, it) }
                }
            }
        }
    }

    private fun onThirdLoginIconClick(type: Int, view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }

        if (accountViewModel.loadingLiveData.value == true) {
            val toOtherAppDialog = ToOtherAppDialog(activity)
            toOtherAppDialog.setOnConfirmListener {
                loginWithThirdParty(type)
            }
            toOtherAppDialog.show()
            return

        }
        val agreementTipDialog = AgreementTipDialog()
        agreementTipDialog.setAgreementListener(object : AgreementListener {
            override fun onConfirm() {
                accountViewModel.loadingLiveData.setValue(true)
                // The second dialog is built on the agreement dialog's host activity and is
                // skipped if that fragment is no longer attached, though the flag has already been
                // set.
                agreementTipDialog.activity?.let { safeActivity ->
                    val toOtherAppDialog = ToOtherAppDialog(safeActivity)
                    toOtherAppDialog.setOnConfirmListener {
                        loginWithThirdParty(type)

                    }
                    toOtherAppDialog.show()
                }
            }

            override fun onCancel() {}
        })
        agreementTipDialog.show(activity.supportFragmentManager, "agreement")
    }

    private fun loginWithThirdParty(type: Int) {
        activity.showLoadDialog()
        accountViewModel.loginType = type
        // Here the toast shows after the outcome is handled, and code "2201" calls onCodeExpired
        // on the view.
        accountViewModel.getLoginStatus { status, message, code ->
            activity.hideLoadDialog()
            if (status) {
                activity.requestAccountLogin(accountViewModel)
            } else {
                if (code == "2201") {
                    thirdLoginControllerView?.onCodeExpired()
                }
            }
            activity.showToast(message)
        }
    }
}
