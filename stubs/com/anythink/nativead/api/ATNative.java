// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.AdError;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) { this.listener = listener; }

    public void makeAdRequest() { listener.onNativeAdLoadFail(new AdError("4001", "no ad")); }
}
