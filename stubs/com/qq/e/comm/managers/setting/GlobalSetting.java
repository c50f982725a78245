// Stand-in for the GDT (Tencent) ad SDK com.qq.e, not served: starts nothing.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean collectAppInstallStatus = true;

    public static void setEnableCollectAppInstallStatus(boolean enable) { collectAppInstallStatus = enable; }
}
