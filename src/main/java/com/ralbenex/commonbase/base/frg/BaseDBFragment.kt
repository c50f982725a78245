/*
 * Inflates the fragment layout from layoutRes and, when isDataBindingEnabled is true, attaches a
 * data binding to the inflated root; otherwise binding stays null.
 */
package com.ralbenex.commonbase.base.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBFragment<DB : ViewDataBinding> : BaseFragment() {
    var binding: DB? = null
        private set

    abstract val isDataBindingEnabled: Boolean

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(layoutRes, container, false)

        // Binding runs only when the flag is set and inflation produced a view.
        rootView?.takeIf { isDataBindingEnabled }?.let {
            binding = DataBindingUtil.bind(it)
        }

        // Empty listener consumes clicks on the root view
        rootView?.setOnClickListener { }
    }
}
