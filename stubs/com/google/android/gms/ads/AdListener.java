package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
