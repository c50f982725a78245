// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, a vendor SDK that is not
// served): no carrier network can be reached here, so a token request fails with the SDK's
// "no SIM / mobile network" answer, delivered later on the main thread as the SDK does.
package com.mobile.auth.gatewayauth.ui

import android.view.View

abstract class AbstractPnsViewDelegate {
    abstract fun onViewCreated(view: View)
}
