// Stand-in for the GDT (Tencent) ad SDK com.qq.e, not served: starts nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void initWithoutStart(Context context, String appId) {}
}
