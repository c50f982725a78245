// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);
    void onInterstitialAutoLoadFail(String placementId, AdError error);
}
