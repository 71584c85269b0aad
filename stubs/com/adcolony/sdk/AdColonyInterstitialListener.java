package com.adcolony.sdk;

/** Stand-in for the AdColony SDK, an ad service that is not rebuilt here. */
public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
