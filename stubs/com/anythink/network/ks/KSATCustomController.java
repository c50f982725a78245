// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public class KSATCustomController {
    public KsCustomController getKsCustomeController() { return null; }
    public boolean getCanReadICCID() { return true; }
    public boolean getCanReadMacAddress() { return true; }
    public boolean getCanReadNearbyWifiList() { return true; }
}
