/*
 * Function object that sets the requested flag, then runs a caller-supplied request function with
 * a callback that discards its Int result.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState

class StorageOuterAction(
    private val permissionRequested: MutableState<Boolean>,
    private val action: (callback: (result: Int) -> Unit) -> Unit
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The Int result is discarded.
        action.invoke {
            //no-op
        }
    }
}
