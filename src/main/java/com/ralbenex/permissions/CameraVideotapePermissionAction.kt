/*
 * Function object for recording video: it sets the shared requested flag, then asks the activity
 * for camera together with microphone permissions, and ignores the result callback.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestCameraAndMicrophonePermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class CameraVideotapePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private vararg val permissions: String
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true

        // The extra permissions go in as the raw array rather than spread elements, and zero
        // extras is an empty array.
        activity.requestCameraAndMicrophonePermissions(
            showRationale,
            permissions
        ) {
            //no-op
        }
    }
}
