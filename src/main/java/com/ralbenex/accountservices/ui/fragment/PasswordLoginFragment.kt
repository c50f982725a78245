/*
 * The password login screen. It binds the phone and password inputs to the layout through a
 * FieldBinder and hands itself to a LoginPresenter as the view the presenter drives. The
 * forgot-password and code-login links swap this fragment out of the top container. The phone
 * number round-trips through the activity-scoped view model, restored on resume and saved on stop,
 * so it carries over between login screens.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristPasswordLoginBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import form.FieldBinder
import account.login.ui.LoginControllerView
import account.login.ui.LoginPresenter

class PasswordLoginFragment : BaseDBFragment<BgasFragmentFristPasswordLoginBinding>(),
    View.OnClickListener, LoginControllerView {

    /**
     * Scoped to the activity, so sibling fragments in the same activity share this instance and
     * its mobileCode.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    val fieldBinder: FieldBinder = FieldBinder()

    private fun bindClickListeners() {
        binding!!.bgasTvForgetPd.setOnClickListener(this)
        binding!!.bgasTvLoginVerificationCode.setOnClickListener(this)
    }


    override val loginButton: View
        get() = binding!!.bgasTvLogin
    /**
     * This screen has no send-code button, so it reports null.
     */
    override val sendCodeButton: TextView?
        get() = null

    override val isDataBindingEnabled = true

    /**
     * Always empty, because this mode logs in with a password rather than a code.
     */
    override val verificationCode = ""

    override val passwordLoginMode = true

    /**
     * A null field value maps to "", so readers always get a non-null string.
     */
    override val phone: String
        get() = fieldBinder.phone.get() ?: ""

    /**
     * The agreement checkbox state, shared through the view model; a null value counts as not
     * agreed.
     */
    override var agreed: Boolean
        get() = viewModel.loadingLiveData.value == true
        set(value) {
            viewModel.loadingLiveData.value = value
        }

    override val password: String
        get() = fieldBinder.password.get() ?: ""

    override val layoutRes = R.layout.bgas_fragment_frist_password_login

    /**
     * Dereferences binding with !!, so binding must already be set when this runs. Each call
     * builds a new LoginPresenter. If the host is not a BaseActivity, no presenter is bound.
     */
    override fun onFragmentResumed() {
        binding!!.fieldBinder = fieldBinder
        bindClickListeners()

        (activity as? BaseActivity)?.let { LoginPresenter(it, viewModel).bindLoginView(this) }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.bgas_tv_forget_pd -> {
                // Each click replaces this fragment in the container with a fresh instance.
                replaceFragment(parentFragmentManager, R.id.bgas_fl_top_part_container, ForgetPDFragment())
            }

            R.id.bgas_tv_login_verification_code -> {
                replaceFragment(parentFragmentManager, R.id.bgas_fl_top_part_container, VerificationFragment())
            }
        }
    }

    /**
     * Requires a LoginTemplateActivity host; otherwise the cast throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()

        (activity as LoginTemplateActivity).setCloseVisible(false)
        (activity as LoginTemplateActivity).resetLoginState()

        // Restores a number typed on another screen. This pairs with the save in onStop.
        fieldBinder.phone.set(viewModel.mobileCode)
    }

    override fun onStop() {
        super.onStop()
        // Keeps the entered value in the shared view model for the other screens
        viewModel.mobileCode = fieldBinder.phone.get() ?: ""
    }

}
