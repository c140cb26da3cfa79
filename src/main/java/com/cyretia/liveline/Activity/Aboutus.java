/*
 * Shows the about screen. The theme is applied before super.onCreate, then activity_about_us is
 * inflated, its ad_banner container is handed to AdLoader, and the back image is made to act like
 * the back key.
 */
package com.cyretia.liveline.Activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyretia.liveline.R;

import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.util.ThemeHelper;

import app.ads.AdLoader;

public class Aboutus extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        try {
            // A Resources.NotFoundException from this call is printed and ignored, so the screen
            // still loads.
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_about_us);

        // This lookup must follow setContentView, because findViewById searches only the inflated
        // layout.
        RelativeLayout adContainer = findViewById(R.id.ad_banner);
        AdLoader.load(this, adContainer);

        View backbtn = findViewById(R.id.img_back);
        backbtn.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCleaner.clear(this);
    }
}
