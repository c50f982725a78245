/*
 * Hosts the code-based login and register form, switching between the two modes in place. The
 * phone, code and password fields live in a FieldBinder, which both the layout and the getters
 * read. Each call to onFragmentResumed hands the layout the form state and mode flag, sets the
 * click listeners and binds this fragment as the view of a new LoginPresenter and
 * RegisterController. The phone number is saved to the shared view model on stop and put back on
 * resume.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import account.login.ui.LoginControllerView
import account.login.ui.LoginPresenter
import account.login.ui.RegisterController
import account.login.ui.RegisterControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristVerificationBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import form.FieldBinder

class VerificationFragment: BaseDBFragment<BgasFragmentFristVerificationBinding>(),
    View.OnClickListener,LoginControllerView,RegisterControllerView{

    private val viewModel: AccountViewModel by activityViewModels()
    // true while the register form is shown instead of the login form
    val registerMode = ObservableBoolean(false)
    val formState = FieldBinder()

    override val isDataBindingEnabled = true

    /**
     * A null field is reported as an empty string, so callers never receive null.
     */
    override val verificationCode: String
        get() = formState.code.get() ?: ""

    override val passwordLoginMode = false

    /**
     * The agreement checkbox state lives in the activity-scoped view model, so other fragments of
     * the same activity see the same flag.
     */
    override var agreed: Boolean
        // An unset value counts as not agreed.
        get() = viewModel.loadingLiveData.value ?: false
        set(value) {
            viewModel.loadingLiveData.value = value
        }

    override val layoutRes = R.layout.bgas_fragment_frist_verification

    override fun onFragmentResumed() {

        // Throws at once if the view binding is not there, instead of failing later inside the
        // listener setup.
        val binding = this.binding ?: throw NullPointerException("binding is null")
        binding.setFormState(formState)
        binding.setIsRegister(registerMode)

        bindClickListeners()
        (activity as? BaseActivity)?.let {
            LoginPresenter(it, viewModel).bindLoginView(this)

            RegisterController(it, viewModel).bindView(this)

        }
    }

    private fun bindClickListeners() {
        binding!!.bgasTvRegister.setOnClickListener(this)
        binding!!.bgasTvLoginPassword.setOnClickListener(this)
        binding!!.bgasTvLoginMode.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bgas_tv_register -> {
                // Each branch swaps both pairs, so exactly one of login/register buttons and one
                // of the two get-code labels stays visible.
                registerMode.set(true)
                binding!!.bgasBtnRegister.visibility = View.VISIBLE
                binding!!.bgasBtnLogin.visibility = View.GONE
                binding!!.bgasTvGetCodeRegister.visibility = View.VISIBLE
                binding!!.bgasTvGetCode.visibility = View.GONE

                // The host must be a LoginTemplateActivity; the hard cast throws otherwise.
                val activity = activity as LoginTemplateActivity
                activity.hideLoginTitle()
            }

            R.id.bgas_tv_login_mode -> {
                registerMode.set(false)

                binding!!.bgasBtnRegister.visibility = View.GONE
                binding!!.bgasBtnLogin.visibility = View.VISIBLE
                binding!!.bgasTvGetCodeRegister.visibility = View.GONE
                binding!!.bgasTvGetCode.visibility = View.VISIBLE

                val activity = activity as LoginTemplateActivity
                activity.resetLoginState()
            }

            R.id.bgas_tv_login_password -> {
                // Swaps this fragment out of the top container for a new password login fragment;
                // onStop below saves the phone number first.
                replaceFragment(
                    parentFragmentManager,R.id.bgas_fl_top_part_container,
                    PasswordLoginFragment()
                )
            }

            else -> {
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Same host requirement as onClick: the cast throws unless the activity is a
        // LoginTemplateActivity.
        val activity = activity as LoginTemplateActivity
        activity.setCloseVisible(true)
        // Restores the number saved by onStop from the activity-scoped view model, so it survives
        // this fragment being replaced and shown again.
        formState.phone.set(viewModel.mobileCode)
    }

    override fun onStop() {
        super.onStop()
        // A null field is stored as an empty string.
        viewModel.mobileCode = formState.phone.get() ?: ""
    }

    override val loginButton: View
        get() = binding!!.bgasBtnLogin

    override val sendCodeButton: TextView
        get() = binding!!.bgasTvGetCode

    override val registerButton: View
        get() = binding!!.bgasBtnRegister

    override val getCodeButton: TextView
        get() = binding!!.bgasTvGetCodeRegister

    override val phone: String
        get() = formState.phone.get() ?: ""

    override val password: String
        get() = formState.password.get() ?: ""
}
