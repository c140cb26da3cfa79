/*
 * Shows the disclaimer screen using the activity_about_us layout. The theme is applied before
 * super.onCreate and the back image is wired to onBackPressed; unlike the about screen, no ad is
 * loaded.
 */
package com.cyretia.liveline.Activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyretia.liveline.R;

import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.util.ThemeHelper;

public class Disclaimer extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        try {
            // A Resources.NotFoundException here is printed and swallowed, so the layout is still
            // set.
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_about_us);


        View backbtn = findViewById(R.id.img_back);
        backbtn.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item finishes the screen, and the slide animation set right after finish
        // applies to that exit.
        finish();
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCleaner.clear(this);
    }
}
