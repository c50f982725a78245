/*
 * Finishes the calling screen after a sign-in: shows a loader, clears the session, then runs
 * logoutWhenInvalid, and only in that callback hides the loader, sets a result code and finishes.
 */
package account.login.ui

import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import loading.hideLoadDialog
import loading.showLoadDialog
import app.config.AppConfig2

/**
 * 登录到账号后台
 */
fun BaseActivity.requestAccountLogin(
    accountViewModel: AccountViewModel,
    loginSuccessCode: Int = 888,
    loginFailedCode: Int = 887
) {
    showLoadDialog(false)
    accountViewModel.clearSession { success, message ->
        accountViewModel.logoutWhenInvalid {
            hideLoadDialog()
            // The result depends only on the stored token; clearSession's success flag and message
            // are ignored.
            if (AppConfig2.getToken().isNullOrEmpty()) {
                setResult(loginFailedCode)
            } else {
                setResult(loginSuccessCode)
            }
            finish()
        }
    }
}
