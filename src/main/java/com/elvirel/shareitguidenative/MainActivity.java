/*
 * Shows a list of menu rows read line by line from a raw resource, with a native ad placed after
 * each row, and runs interstitial and exit-dialog ads around it. When started with a MenuObject
 * extra it acts as a submenu: it reads the resource named by that object's content, takes its
 * title, drops the options menu and closes on back without a dialog. Rows fill one shared list
 * before ads are interleaved. Ad sizes are then set after layout, and ads load one at a time in
 * list order. The adapter calls showInterstitial on row clicks, which counts clicks toward each
 * interstitial display.
 */
package com.elvirel.shareitguidenative;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Height in dp of each list ad; the width is computed at run time in setUpAds.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    RecyclerView rec;
    /********************ADS**************/

    public static int ITEMS_PER_AD = 1;

    /**
     * Number of showInterstitial calls between interstitial displays: at 1 every call shows one,
     * at 3 every third does.
     */
    public static int INTER_CLICK_SHOW = 1;

    InterstitialAd interstitialAd;

    /**
     * Calls counted since the last interstitial attempt; reset to 0 when it reaches
     * INTER_CLICK_SHOW.
     */
    int intshow =0;

    /**
     * True when started with a MenuObject extra; switches off the options menu and the exit
     * dialog.
     */
    Boolean isSubmenu = false;

    /**
     * Holds MenuObject rows and NativeExpressAdView items mixed together; the adapter keeps this
     * same reference, so whatever is added here is what the list shows.
     */
    List<Object> list = new ArrayList<>();

    /**
     * Raw resource name to read; a .csv suffix taken from a MenuObject's content is stripped in
     * getFileAsset.
     */
    String rawname="setup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A MenuObject extra, as put by the adapter's click handler for content ending in .csv,
        // marks this instance as a submenu.
        MenuObject mo = (MenuObject) getIntent().getSerializableExtra("data");
        if (mo!=null){
            isSubmenu=true;
            rawname  = mo.getContent();
            getSupportActionBar().setTitle(mo.getTitle());
        }

        rec = findViewById(R.id.main_rec);
        rec.setLayoutManager(new LinearLayoutManager(this));

        // The list is still empty here and is filled further down in onCreate, before the first
        // layout, so the adapter sees every row when it first lays out.
        RecycleAdapter rad = new RecycleAdapter(this,list);
        rec.setAdapter(rad);

        // The interstitial is requested up front so it may be ready by the first row click or back
        // press.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));
        interstitialAd.loadAd(
                new AdRequest.Builder()
                        .addTestDevice("CBE8041AEF841FFCDCA5FA3443759E41")
                        .build()
        );
        // Rows must be read before insertAd runs, because ad positions are computed from the row
        // count.
        getFileAsset();

        insertAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps submenus free of the options menu.
        if(isSubmenu){
            return false;
        }
        else {
            getMenuInflater().inflate(R.menu.menu_content, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Despite its id, this item sends the store link for this package as plain text through a
        // share chooser.
        if(item.getItemId()==R.id.action_rate){
            String appPackageName = getPackageName();
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
            startActivity(Intent.createChooser(intent,"Share with"));


        }

        return super.onOptionsItemSelected(item);
    }


    public void showInterstitial() {

        // Each call counts one click. Only when the count reaches INTER_CLICK_SHOW is the ad
        // shown, if it has loaded, and a new one requested for the next round. An ad that is not
        // loaded yet is skipped for that round and not retried on the next click.
        if(interstitialAd !=null) {
            intshow++;
            if (intshow >= INTER_CLICK_SHOW) {
                intshow = 0;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                interstitialAd.loadAd(
                        new AdRequest.Builder()
                                .addTestDevice("CBE8041AEF841FFCDCA5FA3443759E41")
                                .build()
                );
            }
        }
    }

    @Override
    public void onBackPressed() {

        // A submenu simply closes, going back to the screen that opened it.
        if(isSubmenu) {

            finish();
        }
        else {

            // At the top level, an interstitial that is ready is shown before the exit dialog is
            // built.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

            // The dialog layout is inflated afresh on each back press, so each dialog has its own
            // native ad view.
            View view = getLayoutInflater().inflate(R.layout.quit_dialog, null);
            final NativeExpressAdView nativeExpressAdView = view.findViewById(R.id.quit_ads);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            builder.setTitle("Are you sure want to exit?");
            builder.setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    finish();

                }
            });

            builder.setNeutralButton("RATE US", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // The market scheme opens a store app; if starting it throws, for example when
                    // no app handles that scheme, the web listing opens instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                }
            });

            final AlertDialog alertDialog = builder.create();
            // The native ad is requested only once the dialog is on screen.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {


                    nativeExpressAdView.loadAd(new AdRequest.Builder()
                            .build());

                }
            });

            alertDialog.show();

        }


    }


    void getFileAsset(){

        try {
            // Strips .csv and looks the name up as a raw resource, so content sub.csv reads the
            // raw resource sub.
            int rawid = getResources().getIdentifier(rawname.replace(".csv",""), "raw", getPackageName());
            InputStream is = getResources().openRawResource(rawid);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line;
                // Each line becomes one MenuObject in file order; an empty file leaves the list
                // empty, and insertAd then adds no ads.
                while ((line = reader.readLine())!=null){
                    MenuObject o = new MenuObject(line);
                    list.add(o);
                }
            }

        }
        catch (IOException e) {
            // On a read error, the rows read so far stay in the list.
            e.printStackTrace();
        }


    }

    void insertAd(){

        // Inserts an ad after every ITEMS_PER_AD rows, stepping past the inserted ad each time
        // while the bound is re-read as the list grows. With ITEMS_PER_AD 1 and rows A, B, C:
        // insert at 1 (size 4), at 3 (size 5), at 5 (size 6), then 7 > 6 stops, giving A, ad, B,
        // ad, C, ad.
        for(int i = ITEMS_PER_AD; i <= list.size(); i += ITEMS_PER_AD + 1){
            NativeExpressAdView adView = new NativeExpressAdView(this);
            list.add(i , adView);
        }

        setUpAds();

    }

    void setUpAds(){

        // Posting to the RecyclerView runs this after layout, so the ad card container has a
        // measured width.
        rec.post(new Runnable() {
            @Override
            public void run() {

                final float scale = getResources().getDisplayMetrics().density;

                for(int i = 0; i < list.size(); i++){

                    Object item = list.get(i);

                    if(item instanceof NativeExpressAdView){

                        final NativeExpressAdView adView = (NativeExpressAdView)item;

                        // The width comes from the first view with this id in the activity, which
                        // is an ad row's card, minus its horizontal padding.
                        View outerContainer = findViewById(R.id.ad_card_view);
                        int adWidth  = outerContainer.getWidth()-outerContainer.getPaddingLeft()
                            - outerContainer.getPaddingRight();
                        // Pixels become dp by dividing by density: a 1080 px card with 16 px
                        // padding on each side at density 3 gives 1048 / 3, truncated to 349 dp
                        // wide by 150 dp high.
                        AdSize adSize =
                                new AdSize((int) (adWidth / scale), NATIVE_EXPRESS_AD_HEIGHT);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(getString(R.string.ad_unit_id_list));

                    }
                }

                // Loading starts only after every ad has its size and unit id, which an ad view
                // needs before it loads.
                loadAds(0);

            }
        });


    }

    // Loads the ads one after another, moving on when each finishes or fails
    void loadAds(final int index){

        // Past the end of the list the chain stops.
        if(index < list.size()){

            Object item = list.get(index);

            // Rows are skipped by recursing straight on to the next index.
            if(!(item instanceof NativeExpressAdView)){
                loadAds(index+1);
            }

            else {
                final NativeExpressAdView adView = (NativeExpressAdView)item;

                // The next ad is requested only from this ad's loaded or failed callback, so this
                // chain keeps one list ad request pending at a time and a failure does not stall
                // the rest.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        loadAds(index+1);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        loadAds(index+1);
                    }
                });

                adView.loadAd(new AdRequest.Builder().build());


            }
        }

    }


}
