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

    lateinit var binding: BgasFragmentFristPasswordLoginBinding

    private val viewModel by activityViewModels<AccountViewModel>()

    val fieldBinder: FieldBinder = FieldBinder()

    private fun bindClickListeners() {
        binding.bgasTvForgetPd.setOnClickListener(this)
        binding.bgasTvLoginVerificationCode.setOnClickListener(this)
    }


    override val loginButton: View
        get() = binding.bgasTvLogin
    override val errorView: TextView?
        get() = null

    override fun isDataBindingEnabled() = true

    override val subtitle: String
        get() = ""

    override fun isFooterVisible(): Boolean {
        return true
    }

    /**
     * An empty field reads as an empty string, never null.
     */
    override val account: String
        get() = fieldBinder.accountField().get() ?: ""

    override fun setLoading(value: Boolean) {
        viewModel.loadingLiveData.value = value
    }

    /**
     * A null LiveData value counts as not loading.
     */
    override val isLoading: Boolean
        get() = viewModel.loadingLiveData.value == true

    /**
     * Reads the same field that onResume fills from the shared view model and onStop saves back to
     * it.
     */
    override val password: String
        get() = fieldBinder.mobileCodeField().get() ?: ""

    override fun getLayoutRes(): Int {
        return R.layout.bgas_fragment_frist_password_login
    }

    /**
     * Throws when there is no binding. The binding must be stored before the field binder and
     * listeners use it. No presenter is bound unless the host is a BaseActivity.
     */
    override fun onFragmentResumed() {
        (getDataBinding() ?: throw NullPointerException("binding is null")).apply {
            binding = this
        }
        binding.fieldBinder = fieldBinder
        bindClickListeners()

        (activity as? BaseActivity)?.let { LoginPresenter(it, viewModel).bindLoginView(this) }
    }

    override fun onClick(v: View) {
        // Both targets replace the top container in the parent manager. Other ids are ignored.
        when (v.id) {

            R.id.bgas_tv_forget_pd -> {
                step(parentFragmentManager, R.id.bgas_fl_top_part_container, ForgetPDFragment())
            }

            R.id.bgas_tv_login_verification_code -> {
                step(parentFragmentManager, R.id.bgas_fl_top_part_container, VerificationFragment())
            }
        }
    }

    /**
     * The host must be a LoginTemplateActivity, or the cast below throws.
     */
    override fun onResume() {
        super.onResume()

        (activity as LoginTemplateActivity).setCloseVisible(false)
        (activity as LoginTemplateActivity).resetLoginState()

        // Restores the value saved by onStop or by another screen sharing the activity's view
        // model.
        fieldBinder.mobileCodeField().set(viewModel.getMobileCode())
    }

    override fun onStop() {
        super.onStop()
        // Keeps the entered value in the shared view model for the other screens
        viewModel.setMobileCode(fieldBinder.mobileCodeField().get() ?: "")
    }

}
