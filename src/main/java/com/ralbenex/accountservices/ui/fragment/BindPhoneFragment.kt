/*
 * Shows a form for binding a phone number with a verification code, and acts as the view that
 * BindPhonePresenter drives through the phone, code and button properties. The phone and code live
 * in a data-bound FieldBinder. The mode flag comes from the arguments in onCreateView and is
 * passed on each resume to the presenter and, if enabled, to the one-key login controller. The
 * phone number is written to the activity-scoped AccountViewModel in onStop and read back in
 * onResume.
 */
package com.ralbenex.accountservices.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentBindPhoneBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import account.login.ui.BindPhoneControllerView
import account.login.ui.BindPhonePresenter
import account.login.ui.OneKeyLoginController
import form.FieldBinder

@StabilityInferred(parameters = 0)
class BindPhoneFragment : BaseDBFragment<BgasFragmentBindPhoneBinding>(), BindPhoneControllerView {

    /**
     * Scoped to the host activity, so FastLoginFragment in the same activity gets this same
     * AccountViewModel instance.
     */
    private val viewModelDelegate by activityViewModels<AccountViewModel>()
    private val viewModel get() = viewModelDelegate

    /**
     * Its phone and code fields are bound into the layout by setState in onFragmentResumed; the
     * phone and verificationCode getters read from them.
     */
    private val phoneState = FieldBinder()
    private var isBindAndLogin = true

    companion object {

        /**
         * The flag is stored under "isBindAndLogin", the same key onCreateView reads back.
         */
        fun newInstance(isBindAndLogin: Boolean): BindPhoneFragment {
            val fragment = BindPhoneFragment()
            val args = Bundle()
            args.putBoolean("isBindAndLogin", isBindAndLogin)
            fragment.arguments = args
            return fragment
        }


        @JvmStatic
        fun onBackClick(owner : BindPhoneFragment,view: View) {
            owner.activity?.finish()
        }

        // Consumes the click without doing anything.
        @JvmStatic
        fun onEmptyClick(view: View) {
        }
    }

    override val verificationCode: String
        // A missing value reads as "".
        get() = phoneState.code.get() ?: ""


    /**
     * The !! throws when no binding is set, as before the view is inflated.
     */
    override val sendCodeButton: TextView
        get() = binding!!.bgasTvGetCode

    override val bindButton: View
        get() = binding!!.bgasTvBind

    override val phone: String
        get() = phoneState.phone.get() ?: ""

    override val layoutRes = R.layout.bgas_fragment_bind_phone

    override val isDataBindingEnabled = true

    override fun onFragmentResumed() {

        // The base class sets binding when it inflates the view; the view getters read it and
        // throw before then.
        val binding = this.binding ?: throw NullPointerException("binding is null")
        binding.setState(phoneState)

        var activity = (activity as? BaseActivity)

        if (activity != null) {
            // A new presenter is built on every resume, and only when the host is a BaseActivity;
            // with any other host the buttons are not wired to a presenter.
            BindPhonePresenter(activity , viewModel).bindPhoneView(this, isBindAndLogin)
        }
        binding.bgasViewContent.setOnClickListener { onEmptyClick(it) }
        binding.bgasIvBack.setOnClickListener{ onBackClick(this,it) }

        // When the app config enables it, the one-key login UI is shown with the back-arrow icon
        // and the same mode flag.
        if (AppConfigHolder.getInstance().isOneKeyLoginEnabled()) {
            OneKeyLoginController().showOneKeyLogin(requireActivity(),
                viewModel, R.mipmap.bgas_arrow_back, isBindAndLogin)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no arguments at all, as when built with the no-argument constructor, the mode
        // defaults to true.
        isBindAndLogin = arguments?.getBoolean("isBindAndLogin") ?: true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The phone number is kept in the activity-scoped view model between stop and resume, so
        // it survives leaving and returning. onStop writes it back, storing "" for an empty
        // field.
        phoneState.phone.set(viewModel.mobileCode)
    }

    override fun onStop() {
        super.onStop()
        viewModel.mobileCode = phoneState.phone.get() ?: ""
    }
}
