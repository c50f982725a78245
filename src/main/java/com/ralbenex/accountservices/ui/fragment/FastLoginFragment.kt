/*
 * Shows a one-tap login screen whose platform label and logo come from AppConfigHolder. Each
 * resume binds a FastLoginController to this fragment, which supplies the button views and
 * receives the openOtherLogin and onCodeExpired callbacks. Those callbacks switch to the host's
 * login fragment or to BindPhoneFragment. The agreement checkbox loops through the activity-scoped
 * view model: the listener writes the checked state into loadingLiveData, and an observer pushes
 * each value back into the AgreementView.
 */
package com.ralbenex.accountservices.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.view.AgreementView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseFragment
import com.blankj.utilcode.util.AppUtils
import account.login.ui.FastLoginController
import account.login.ui.FastLoginControllerView
import agreement.AgreementViewListener

@StabilityInferred(parameters = 0)
class FastLoginFragment : BaseFragment() , FastLoginControllerView{

    private val viewModelDelegate by activityViewModels<AccountViewModel>()
    private val viewModel get() = viewModelDelegate

    /**
     * Holds the label text from the layout, captured on the first resume, so later resumes start
     * again from the unprefixed text.
     */
    private var fastLoginBaseText: CharSequence? = null


    /**
     * requireView throws if the fragment has no view yet.
     */
    override val otherLoginView: View
        get() = requireView().findViewById(R.id.bgas_tv_other_login)

    override val fastLoginButton: View
        get() = requireView().findViewById(R.id.bags_ll_one_key_login)

    override fun onCodeExpired() {
        // The new BindPhoneFragment has no arguments, so it runs with isBindAndLogin set to true.
        replaceFragment(parentFragmentManager, R.id.bgas_fl_container, BindPhoneFragment())
    }

    // The layout is inflated by the base class; nothing extra to add.
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?) {
    }

    override val layoutRes = R.layout.bgas_fragment_fast


    override fun openOtherLogin() {
        // The cast means this only works while the host is a LoginTemplateActivity.
        val loginTemplateActivity = activity as LoginTemplateActivity
        loginTemplateActivity.showLoginFragment()
    }

    override fun onFragmentResumed() {
        val activity = (activity as? BaseActivity)
        if (activity != null) {
            FastLoginController(activity , viewModel).bindView(this)
        }

        view?.run {
            // Platform ids: 0 is Huawei, 1 is Xiaomi
            val tap0 = AppConfigHolder.getInstance().getLoginPlatforms().contains(0)
            val tap1 = AppConfigHolder.getInstance().getLoginPlatforms().contains(1)

            // With platforms [0, 1] loginType is 0; with [1] or an empty list it is 1.
            viewModel.loginType = if (tap0.not()) 1 else 0

            // On the first run the elvis takes the layout text and caches it; later runs restore
            // the cached text, so prefixes are not added twice.
            findViewById<TextView>(R.id.bgas_tv_fast_login).run { text = fastLoginBaseText ?: text.also { fastLoginBaseText = it } }

            if (tap0){
                findViewById<ImageView>(R.id.bgas_iv_platform_logo).setImageResource(R.mipmap.bgas_hw_logo)
                // Prepends to the text, which was reset to the layout's original just above.
                findViewById<TextView>(R.id.bgas_tv_fast_login).run {
                    text = "华为${text}"
                }
            }

            // If both platforms are listed, this logo replaces the first one, and its prefix is
            // put in front of the first prefix.
            if(tap1){
                findViewById<ImageView>(R.id.bgas_iv_platform_logo).setImageResource(R.mipmap.bgas_ic_template_1_xm)
                findViewById<TextView>(R.id.bgas_tv_fast_login).run {
                    text = "小米${text}"
                }
            }

            val bgas_iv_logo = findViewById<ImageView>(R.id.bgas_iv_logo)
            bgas_iv_logo?.run { val appIcon =
                AppUtils.getAppIcon()
                if(appIcon!=null){
                    bgas_iv_logo?.setImageDrawable(appIcon)
                }
            }
            findViewById<View>(R.id.bgas_iv_off)?.setOnClickListener { onBackClick(this@FastLoginFragment,it) }

            // Removing the old observers first keeps repeated resumes from stacking up duplicate
            // observers on the same LiveData.
            viewModel.loadingLiveData.removeObservers(this@FastLoginFragment)
            viewModel.loadingLiveData.observe(this@FastLoginFragment) {
                updateAgreement(this@run, it)
            }
        }

        setupAgreementListener()
    }


    fun setupAgreementListener() {
        view?.findViewById<AgreementView>(R.id.bgas_tv_agreement)?.setAgreementViewListener(
            object: AgreementViewListener{
                override fun onCheckedChange(isSelect: Boolean) {
                    // The value set here reaches updateAgreement through the observer registered
                    // in onFragmentResumed, which keeps the view and the view model in step.
                    viewModelOf(this@FastLoginFragment).loadingLiveData.value = isSelect
                }

                override fun getUncheckedIcon(): Int {
                    return R.mipmap.bgas_btn_selection_off
                }

                override fun getCheckedIcon(): Int {
                    return R.mipmap.bgas_btn_selection_on
                }

                // Both links open the configured URL in whatever activity handles ACTION_VIEW.
                override fun onPrivacyClick() {
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AppConfigHolder.getInstance().getPrivacyUrl())
                    ).also { startActivity(it) }
                }

                override fun onAgreementClick() {
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AppConfigHolder.getInstance().getAgreementUrl())
                    ).also { startActivity(it) }
                }
            }
        )
    }

    private fun viewModelOf(fastLoginFragment: FastLoginFragment): AccountViewModel {
        return fastLoginFragment.viewModel
    }


    companion object{


        fun onBackClick(owner : FastLoginFragment,view: View) {
            // Goes through the back dispatcher instead of finishing, so registered back callbacks
            // or the fragment back stack handle it.
            owner.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        /**
         * Sets the agreement view's checked state from the LiveData value; the !! throws if that
         * value is null.
         */
        fun updateAgreement(view: View, it: Boolean?) {
            val tvAgr = view.findViewById<AgreementView>(R.id.bgas_tv_agreement)
            tvAgr.setChecked(it!!)
        }
    }
}
