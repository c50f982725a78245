/*
 * The phone-change screen. It binds the phone and code inputs through a FieldBinder and hands
 * itself to an UpdatePhoneController as the view that exposes the send-code and bind buttons. The
 * phone value is restored from the shared view model on resume and written back on stop, so it
 * persists across screens.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentUpdatePhoneBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import form.FieldBinder
import account.login.ui.UpdatePhoneController
import account.login.ui.UpdatePhoneControllerView

class UpdatePhoneFragment : BaseDBFragment<BgasFragmentUpdatePhoneBinding>(),
    UpdatePhoneControllerView {

    /**
     * Activity-scoped, so the shared mobileCode is the same one the login fragments read and
     * write.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    val fieldBinder: FieldBinder = FieldBinder()

    override val isDataBindingEnabled = true

    override val phone: String
        get() = fieldBinder.phone.get() ?: ""
    /**
     * Valid only once the base class has inflated the view and set binding.
     */
    override val sendCodeButton: TextView
        get() = binding!!.bgasTvGetCode
    override val loginButton: View
        get() = binding!!.bgasTvBind
    /**
     * A null code field reads as "".
     */
    override val verificationCode: String
        get() = fieldBinder.code.get() ?: ""

    override val layoutRes = R.layout.bgas_fragment_update_phone

    override fun onFragmentResumed() {
        // Fails with IllegalArgumentException "binding is null" if the view is not bound yet. The
        // local val shadows the property, so the lines below use a non-null value.
        val binding = requireNotNull(binding) { "binding is null" }
        binding.fieldBinder = fieldBinder

        (activity as? BaseActivity)?.let { UpdatePhoneController(it, viewModel).bindView(this) }

        binding.bgasTvBack.setOnClickListener {
            // Going through the dispatcher lets registered back callbacks run first. Nothing
            // happens if the fragment is detached and activity is null.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fills the field with the number saved by any screen's onStop.
        fieldBinder.phone.set(viewModel.mobileCode)
    }

    override fun onStop() {
        super.onStop()
        // Keeps the entered value in the shared view model for the other screens
        viewModel.mobileCode = fieldBinder.phone.get() ?: ""
    }

}
