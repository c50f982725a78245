// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public int getDismissType() { return 0; }
}
