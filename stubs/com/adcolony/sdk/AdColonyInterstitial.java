package com.adcolony.sdk;

/** Stand-in for the AdColony SDK, an ad service that is not rebuilt here: none is ever filled. */
public abstract class AdColonyInterstitial {

    public abstract void show();

    public abstract String getZoneID();
}
