/*
 * Hosts five bottom-tab screens (live matches, series, fixtures, news and more) as fragments in
 * one container. Each tab is added on its first selection under a fixed tag and is afterwards
 * toggled with hide and show transactions. Every tab switch follows the same order: all tab labels
 * and icons are reset to the dull colour, the chosen one is tinted white, the other four fragments
 * are hidden, and the chosen one is then added or shown. The fragment fields and their tags are
 * the shared state; after recreation they are looked up again by tag. The activity also starts an
 * immediate Play in-app update when one qualifies, needs a second back press within two seconds to
 * exit, restarts itself when the saved language changes, and asks for notification permission on
 * newer Android versions.
 */
package com.cyretia.liveline.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.cyretia.liveline.R;

import app.fragment.FixturesFragment;
import app.fragment.LiveMatchFragment;
import app.fragment.MoreFragment;
import app.fragment.NewsFragment;
import app.fragment.SeriesFragment;

import app.util.ActivityCleaner;
import app.util.LanguageUtils;
import app.util.ThemeHelper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

public class MainNewActivity extends BaseActivity {

    /**
     * Set by the first back press and cleared 2000 ms later by a posted callback; a second press
     * while it is still true closes the app.
     */
    public boolean exitPressed = false;

    public LinearLayout homeLayout, seriesLayout, fixturesLayout, newsLayout, moreLayout;
    public ImageView homeIcon, seriesIcon, fixturesIcon, newsIcon, moreIcon;
    public TextView homeText, seriesText, fixturesText, newsText, moreText;

    /**
     * Each tab fragment stays null until its tab is first opened, or until it is found by tag
     * after recreation; every show and hide path checks for null before using it.
     */
    public LiveMatchFragment homeFragment;
    public FixturesFragment fixturesFragment;
    public SeriesFragment seriesFragment;
    public NewsFragment newsFragment;
    public MoreFragment moreFragment;

    /**
     * Language captured at creation; onResume compares it with the currently saved language to
     * decide whether to restart.
     */
    public String language;

    /**
     * Non-cancellable progress overlay with a transparent window, toggled through
     * displayProgressDialog and removeProgressDialog.
     */
    public Dialog progressDialog;

    /**
     * Used only as the anchor view for the exit Snackbar.
     */
    public ConstraintLayout drawerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the chosen theme is in place before the
        // layout is inflated.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        // Load saved language
        language = LanguageUtils.getLanguage(MainNewActivity.this);

        // Shared app update component, created once per process
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The listener is registered on the main thread executor because the update flow it may
        // start needs the activity.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The blocking update flow starts only when the availability code equals 2 and an
                // IMMEDIATE update is allowed; in every other case nothing happens and the app
                // opens normally.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    Log.d("--update--", "onCreate: --Update Available--");
                    try {
                        // Request code 1010 must match the check in onActivityResult, which only
                        // logs whether the update flow succeeded.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, MainNewActivity.this,
                                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build(), 1010);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to launch the update intent is only printed, so the activity
                        // carries on without updating.
                        e.printStackTrace();
                    }
                }
            }
        });

        // The dialog is built once here, so it exists before any caller can show or dismiss it.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.layout_progressbar);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        drawerLayout = findViewById(R.id.drawer_layout);

        newsLayout = findViewById(R.id.ll_news);
        newsIcon = findViewById(R.id.img_news);
        newsText = findViewById(R.id.txt_news);

        moreLayout = findViewById(R.id.ll_more);
        moreIcon = findViewById(R.id.img_more);
        moreText = findViewById(R.id.txt_more);

        homeLayout = findViewById(R.id.ll_home);
        homeIcon = findViewById(R.id.img_home);
        homeText = findViewById(R.id.txt_home);

        seriesLayout = findViewById(R.id.ll_series);
        seriesIcon = findViewById(R.id.img_series);
        seriesText = findViewById(R.id.txt_series);

        fixturesLayout = findViewById(R.id.ll_fixtures);
        fixturesIcon = findViewById(R.id.img_fixtures);
        fixturesText = findViewById(R.id.txt_fixtures);

        // If the fragment field is set but the fragment is not added, for example while an add is
        // still pending, the tap only recolours the tabs and hides the others, and nothing is
        // shown.
        homeLayout.setOnClickListener(v -> {
            changeToDefaults();

            homeText.setTextColor(getColor(R.color.white));
            homeIcon.setColorFilter(getColor(R.color.white));

            hideFragment("News");
            hideFragment("Series");
            hideFragment("Fixtures");
            hideFragment("More");

            // The first tap creates the fragment and adds it; later taps reuse the same instance
            // through show, so the fragment's state survives switching tabs.
            if (homeFragment == null) {
                homeFragment = new LiveMatchFragment();
                loadSingleFragment(homeFragment, "Main");
            } else {
                if (homeFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(homeFragment).commit();
                }
            }
        });

        newsLayout.setOnClickListener(v -> {
            changeToDefaults();

            newsText.setTextColor(getColor(R.color.white));
            newsIcon.setColorFilter(getColor(R.color.white));

            hideFragment("Series");
            hideFragment("Main");
            hideFragment("Fixtures");
            hideFragment("More");

            if (newsFragment == null) {
                newsFragment = new NewsFragment();
                loadSingleFragment(newsFragment, "News");
            } else {
                if (newsFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(newsFragment).commit();
                }
            }
        });

        seriesLayout.setOnClickListener(v -> {
            changeToDefaults();

            seriesText.setTextColor(getColor(R.color.white));
            seriesIcon.setColorFilter(getColor(R.color.white));

            hideFragment("News");
            hideFragment("Main");
            hideFragment("Fixtures");
            hideFragment("More");

            if (seriesFragment == null) {
                seriesFragment = new SeriesFragment();
                loadSingleFragment(seriesFragment, "Series");
            } else {
                if (seriesFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(seriesFragment).commit();
                }
            }
        });

        fixturesLayout.setOnClickListener(v -> {
            changeToDefaults();

            fixturesText.setTextColor(getColor(R.color.white));
            fixturesIcon.setColorFilter(getColor(R.color.white));

            hideFragment("News");
            hideFragment("Series");
            hideFragment("Main");
            hideFragment("More");

            if (fixturesFragment == null) {
                fixturesFragment = new FixturesFragment();
                loadSingleFragment(fixturesFragment, "Fixtures");
            } else {
                if (fixturesFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(fixturesFragment).commit();
                }
            }
        });

        moreLayout.setOnClickListener(v -> {
            changeToDefaults();

            moreText.setTextColor(getColor(R.color.white));
            moreIcon.setColorFilter(getColor(R.color.white));

            hideFragment("News");
            hideFragment("Series");
            hideFragment("Main");
            hideFragment("Fixtures");

            if (moreFragment == null) {
                moreFragment = new MoreFragment();
                loadSingleFragment(moreFragment, "More");
            } else {
                if (moreFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(moreFragment).commit();
                }
            }
        });

        // After recreation the fragment manager has restored the tab fragments; reuse them and
        // hide them all so that the branch below shows only the tab that opens first.
        if (savedInstanceState != null) {
            // The casts depend on each tag being used for only one fragment type, as openFragment
            // does; a tag that is not found leaves its field null, and that tab is created fresh
            // on its next selection.
            homeFragment = (LiveMatchFragment) getSupportFragmentManager().findFragmentByTag("Main");
            newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentByTag("News");
            seriesFragment = (SeriesFragment) getSupportFragmentManager().findFragmentByTag("Series");
            fixturesFragment = (FixturesFragment) getSupportFragmentManager().findFragmentByTag("Fixtures");
            moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag("More");
            // All restored fragments are hidden in a single transaction; the initial-tab branch
            // below then shows exactly one.
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : new Fragment[]{homeFragment, newsFragment, seriesFragment, fixturesFragment, moreFragment}) {
                if (restored != null) {
                    restoredTransaction.hide(restored);
                }
            }
            restoredTransaction.commit();
        }

        // The labels are reset first so that only the initially opened tab ends up tinted white.
        changeToDefaults();

        // When the static theme-change flag is set, the More tab opens first instead of Home;
        // otherwise Home is the first tab.
        if (ThemeHelper.themeChange) {
            moreText.setTextColor(getColor(R.color.white));
            moreIcon.setColorFilter(getColor(R.color.white));

            hideFragment("News");
            hideFragment("Series");
            hideFragment("Main");
            hideFragment("Fixtures");

            if (moreFragment == null) {
                moreFragment = new MoreFragment();
                loadSingleFragment(moreFragment, "More");
            } else {
                if (moreFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(moreFragment).commit();
                }
            }
        } else {
            homeText.setTextColor(getColor(R.color.white));
            homeIcon.setColorFilter(getColor(R.color.white));

            hideFragment("News");
            hideFragment("Series");
            hideFragment("Fixtures");
            hideFragment("More");

            if (homeFragment == null) {
                homeFragment = new LiveMatchFragment();
                loadSingleFragment(homeFragment, "Main");
            } else {
                if (homeFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(homeFragment).commit();
                }
            }
        }

    }

    /**
     * Puts all five tab labels and icons back to the unselected colour; every tab switch calls
     * this before it tints its own tab.
     */
    private void changeToDefaults() {
        homeText.setTextColor(getColor(R.color.dull));
        seriesText.setTextColor(getColor(R.color.dull));
        fixturesText.setTextColor(getColor(R.color.dull));
        newsText.setTextColor(getColor(R.color.dull));
        moreText.setTextColor(getColor(R.color.dull));

        homeIcon.setColorFilter(getColor(R.color.dull));
        seriesIcon.setColorFilter(getColor(R.color.dull));
        fixturesIcon.setColorFilter(getColor(R.color.dull));
        newsIcon.setColorFilter(getColor(R.color.dull));
        moreIcon.setColorFilter(getColor(R.color.dull));
    }

    /**
     * Commits a separate hide transaction only when the named fragment exists, is added and is
     * currently visible. Any name other than the five tags matches no case and does nothing.
     */
    private void hideFragment(String fragmentName) {
        switch (fragmentName) {
            case "Main":
                if (homeFragment != null) {
                    if (homeFragment.isAdded()) {
                        if (homeFragment.isVisible()) {
                            getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                        }
                    }
                }
                break;

            case "News":
                if (newsFragment != null) {
                    if (newsFragment.isAdded()) {
                        if (newsFragment.isVisible()) {
                            getSupportFragmentManager().beginTransaction().hide(newsFragment).commit();
                        }
                    }
                }
                break;

            case "Series":
                if (seriesFragment != null) {
                    if (seriesFragment.isAdded()) {
                        if (seriesFragment.isVisible()) {
                            getSupportFragmentManager().beginTransaction().hide(seriesFragment).commit();
                        }
                    }
                }
                break;

            case "Fixtures":
                if (fixturesFragment != null) {
                    if (fixturesFragment.isAdded()) {
                        if (fixturesFragment.isVisible()) {
                            getSupportFragmentManager().beginTransaction().hide(fixturesFragment).commit();
                        }
                    }
                }
                break;

            case "More":
                if (moreFragment != null) {
                    if (moreFragment.isAdded()) {
                        if (moreFragment.isVisible()) {
                            getSupportFragmentManager().beginTransaction().hide(moreFragment).commit();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Delegates to openFragment; every first-time tab load goes through here.
     */
    private void loadSingleFragment(Fragment fragment, String tag) {
        openFragment(fragment, tag);
    }

    /**
     * Adds the fragment to the shared frame under its tag and records a back-stack entry under the
     * same name. The tag is what the recreation path later uses to find the fragment.
     */
    private void openFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(R.id.fragment_frame, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Requests the permission only while it is denied, using request code 101; if it is already
     * granted, the method does nothing.
     */
    public void checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(this, new String[]{permission}, 101);
        }
    }

    /**
     * Shows the shared overlay created in onCreate; because the dialog cannot be cancelled,
     * removeProgressDialog is the only way this code hides it.
     */
    public void displayProgressDialog(){
        progressDialog.show();
    }

    public void removeProgressDialog(){
        progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to startUpdateFlowForResult; results for other codes are
        // left to the superclass.
        if (requestCode == 1010) {

            if (resultCode != RESULT_OK) {
                Log.d("--update--", "onActivityResult: Failed");
            } else {
                Log.d("--update--", "onActivityResult: Done");
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s sets the flag and shows the Snackbar, a press at 1.5 s finishes
        // this activity and those below it with the same affinity, and a press at 2.5 s falls into
        // this else branch again.
        if (exitPressed) {
            finishAffinity();
        } else {
            exitPressed = true;
            Snackbar snackbar = Snackbar.make(drawerLayout, "" + getResources().getString(R.string.exitapp), Snackbar.LENGTH_SHORT);
            snackbar.setBackgroundTint(ContextCompat.getColor(this, R.color.info));
            snackbar.setTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.show();

            // The Handler is created on the UI thread, so the reset runs there after 2 seconds
            // whether or not the Snackbar is still visible.
            new Handler().postDelayed(() -> exitPressed = false, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCleaner.clear(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check if language has changed
        if (!language.equals(LanguageUtils.getLanguage(this))) {
            // A new instance is started before this one finishes, so the new onCreate reads the
            // changed language and rebuilds the tabs with it.
            Intent intent = new Intent(this, MainNewActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request. The check runs on every start but prompts only while the permission is denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request notification permission
            checkPermission(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Public entry that repeats the News tab handler step for step, so other code can switch to
     * News with the same colouring and hiding.
     */
    public void openNews() {
        changeToDefaults();

        newsText.setTextColor(getColor(R.color.white));
        newsIcon.setColorFilter(getColor(R.color.white));

        hideFragment("Series");
        hideFragment("Main");
        hideFragment("Fixtures");
        hideFragment("More");

        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            loadSingleFragment(newsFragment, "News");
        } else {
            if (newsFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .show(newsFragment).commit();
            }
        }
    }

    /**
     * Repeats the Series tab handler step for step and additionally selects a series page.
     * Example: openSeries(3) while Series is added and its pager has an adapter shows the tab,
     * moves the pager to page 3 and stores 3.
     */
    public void openSeries(int position) {
        changeToDefaults();

        seriesText.setTextColor(getColor(R.color.white));
        seriesIcon.setColorFilter(getColor(R.color.white));

        hideFragment("News");
        hideFragment("Main");
        hideFragment("Fixtures");
        hideFragment("More");

        if (seriesFragment == null) {
            seriesFragment = new SeriesFragment();
            loadSingleFragment(seriesFragment, "Series");
        } else {
            if (seriesFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .show(seriesFragment).commit();
                // An open Series tab turns to the tapped series at once; a new one reads
                // "series_position" once its list has loaded.
                if (seriesFragment.viewPager != null && seriesFragment.viewPager.getAdapter() != null) {
                    seriesFragment.viewPager.setCurrentItem(position);
                }
            }
        }

        // The position is stored in every case, even when the fragment was just created or the
        // pager was not ready, and each call overwrites the previous value.
        SharedPreferences sp_series = PreferenceManager.getDefaultSharedPreferences(this);
        sp_series.edit().putInt("series_position", position).apply();
    }
}
