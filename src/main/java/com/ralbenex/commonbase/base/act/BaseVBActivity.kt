/*
 * Activity base whose view comes from ViewBindingFactory during onCreate; getLayoutRes returns 0
 * because the binding root becomes the content view.
 */
package com.ralbenex.commonbase.base.act

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingFactory

abstract class BaseVBActivity<DB : ViewBinding> : BaseActivity() {

    lateinit var binding: DB
        private set

    override fun getLayoutRes(): Int {
        return 0
    }

    // 通过ViewBinding加载布局并调用setContentView
    override fun initContentView() {
        binding = ViewBindingFactory.inflate(this, layoutInflater)
        setContentView(binding.root)
    }
}
