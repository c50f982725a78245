/*
 * Activity base that can inflate its layout through DataBindingUtil and keep the binding.
 * initContentView runs from BaseActivity.onCreate: with no layout resource it sets nothing, with
 * useDataBinding true it stores the binding, and otherwise the plain layout is set, leaving
 * getBinding to throw.
 */
package com.ralbenex.commonbase.base.act

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBActivity<DB : ViewDataBinding> : BaseActivity() {

    private var binding: DB? = null

    // 是否要用到dataBind 此时 子类必须传入布局 否则getBinding会扔异常
    abstract fun useDataBinding(): Boolean

    override fun initContentView() {
        if (this.getLayoutRes() == 0) {
            return
        }

        var binding: DB
        if (useDataBinding()) {
            // 如果要用到bindingBase 则会调用setContentView
            binding = DataBindingUtil.setContentView(this, getLayoutRes())
            this.binding = binding
        } else {
            super.initContentView()
        }
    }

    fun getBinding(): DB {
        val binding = binding
        if (binding == null) {
            throw NullPointerException("binding is null,Please check if openDataBind is true")
        } else {
            return binding
        }
    }
}
