/*
 * Shows the login screen. ThirdLoginController fills and hides the third-party icon group through
 * the view methods here. On first creation a VerificationFragment is put in the top container. The
 * close icon also works as a back button: setCloseState swaps both the drawable and closeIconRes,
 * and the click handler checks closeIconRes to choose between finishing the activity and
 * dispatching back. The agreement checkbox state goes through viewModel.loadingLiveData: the
 * AgreementView listener writes it, and an observer writes it back into the view.
 */
package com.ralbenex.accountservices.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.view.AgreementView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstLoginBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import app.account.AppConfigHolder
import agreement.AgreementViewListener
import account.login.ui.ThirdLoginControllerView
import account.login.ui.ThirdLoginController

class LoginFragment : BaseDBFragment<BgasFragmentFirstLoginBinding>(), ThirdLoginControllerView {

    private val viewModel: AccountViewModel by activityViewModels()
    override val isDataBindingEnabled = true
    override val layoutRes = R.layout.bgas_fragment_first_login
    /**
     * The controller adds login icons to this container, and clearIcons empties it.
     */
    override fun iconGroup() = binding!!.bgasListView

    override fun xiaomiIconResId(): Int? = R.mipmap.bgas_ic_template_1_xm
    override fun wechatIconResId(): Int? = R.mipmap.bgas_ic_template_1_wx
    override fun huaweiIconResId(): Int? = R.mipmap.bgas_ic_template_1_hw
    override fun qqIconResId(): Int? = R.mipmap.bgas_ic_template_1_qq

    /**
     * Replaces whatever is in bgas_fl_container with a BindPhoneFragment.
     */
    override fun onCodeExpired() {
        replaceFragment(parentFragmentManager, R.id.bgas_fl_container, BindPhoneFragment())
    }

    /**
     * This field decides what the close click does. It starts as the close icon, so a click
     * finishes the activity until setCloseState(false) is called.
     */
    private var closeIconRes: Int = R.mipmap.bgas_template_1_close

    fun setCloseState(isClose: Boolean) {
        // For example, setCloseState(false) shows the back arrow, and the next click dispatches
        // back instead of finishing.
        closeIconRes = if (isClose) R.mipmap.bgas_template_1_close else R.mipmap.bgas_arrow_back
        binding!!.bgasIvClose.setImageResource(closeIconRes)
    }

    fun showLoginList() {
        binding!!.bgasListView.isVisible = true
        binding!!.bgasTvOtherLogin.isVisible = true
    }

    fun hideLoginOptions() {
        binding!!.bgasTvOtherLogin.isGone = true
        binding!!.bgasListView.isGone = true
    }

    override fun onFragmentResumed() {
        setupAgreement()
        (activity as? BaseActivity)?.let { activity ->
            val controller = ThirdLoginController(activity, viewModel)
            controller.bindView(this)
        }

        binding!!.bgasIvClose.setOnClickListener {
            if (closeIconRes == R.mipmap.bgas_template_1_close) {
                activity?.finish()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
                // After back is dispatched, fragments are scanned from the last added to the
                // first. The first VerificationFragment found re-shows the icon list and ends the
                // handler.
                val fragments = parentFragmentManager.fragments
                for (index in fragments.indices.reversed()) {
                    val iFragment = fragments[index]
                    if (iFragment is BaseDBFragment<*> && iFragment is VerificationFragment) {
                        showListIfNotEmpty()
                        return@setOnClickListener
                    }
                }
            }
        }

        // Removing old observers first means repeated onFragmentResumed calls do not stack
        // observers with this fragment as owner.
        viewModel.loadingLiveData.removeObservers(this)
        viewModel.loadingLiveData.observe(this) {
            // Writes the checked state back into the AgreementView, including values set by
            // onCheckedChange below.
            binding!!.bgasTvAgreement.setChecked(it)
        }
    }

    override fun clearIcons() {
        binding!!.bgasListView.removeAllViews()
    }

    fun showListIfNotEmpty() {
        // With no icons, for example after clearIcons, the group stays hidden.
        if (binding!!.bgasListView.childCount > 0) {
            binding!!.bgasTvOtherLogin.isVisible = true
            binding!!.bgasListView.isVisible = true
        }
    }

    override fun hideThirdLoginArea() {
        binding!!.bgasListView.isGone = true
        binding!!.bgasTvOtherLogin.isGone = true
    }

    private fun setupAgreement() {
        // If the view is null, no agreement listener is set.
        view?.let {
            it.findViewById<AgreementView>(R.id.bgas_tv_agreement).setAgreementViewListener(object : AgreementViewListener {
                override fun onAgreementClick() {
                    val url: String = AppConfigHolder.getInstance().getAgreementUrl()
                    // 创建跳转到浏览器的Intent
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    intent.run {
                        startActivity(this)
                    }
                }

                override fun onPrivacyClick() {
                    val url = AppConfigHolder.getInstance().getPrivacyUrl()
                    // 创建跳转到浏览器的Intent
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    intent.run {
                        startActivity(this)
                    }
                }
                override fun onCheckedChange(isChecked: Boolean) {
                    // Setting the shared value triggers the observer registered in
                    // onFragmentResumed.
                    viewModel.loadingLiveData.value = isChecked
                }

                override fun getUncheckedIcon(): Int {
                    return R.mipmap.bgas_btn_selection_off
                }

                override fun getCheckedIcon(): Int {
                    return R.mipmap.bgas_btn_selection_on
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super call inflates the layout before the child fragment is placed.
        val createView = super.onCreateView(inflater, container, savedInstanceState)
        // 添加验证码Fragment
        if (savedInstanceState == null) {
            replaceFragment(parentFragmentManager, R.id.bgas_fl_top_part_container, VerificationFragment(), false)
        }
        return createView
    }
}
