// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public interface DeviceInfoCallback { void deviceInfo(String info); }
    public static void setNetworkLogDebug(boolean debug) {}
    public static void integrationChecking(Context context) {}
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {}
    public static void setPersonalizedAdStatus(int status) {}
    public static void init(Context context, String appId, String appKey) {}
}
