package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. */
public class AdRequest {

    public static class Builder {

        /**
         * The ID is dropped, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
