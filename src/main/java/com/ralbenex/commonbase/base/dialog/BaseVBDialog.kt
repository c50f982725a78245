package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingFactory

/**
 * ViewBinding dialog 基类.
 * 子类需要实现 onInitView.
 *
 * binding 在 [setupContentView] 中创建并设置为内容视图，
 * 此时 Dialog 的 layoutInflater 已可使用。
 */
abstract class BaseVBDialog<T : ViewBinding>(context: Context) :
    BaseDialog(context) {
    // ----------------------------------- lateinit -----------------------------------
    private lateinit var binding: T

    // ----------------------------------- override method -----------------------------------
    override fun setupContentView() {
        // Runs from onCreate, so binding is only assigned once the dialog is created.
        binding = ViewBindingFactory.inflate(this, layoutInflater)
        setContentView(binding.root)
    }

    /**
     * 布局由 binding 提供，返回 0
     */
    override fun getLayoutId(): Int {
        // Unused for inflation because setupContentView is overridden, but it keeps the base check
        // consistent.
        return 0
    }

    // ----------------------------------- public method -----------------------------------
    fun getBinding(): T {
        // Before onCreate this throws UninitializedPropertyAccessException, because binding is
        // lateinit.
        return binding
    }
}
