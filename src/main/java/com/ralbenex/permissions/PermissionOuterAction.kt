/*
 * Function object that sets the requested flag, then runs a caller-supplied request function,
 * giving it a callback that ignores the granted boolean.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState

class PermissionOuterAction(
    private val permissionRequested: MutableState<Boolean>,
    private val action: (callback: (isGranted: Boolean) -> Unit) -> Unit
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The Boolean result is dropped.
        action.invoke {
            //no-op
        }
    }
}
