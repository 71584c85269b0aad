package com.startapp.android.publish.adsCommon;

import android.app.Activity;

/** Stand-in for the StartApp SDK, an ad service that is not rebuilt here. */
public class StartAppSDK {

    /**
     * Sets nothing up, unlike StartApp.
     */
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
