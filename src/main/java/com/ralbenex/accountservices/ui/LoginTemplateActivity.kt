/*
 * Hosts the account login screen and, on a fresh start, shows either a fast-login fragment or the
 * standard login fragment, depending on AppConfigHolder flags. After recreation, loginFragment is
 * taken from the fragment manager by its tag, so the chainable setters reach the restored
 * instance. When one-key login is enabled, a controller is attached whose callback swaps in
 * BindPhoneFragment. AccountViewModel receives activity results, is bound before super.onCreate
 * and is released in onDestroy.
 */
package com.ralbenex.accountservices.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.accountservices.ui.fragment.FastLoginFragment
import com.ralbenex.accountservices.ui.fragment.LoginFragment
import com.ralbenex.commonbase.base.act.BaseDBActivity
import account.login.ui.OneKeyLoginController2

class LoginTemplateActivity : BaseDBActivity<BgasActivityLoginBinding>() {

    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Reassigned in onCreate to the instance tagged "LoginFragment" when the fragment manager
     * already holds one.
     */
    private var loginFragment = LoginFragment()

    /**
     * 设置关闭按钮的可见性
     */
    fun setCloseVisible(isClose: Boolean): LoginTemplateActivity {
        loginFragment.setCloseState(isClose)
        return this
    }

    /**
     * 控制渲染底部的显隐效果
     */
    fun hideLoginTitle(): LoginTemplateActivity {
        loginFragment.hideLoginOptions()
        return this
    }

    /**
     * Returns this so it can be chained with setCloseVisible and hideLoginTitle.
     */
    fun resetLoginState(): LoginTemplateActivity {
        loginFragment.showListIfNotEmpty()
        return this
    }

    fun showLoginFragment() {
        // The tag must match the findFragmentByTag lookup in onCreate, or a recreated activity
        // would lose track of this instance.
        addFragment(
            R.id.bgas_fl_container,
            loginFragment,
            false,
            "LoginFragment"
        )
        // The controller's callback opens the phone-binding screen, and its result handler
        // forwards results to the view model.
        if (AppConfigHolder.getInstance().isOneKeyLoginEnabled()) {
            OneKeyLoginController2()
                .init(this, accountViewModel, R.mipmap.bgas_arrow_back) {
                    showBindPhoneFragment(this)
                }
                .setActivityResultHandler { requestCode, resultCode, data ->
                    accountViewModel.onActivityResult(requestCode, resultCode, data)
                }
        }
    }

    companion object {

        /**
         * Replaces the container contents through the login fragment's parent fragment manager,
         * the one it was added to.
         */
        private fun showBindPhoneFragment(
            activity: LoginTemplateActivity
        ) {

            val bindFragment = BindPhoneFragment()
            val controller = activity.loginFragment
            controller.replaceFragment(
                controller.parentFragmentManager,
                R.id.bgas_fl_container,
                bindFragment
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.bgas_activity_login
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    override fun onFirstResume() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding happens before super.onCreate, so it comes before the fragment restoration that
        // super performs.
        accountViewModel.bindToActivity(this)
        super.onCreate(savedInstanceState)
        loginFragment =
            (supportFragmentManager.findFragmentByTag("LoginFragment") ?: LoginFragment()) as LoginFragment
        // After recreation the fragment manager restores fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            if (AppConfigHolder.getInstance().useFastLogin()) {
                addFragment(
                    R.id.bgas_fl_container,
                    FastLoginFragment(),
                    false
                )
            } else {
                showLoginFragment()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindToActivity in onCreate.
        accountViewModel.releaseResources()
    }
}
