// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): the SDK's version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {

    public static String getSDKVersion() {
        return "7.1.10";
    }
}
