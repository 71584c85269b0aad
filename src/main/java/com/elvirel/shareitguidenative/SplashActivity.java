/*
 * Entry screen that starts two ad SDKs, shows a splash ad and requests an interstitial while it
 * waits for the enter button. The listener keeps a filled interstitial in a field. Pressing enter
 * starts MainActivity, closes this screen and then shows the stored interstitial.
 */
package com.elvirel.shareitguidenative;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    AdColonyInterstitial adColonyInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is initialized before super.onCreate and before the splash ad is shown below.
        StartAppSDK.init(this, getString(R.string.startapp_id), false);
        super.onCreate(savedInstanceState);
        AdColony.configure(this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        setContentView(R.layout.activity_splash);
        StartAppAd.showSplash(this, savedInstanceState);
        findViewById(R.id.splash_enter).setOnClickListener(this);

        AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", listener);

    }

    /**
     * Logs the zone when no ad is available; a filled ad is kept in the field for the enter click.
     */
    AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            Log.e("adcolony", zone.getZoneID());
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            Log.d("adcolony", ad.getZoneID());
            adColonyInterstitial = ad;

        }
    };

    @Override
    public void onClick(View v) {

        startActivity(new Intent(this, MainActivity.class));
        finish();

        // The field stays null until an ad is filled; the catch logs whatever show throws, so the
        // click still completes.
        try {
            adColonyInterstitial.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
