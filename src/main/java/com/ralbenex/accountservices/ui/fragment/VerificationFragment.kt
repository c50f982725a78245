package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import account.login.ui.LoginControllerView
import account.login.ui.LoginPresenter
import account.login.ui.RegisterController
import login.RegisterControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristVerificationBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import form.FieldBinder

/**
 * Serves both the login and the register form, switched by registerMode, and acts as the view for
 * both LoginPresenter and RegisterController.
 */
class VerificationFragment: BaseDBFragment<BgasFragmentFristVerificationBinding>(),
    View.OnClickListener,LoginControllerView,RegisterControllerView{

    lateinit var binding : BgasFragmentFristVerificationBinding
    private val viewModel: AccountViewModel by activityViewModels()
    // true while the register form is shown instead of the login form
    val registerMode = ObservableBoolean(false)
    val formState = FieldBinder()

    override fun isDataBindingEnabled(): Boolean {
        return true
    }

    override fun getPhoneNumber(): String {
        return formState.verifyCode.get() ?: ""
    }

    override fun isAutoLogin(): Boolean {
        return false
    }

    override fun getPasswordText(): String {
        return formState.password.get() ?: ""
    }

    /**
     * Loading state lives in the activity-scoped view model, so other fragments of the same
     * activity see the same flag.
     */
    override fun setRegisterState(loading: Boolean) {
        viewModel.getLoadingLiveData().value = loading
    }

    override fun isRegisterState(): Boolean {
        // An unset loading value counts as not loading.
        return viewModel.getLoadingLiveData().value ?: false
    }

    override fun getLayoutRes() : Int  = R.layout.bgas_fragment_frist_verification

    override fun onFragmentResumed() {

        // Rebound on every resume, so the presenter and controller below are also created and
        // bound again each time.
        binding = dataBinding ?: throw NullPointerException("binding is null")
        binding.setFormState(formState)
        binding.setIsRegister(registerMode)

        bindClickListeners()
        (activity as? BaseActivity)?.let {
            LoginPresenter(
                activity = it,
                viewModel = viewModel ).bindLoginView( this)

            RegisterController(activity = it,
                viewModel = viewModel).bindView(this)

        }
    }

    private fun bindClickListeners() {
        binding.bgasTvRegister.setOnClickListener(this)
        binding.bgasTvLoginPassword.setOnClickListener(this)
        binding.bgasTvLoginMode.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bgas_tv_register -> {
                // Sets registerMode for the layout binding and also switches the button and code
                // views here.
                registerMode.set(true)
                binding.bgasBtnRegister.visibility = View.VISIBLE
                binding.bgasBtnLogin.visibility = View.GONE
                binding.bgasTvGetCodeRegister.visibility = View.VISIBLE
                binding.bgasTvGetCode.visibility = View.GONE

                // Assumes the host is LoginTemplateActivity; any other host throws
                // ClassCastException.
                val activity = activity as LoginTemplateActivity
                activity.hideLoginTitle()
            }

            R.id.bgas_tv_login_mode -> {
                registerMode.set(false)

                binding.bgasBtnRegister.visibility = View.GONE
                binding.bgasBtnLogin.visibility = View.VISIBLE
                binding.bgasTvGetCodeRegister.visibility = View.GONE
                binding.bgasTvGetCode.visibility = View.VISIBLE

                val activity = activity as LoginTemplateActivity
                activity.resetLoginState()
            }

            R.id.bgas_tv_login_password -> {
                // Replacing this fragment stops it, so onStop saves the typed account first.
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
        val activity = activity as LoginTemplateActivity
        activity.setCloseVisible(true)
        // Restores the account saved in onStop, so it survives a switch to another fragment and
        // back.
        formState.account.set(viewModel.getMobileCode())
    }

    override fun onStop() {
        super.onStop()
        // A null account is saved as an empty string.
        viewModel.setMobileCode(formState.account.get() ?: "")
    }

    override fun getLoginButton(): View {
        return binding.bgasBtnLogin
    }

    override fun getGetCodeView(): TextView {
         return binding.bgasTvGetCode
    }

    override fun getRegisterButton(): View {
        return binding.bgasBtnRegister
    }

    override fun getRegisterCodeView(): TextView {
        return binding.bgasTvGetCodeRegister
    }

    override fun getAccount(): String {
        return formState.account.get() ?: ""
    }

    override fun getPassword(): String {
        return formState.password.get() ?: ""
    }
}
