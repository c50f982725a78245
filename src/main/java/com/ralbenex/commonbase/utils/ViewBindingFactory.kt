/*
 * Walks up from the owner's runtime class. At each generic superclass it takes the first type
 * argument that is a ViewBinding class and calls that class's static inflate by reflection.
 */
package com.ralbenex.commonbase.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that [owner]'s class names as its base class's type argument, through
 * the binding's static inflate.
 */
object ViewBindingFactory {

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater): VB = inflate(owner, inflater, null, false) as VB

    fun inflate(owner: Any, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): ViewBinding {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                // Only concrete Class arguments count, so a base that passes a type variable is
                // skipped and the search moves to its superclass.
                val binding = superType.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                if (binding != null) {
                    // javaPrimitiveType matches a primitive boolean parameter; the boxed Boolean
                    // class would not find the method.
                    return binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, container, attach) as ViewBinding
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${owner.javaClass.name} names no ViewBinding type")
    }
}
