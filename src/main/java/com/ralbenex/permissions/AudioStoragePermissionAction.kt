/*
 * Function object that, when invoked, marks the shared Compose flag as requested and asks the
 * activity for audio media permissions, ignoring the callback result.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestAudioMediaPermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class AudioStoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
) : () -> Unit {
    override fun invoke() {
        // This is set before the request starts, so readers of this state see it even though the
        // callback does nothing.
        permissionRequested.value = true
        activity.requestAudioMediaPermissions(showRationale) {
            //no-op
        }
    }
}
