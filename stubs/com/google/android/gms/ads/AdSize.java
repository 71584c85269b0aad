package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. */
public class AdSize {

    /**
     * The size is dropped, unlike the SDK.
     */
    public AdSize(int width, int height) {
    }
}
