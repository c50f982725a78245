// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import java.util.Map;

public class ATSplashAd {
    private ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {}
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}
    public void setAdListener(ATSplashExListener listener) { this.listener = listener; }
    public void setAdDownloadListener(Object listener) {}
    public boolean isAdReady() { return false; }

    /** No network is reached: the load ends, on the main thread, in onNoAdError. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAdError(new AdError("4001", "no ad"));
        });
    }

    public void show(Activity activity, ViewGroup container, String scenario) {}
}
