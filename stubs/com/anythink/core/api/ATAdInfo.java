// Stand-in for the TopOn (Taku) ad SDK, not served: loads no ad and reports "no ad" through its listener.
package com.anythink.core.api;

public class ATAdInfo {}
