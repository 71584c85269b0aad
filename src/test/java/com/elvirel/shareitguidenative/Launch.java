/*
 * Each screen is built from an intent rather than from a fixed class. The first comes from the
 * package's launch intent and the next from the intent the enter click recorded, so the run
 * follows the manifest and the app's own navigation. Rows are printed in laid-out order.
 */
package com.elvirel.shareitguidenative;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: starts the launcher activity under Robolectric as Android would, clicks
 * its enter button, starts what the click asked for and prints what each screen shows.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage resolves the activity that the manifest gives the MAIN action
        // and the LAUNCHER category; it returns null if there is none.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        TextView enter = splash.findViewById(R.id.splash_enter);
        System.out.println(splash.getClass().getSimpleName() + ": [" + enter.getText() + "]");
        enter.performClick();

        Activity main = start(shadowOf(splash).getNextStartedActivity());
        System.out.println(main.getClass().getSimpleName() + ": " + main.getTitle());
        RecyclerView rec = main.findViewById(R.id.main_rec);
        int ads = 0;
        for (int i = 0; i < rec.getChildCount(); i++) {
            View row = rec.getChildAt(i);
            TextView title = row.findViewById(R.id.cr_title);
            // Ad rows have no cr_title view, so a null title counts as an ad. The counts cover
            // only the rows the RecyclerView has laid out.
            if (title == null) {
                ads++;
                System.out.println("  (ad)");
            } else {
                TextView subtitle = row.findViewById(R.id.cr_subtitle);
                System.out.println("  " + title.getText() + " - " + subtitle.getText());
            }
        }
        System.out.println(ads + " ad rows among " + rec.getChildCount() + " rows");
    }

    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's explicit component; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
