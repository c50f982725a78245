/*
 * Function object that sets the shared requested flag, then requests an arbitrary list of
 * permissions through the activity's callback-based request, and ignores the outcome.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestPermissionsWithCallback

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class PermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private vararg val permissions: String
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The spread operator passes each permission as a separate vararg element, so with none
        // given the call receives zero permissions.
        activity.requestPermissionsWithCallback(showRationale, *permissions) {
            //no-op
        }
    }
}
