/*
 * Opened from the list for a row whose content is a page, it reads that row once in onCreate,
 * keeps no other state and only decides where the WebView loads from.
 */
package com.elvirel.shareitguidenative;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the content of the MenuObject under "data" in a WebView, under the row's title.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        MenuObject mo = (MenuObject) getIntent().getSerializableExtra("data");
        getSupportActionBar().setTitle(mo.getTitle());

        // Content starting with "http" is a web page. Anything else is a page in the assets
        // folder, as RecycleAdapter does for icons.
        WebView web = findViewById(R.id.content_web);
        // The check is case-sensitive and also takes "https" links; a content of "start.html" is
        // loaded as start.html from the assets folder.
        if (mo.getContent().startsWith("http")) {
            web.loadUrl(mo.getContent());
        }
        else {
            web.loadUrl("file:///android_asset/" + mo.getContent());
        }
    }
}
