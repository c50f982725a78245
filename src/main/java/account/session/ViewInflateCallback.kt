/*
 * Callback that OneKeyLoginDialog.setLayout stores together with the custom layout resource.
 */
package account.session

import android.view.View

interface ViewInflateCallback {
    fun onViewInflated(view: View)
}
