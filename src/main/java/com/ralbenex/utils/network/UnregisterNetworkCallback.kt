/*
 * Callable action that unregisters a network callback through the ConnectivityHelper-provided
 * manager.
 */
package com.ralbenex.utils.network

import android.net.ConnectivityManager

internal class UnregisterNetworkCallback : () -> Unit {
    override fun invoke() {
        ConnectivityHelper.getConnectivityManager(null)!!.unregisterNetworkCallback(null as ConnectivityManager.NetworkCallback?)
    }
}
