// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();
    private TTCustomController controller;

    public static TTATInitManager getInstance() { return INSTANCE; }

    public void setTtCustomController(TTCustomController controller) { this.controller = controller; }
}
