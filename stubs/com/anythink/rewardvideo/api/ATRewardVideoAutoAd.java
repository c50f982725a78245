// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.rewardvideo.api;

import android.content.Context;
import com.anythink.core.api.AdError;

public class ATRewardVideoAutoAd {
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String id : placementIds) listener.onRewardVideoAutoLoadFail(id, new AdError("4001", "no ad"));
    }
}
