/*
 * Robolectric tests that run the app's activities in the JVM and check what they show and which
 * intents they start. Helpers build an activity to the resumed state, click RecyclerView children
 * and pull the recorded intents. A started intent is never launched, so a test that needs the next
 * screen builds it from that intent. The expected titles and counts mirror the app's CSV data, so
 * changing that data means changing these tests.
 */
package com.elvirel.shareitguidenative;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static final String STORE = "play.google.com/store/apps/details?id=com.elvirel.shareitguidenative";

    /**
     * setup() runs create, start, post-create, resume and visible, so the list is built and laid
     * out before a test reads it.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity top() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static RecyclerView rec(Activity activity) {
        return activity.findViewById(R.id.main_rec);
    }

    /**
     * position is a child index among the laid-out rows and must be a content row, because an ad
     * view has no title or subtitle view.
     */
    static String text(RecyclerView rec, int position, int id) {
        return ((TextView) rec.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records a started activity instead of launching it; getNextStartedActivity
     * removes and returns the oldest recorded intent, or null when none is left.
     */
    static Intent click(MainActivity activity, int position) {
        rec(activity).getChildAt(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static MenuObject data(Intent intent) {
        return (MenuObject) intent.getSerializableExtra("data");
    }

    @Test
    public void splashEnterStartsListAndFinishes() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.splash_enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void topListShowsCsvRowsWithAnAdAfterEach() {
        MainActivity activity = top();
        // Three CSV rows with an ad after each make six entries, with ads at indexes 1, 3 and 5.
        // The list mixes both types, hence the cast.
        assertEquals(6, activity.list.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i % 2 == 1, activity.list.get(i) instanceof NativeExpressAdView);
        }
        assertEquals("icons/start.png", ((MenuObject) activity.list.get(0)).getIcon());
        RecyclerView rec = rec(activity);
        assertEquals("Getting started", text(rec, 0, R.id.cr_title));
        assertEquals("What this guide covers", text(rec, 0, R.id.cr_subtitle));
        assertEquals("Sending and receiving", text(rec, 2, R.id.cr_title));
        assertEquals("Help online", text(rec, 4, R.id.cr_title));
    }

    @Test
    public void rowClicksOpenSubmenuPageAndLink() {
        MainActivity activity = top();
        // Rows 0, 2 and 4 can be clicked in one activity because each click's intent is taken off
        // the queue before the next click.
        Intent submenu = click(activity, 2);
        assertEquals(MainActivity.class.getName(), submenu.getComponent().getClassName());
        assertEquals("guides.csv", data(submenu).getContent());
        Intent page = click(activity, 0);
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("start.html", data(page).getContent());
        Intent link = click(activity, 4);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/help?target=blank"), link.getData());
    }

    @Test
    public void submenuListsItsCsvWithoutMenuOrQuitDialog() {
        // A MainActivity started with the submenu row as its "data" extra lists that row's CSV and
        // takes the row's title. Its four entries are two rows, each followed by an ad.
        MainActivity sub = start(MainActivity.class, click(top(), 2));
        assertEquals("Sending and receiving", sub.getSupportActionBar().getTitle());
        assertEquals(4, sub.list.size());
        assertEquals("Sending files", text(rec(sub), 0, R.id.cr_title));
        assertEquals("Receiving files", text(rec(sub), 2, R.id.cr_title));
        // Unlike the top list, it has no options menu, and back finishes it without a quit dialog.
        assertFalse(sub.onCreateOptionsMenu(new MenuBuilder(sub)));
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    static String url(Activity activity) {
        // Robolectric's WebView only records the last URL passed to loadUrl; nothing is fetched or
        // rendered.
        return shadowOf((WebView) activity.findViewById(R.id.content_web)).getLastLoadedUrl();
    }

    @Test
    public void contentLoadsAssetPageOrWebPageUnderRowTitle() {
        ContentActivity page = start(ContentActivity.class, click(top(), 0));
        assertEquals("Getting started", page.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/start.html", url(page));
        // A hand-built MenuObject reaches the http branch without a list row; its fields follow
        // the title, subtitle, icon, content order.
        Intent web = new Intent().putExtra("data", new MenuObject("Web,page,icons/web.png,http://127.0.0.1/page.html"));
        ContentActivity webPage = start(ContentActivity.class, web);
        assertEquals("http://127.0.0.1/page.html", url(webPage));
    }

    @Test
    public void shareSendsStoreLink() {
        MainActivity activity = top();
        // The true result shows the top list has an options menu; action_rate then shares the
        // https store link through a chooser around ACTION_SEND.
        assertTrue(activity.onCreateOptionsMenu(new MenuBuilder(activity)));
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static void quitDialogButton(MainActivity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // The dialog's button handler posts its listener call to the main looper; idling runs that
        // call, so the started intent or the finish becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quitDialogExitsOrRates() {
        MainActivity activity = top();
        quitDialogButton(activity, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());

        // Where nothing handles market links, the web link opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves, so the market link fails. This browser entry lets the http store
        // intent resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        quitDialogButton(activity, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        assertFalse(activity.isFinishing());
        quitDialogButton(activity, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showInterstitialEveryInterClickShowCalls() {
        // At 2, the counter goes to 1 on the first call and back to 0 on the second. The finally
        // block resets the static even when an assertion fails, so later tests in the same JVM
        // don't see the changed value.
        MainActivity.INTER_CLICK_SHOW = 2;
        try {
            MainActivity activity = top();
            activity.showInterstitial();
            assertEquals(1, activity.intshow);
            activity.showInterstitial();
            assertEquals(0, activity.intshow);
        } finally {
            MainActivity.INTER_CLICK_SHOW = 1;
        }
    }

    @Test
    public void emptyListGetsNoAds() {
        MainActivity activity = top();
        // With no rows, insertAd adds no ad.
        activity.list.clear();
        activity.insertAd();
        assertTrue(activity.list.isEmpty());
    }
}
