// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.interstitial.api;

import android.content.Context;
import com.anythink.core.api.AdError;

public class ATInterstitialAutoAd {
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String id : placementIds) listener.onInterstitialAutoLoadFail(id, new AdError("4001", "no ad"));
    }
}
