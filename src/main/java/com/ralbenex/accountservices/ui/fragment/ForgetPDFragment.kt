/*
 * Runs the forgot-password form. FieldBinder holds the phone, code and password, and the layout
 * binding and ForgetPsdController both read them. The phone number moves between FieldBinder and
 * the shared AccountViewModel: it is restored on resume and saved on stop, so it survives leaving
 * the screen. The next button checks the number with PhoneValidator. It then either shows a toast
 * or swaps the input layout for the success layout.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstForgetPdBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import util.PhoneValidator
import form.FieldBinder
import account.login.ui.ForgetPsdController
import account.login.ui.ForgetPsdControllerView

/**
 * Collects phone, code and password through FieldBinder for ForgetPsdController, which reads them
 * through the getters above. Those getters and the button getters use binding, so they are valid
 * only once the base class has inflated the view and set it.
 */
class ForgetPDFragment : BaseDBFragment<BgasFragmentFirstForgetPdBinding>(), View.OnClickListener, ForgetPsdControllerView {

    /**
     * The same FieldBinder instance is given to the layout binding, to the controller through the
     * getters, and to the save and restore steps in onResume and onStop.
     */
    val handler = FieldBinder()
    override val isDataBindingEnabled = true
    override val layoutRes = R.layout.bgas_fragment_first_forget_pd
    /**
     * A null field reads as an empty string, so the controller never receives null.
     */
    override val phone: String get() = handler.phone.get() ?: ""
    override val verificationCode: String get() = handler.code.get() ?: ""
    override val password: String get() = handler.password.get() ?: ""
    override val loginButton: View get() = binding!!.bgasTvPdConfirm
    override val sendCodeButton: TextView get() = binding!!.bgasTvGetCode

    /**
     * This ViewModel is scoped to the host activity, so mobileCode is shared with other fragments
     * in that activity that use activityViewModels.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    override fun onFragmentResumed() {
        // A null binding fails loudly here instead of at first use.
        val binding = this.binding ?: throw NullPointerException("binding is null")
        binding.handler = handler
        bindClickListeners()
        (activity as? BaseActivity)?.let { activity ->
            val controller = ForgetPsdController(activity, viewModel)
            controller.bindView(this@ForgetPDFragment)
        }
    }

    private fun bindClickListeners() {
        binding!!.bgasTvPdNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.bgas_tv_pd_next -> {
                if (!PhoneValidator.isValid(handler.phone.get()!!)) {
                    showToastRes(R.string.bgas_require_correct_phone_number)
                } else {
                    // Nothing in this class shows the input layout again after this swap.
                    binding!!.inputLayout.isGone = true
                    binding!!.successLayout.isVisible = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as LoginTemplateActivity).run {
            setCloseVisible(false)
            hideLoginTitle()
        }

        handler.phone.set(viewModel.mobileCode)
    }

    override fun onStop() {
        super.onStop()
        // A null phone is stored as "", so the next onResume sets an empty string rather than
        // null.
        viewModel.mobileCode = handler.phone.get() ?: ""
    }


}
