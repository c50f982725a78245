/*
 * Creates the fragment view through ViewBindingFactory, so layoutRes is unused and reports 0;
 * binding is lateinit and must not be read before inflateContent runs.
 */
package com.ralbenex.commonbase.base.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingFactory

abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {
    lateinit var binding: VB

    override val layoutRes: Int
        get() = 0  // VB 模式不需要 layoutResId

    @Suppress("UNCHECKED_CAST")
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?) {
        // 使用 ViewBindingFactory 创建 VB
        val viewBinding = ViewBindingFactory.inflate(this, inflater, container, false)
        rootView = viewBinding.root
        binding = viewBinding as VB
    }
}
