package com.adcolony.sdk;

/** Stand-in for the AdColony SDK, an ad service that is not rebuilt here. */
public class AdColonyZone {

    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
