package com.ralbenex.accountservices.logic.quick

import android.os.Bundle
import com.ralbenex.accountservices.logic.databinding.BgasDialogHwLoginBinding
import com.ralbenex.commonbase.base.dialog.BaseVBDialog
import util.ClickGuard

class LoginDialog protected constructor() : BaseVBDialog<BgasDialogHwLoginBinding>(null) {
    var onResult: ((LoginDialog,Boolean) -> Unit)? = null

    override fun onInitView() {
        binding.bgasTvLogin.setOnClickListener {
            // Rapid repeat taps are dropped, so onResult fires once per click burst.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onResult?.invoke(this,true)
            dismiss()
        }
        binding.bgasTvCancel.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onResult?.invoke(this,false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back and outside taps blocked, the user can leave only through login or cancel, and each
        // reports its outcome before dismissing.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

    }



}
