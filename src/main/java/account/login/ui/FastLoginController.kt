/*
 * Wires a quick-login button and an optional other-login view to the account view model. bindView
 * must run first: it stores the view, attaches the click handlers and shows the other-login view
 * only when AppConfigHolder enables it. A fast-login click is debounced, then either proceeds at
 * once when loadingLiveData is already true or first asks for agreement through
 * AgreementTipDialog, whose confirm sets that flag before requesting. The request shows a loader,
 * queries the login status and on success hands off to requestAccountLogin.
 */
package account.login.ui

import android.view.View
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import app.account.AppConfigHolder
import listener.AgreementListener
import loading.hideLoadDialog
import loading.showLoadDialog
import util.ClickGuard

/**
 * 快速登录控制器
 * @param activity  activity
 * @param accountViewModel 帐号模型
 */
class FastLoginController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {
    private var fastLoginControllerView: FastLoginControllerView? = null

    fun bindView(fastLoginControllerView: FastLoginControllerView) {
        this@FastLoginController.fastLoginControllerView = fastLoginControllerView
        fastLoginControllerView.fastLoginButton.setOnClickListener { onFastLoginClick(it) }
        fastLoginControllerView.otherLoginView?.apply {
            visibility =
                if (AppConfigHolder.getInstance().otherLoginEnabled) View.VISIBLE
                else View.GONE
            setOnClickListener { onOtherLoginClick(it) }
        }
    }

    private fun onFastLoginClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // A true loadingLiveData acts as the remembered agreement; cancelling the dialog leaves it
        // unset, so the next click asks again.
        if (accountViewModel.loadingLiveData.value == true) {
            requestFastLogin()
            return
        }
        val agreementTipDialog = AgreementTipDialog()
        agreementTipDialog.setAgreementListener(object : AgreementListener {
            override fun onConfirm() {
                accountViewModel.loadingLiveData.value = true
                requestFastLogin()
            }

            override fun onCancel() {
            }
        })
        agreementTipDialog.show(activity.supportFragmentManager, "agreement")
    }

    /**
     * 第三方登录
     */
    private fun onOtherLoginClick(view: View) {
        if (ClickGuard.isFastClick())
            return
        fastLoginControllerView?.openOtherLogin()

    }

    private fun requestFastLogin() {
        activity.showLoadDialog()
        accountViewModel.getLoginStatus { status, message, code ->
            activity.showToast(message)
            activity.hideLoadDialog()
            if (!status) {
                // Only a failure with code "2201" notifies the view through onCodeExpired; any
                // other failure just shows the toast.
                if (code == "2201") {
                    fastLoginControllerView?.onCodeExpired()
                }
            } else {
                activity.requestAccountLogin(accountViewModel)
            }
        }
    }
}
