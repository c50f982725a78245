/*
 * Carries one toast request as either literal text or a string resource id, optionally tied to a
 * LifecycleOwner. Every constructor is private, so instances come only from the companion factory
 * methods. The with* methods then change fields on that same instance and return it, so calls can
 * be chained. Outside code can read the properties but can change them only through these methods.
 * UiMessageBus posts these objects and passes owner to postDelay for delayed delivery.
 */
package com.ralbenex.commonbase.utils

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

class ToastMessage private constructor() {

    var owner: LifecycleOwner? = null
        private set

    var message: String? = null
        private set

    @StringRes
    var resId: Int? = null
        private set

    private constructor(owner: LifecycleOwner, message: String) : this() {
        this.owner = owner
        this.message = message
    }

    /**
     * The nullable Int keeps this overload apart from the Int-only one, so the call shapes (owner,
     * id) and (id) resolve to different constructors.
     */
    private constructor(owner: LifecycleOwner, @StringRes resId: Int?) : this() {
        this.owner = owner
        this.resId = resId
    }

    private constructor(message: String) : this() {
        this.message = message
    }

    private constructor(@StringRes resId: Int) : this() {
        this.resId = resId
    }

    /**
     * Leaves message as it is, so one instance can end up holding both text and a resource id.
     */
    fun withResId(@StringRes resId: Int): ToastMessage {
        this.resId = resId
        return this
    }

    fun withOwnerAndResId(owner: LifecycleOwner, @StringRes resId: Int): ToastMessage {
        this.owner = owner
        this.resId = resId
        return this
    }

    fun withMessage(message: String): ToastMessage {
        this.message = message
        return this
    }

    /**
     * Returns Unit rather than the instance, so unlike the with* methods this call cannot be
     * chained.
     */
    fun setOwnerAndMessage(owner: LifecycleOwner, message: String) {
        this.owner = owner
        this.message = message
    }

    companion object Factory {
        @JvmStatic
        fun createFromRes(@StringRes resId: Int): ToastMessage = ToastMessage(resId)

        @JvmStatic
        fun createFromResWithOwner(owner: LifecycleOwner, @StringRes resId: Int): ToastMessage =
            ToastMessage(owner, resId)

        @JvmStatic
        fun createFromTextWithOwner(owner: LifecycleOwner, message: String): ToastMessage =
            ToastMessage(owner, message)

        @JvmStatic
        fun createFromText(message: String): ToastMessage = ToastMessage(message)
    }

}
