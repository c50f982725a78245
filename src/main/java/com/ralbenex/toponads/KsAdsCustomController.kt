/*
 * Custom controller that provider setup gives to the KS network adapter: it refuses ICCID reading
 * and leaves MAC address, nearby Wi-Fi and the nested controller to the superclass defaults.
 */
package com.ralbenex.toponads

import com.anythink.network.ks.KSATCustomController
import com.kwad.sdk.api.KsCustomController

class KsAdsCustomController : KSATCustomController() {
    override fun getKsCustomeController(): KsCustomController? {
        return super.getKsCustomeController()
    }

    override fun getCanReadICCID(): Boolean {
        return false
    }

    override fun getCanReadMacAddress(): Boolean {
        return super.getCanReadMacAddress()
    }

    override fun getCanReadNearbyWifiList(): Boolean {
        return super.getCanReadNearbyWifiList()
    }


}
