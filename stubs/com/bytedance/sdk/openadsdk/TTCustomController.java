// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served: the privacy controller type.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import java.util.Map;

/**
 * Privacy-controller defaults: every boolean method returns true and every other method returns
 * null.
 */
public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean alist() { return true; }
    public Map userPrivacyConfig() { return null; }
    public LocationProvider getTTLocation() { return null; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public String getDevImei() { return null; }
    public boolean isCanUseWriteExternal() { return true; }
    public String getDevOaid() { return null; }
    public String getAndroidId() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public String getMacAddress() { return null; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
}
