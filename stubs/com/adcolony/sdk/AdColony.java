package com.adcolony.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK, an ad service that is not rebuilt here. There is no ad network,
 * so no request is filled.
 */
public class AdColony {

    public static void configure(Activity activity, String appId, String... zoneIds) {
    }

    /**
     * Never fills a request, unlike AdColony, which requests ads.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
    }
}
