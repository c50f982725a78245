/*
 * Gives a dialog base whose content view comes from a data binding. The binding is inflated from
 * the subclass's getLayoutId() layout the first time binding is read.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * DataBinding dialog 基类.
 */
abstract class BaseDBDialog<T : ViewDataBinding>(
    context: Context,
) : BaseDialog(context) {
    // ----------------------------------- lazy -----------------------------------
    /** 获取 DataBinding 实例，操作 view.*/
    open val binding: T by lazy { createBinding() }

    // ----------------------------------- override method -----------------------------------
    override fun setupContentView() {
        // Reading binding here triggers the lazy inflation, so the binding already exists by the
        // time onInitView runs.
        setContentView(binding.root)
    }

    // ----------------------------------- private method -----------------------------------
    private fun createBinding(): T {
        // Inflates with no parent and attachToRoot false, so the root stands alone before it is
        // passed to setContentView.
        return DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
    }
}
