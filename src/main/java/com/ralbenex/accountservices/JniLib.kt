/*
 * Declares functions implemented in the native library bigger_as, which is loaded once when JniLib
 * is first accessed; saveUser is the public entry and forwards its arguments unchanged to the
 * private native b.
 */
package com.ralbenex.accountservices

import android.content.Context

object JniLib {

    init {
        System.loadLibrary("bigger_as")
    }

    external fun getMsg(code: Int): String

    external fun openNative(vararg string: Any?)

    external fun c(context: Context): Boolean

    external fun m(context: Context, no: () -> Unit, yes: () -> Unit)

    external fun agreeToPrivacy(vararg string: Any?)

    fun saveUser(vararg string: Any?) {
        b(*string)
    }

    external fun clear(vararg string: Any?)

    private external fun b(vararg string: Any?)

    external fun desDecrypt(context: Context, vararg string: Any?): String
}
