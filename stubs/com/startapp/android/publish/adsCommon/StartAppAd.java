package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it shows nothing. */
public class StartAppAd {

    /**
     * Shows nothing, unlike StartApp.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }
}
