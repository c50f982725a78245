// Stand-in for the BeiZi ad SDK com.beizi, not served.
package com.beizi.fusion;

public class BeiZis {
    private static boolean supportPersonalized = true;

    public static void setSupportPersonalized(boolean support) { supportPersonalized = support; }
}
