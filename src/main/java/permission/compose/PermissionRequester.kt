/*
 * Runs a PermissionRequest against its activity: it launches the runtime request for the listed
 * permissions, then passes the granted and never-ask-again results, with the same permissions and
 * listener, on to handlePermissionResult.
 */
package permission.compose

import androidx.activity.ComponentActivity
import com.ralbenex.permissions.PermissionRequest
import com.ralbenex.permissions.handlePermissionResult
import com.ralbenex.permissions.requestPermissions

class PermissionRequester(private val request: PermissionRequest) : PermissionRequestDelegate {

    override fun requestPermissions() {

        // If get() yields null, the method returns at once, so no request is shown and the
        // listener is never called.
        val activity = request.activity.get() as ComponentActivity? ?: return

        activity.requestPermissions(*request.permissions){ granted, neverAskAgain ->

            onPermissionsGranted(activity, granted,neverAskAgain)
        }
    }


    private fun onPermissionsGranted(
        activity: ComponentActivity,
        granted: Boolean,
        neverAskAgain: Boolean
    ) {
       // This only runs from the request callback, so hasRequested is always passed as true.
       handlePermissionResult(
            granted = granted,
            hasRequested = true,
            checkNeverAskAgain = neverAskAgain,
            activity = activity,
            callbacks = this.request.listener,
            permissions = *this.request.permissions
        )
    }
}
