/*
 * Hosts a BindPhoneFragment in a data-bound activity. On first resume it reads the isBindAndLogin
 * extra, chooses a login type from the configured login platforms and stores it on this activity's
 * AccountViewModel, then adds the fragment into the container.
 */
package com.ralbenex.accountservices.ui.usercenter

import androidx.activity.viewModels
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.commonbase.base.act.BaseDBActivity

class BindPhoneActivity : BaseDBActivity<BgasActivityLoginBinding>() {
    private val viewModel: AccountViewModel by viewModels ()

    override fun getLayoutRes() = R.layout.bgas_activity_login
    override fun useDataBinding() = true

    override fun onFirstResume() {
        // A missing extra counts as true, so callers that pass nothing get the bind-and-login
        // flow.
        val isBindAndLogin = intent.getBooleanExtra("isBindAndLogin", true)
        // Login type 0 is used when the configured login types contain 0, otherwise 1
        val index = if (AppConfigHolder.getInstance().getLoginPlatforms().contains(0)) 0 else 1
        viewModel.loginType = index
        addFragment(R.id.bgas_fl_container, BindPhoneFragment.newInstance(isBindAndLogin), false)
    }

    companion object
}
