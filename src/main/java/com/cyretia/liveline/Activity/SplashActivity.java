/*
 * Shows the animated splash logo for about one second, then opens MainNewActivity and closes
 * itself. Meanwhile it starts several jobs that do not block that hand-off. It fetches the remote
 * API key, keeps listening to the ad unit node to save ad identifiers to preferences, and keeps
 * listening to the series node to rebuild the local series_list table. It also requests or deletes
 * the messaging token, based on a stored preference. None of these jobs are awaited before
 * navigation, so their results may arrive after this activity has finished.
 */
package com.cyretia.liveline.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cyretia.liveline.Model.SeriesImgModel;
import com.cyretia.liveline.R;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import app.api.ApiClient;
import database.SeriesDatabaseHelper;
import app.util.AppPreferences;
import app.util.ThemeHelper;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    /**
     * Set from the ad unit worker thread when its listener is registered; nothing in this class
     * reads it afterwards.
     */
    public DatabaseReference ad_unitsRef;
    /**
     * Set from the series worker thread when its listener is registered; nothing in this class
     * reads it afterwards.
     */
    public DatabaseReference seriesRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so any theme it sets is in place before
        // views are inflated.
        ThemeHelper.applyTheme(this);

        super.onCreate(savedInstanceState);

        //Full Screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView, because Android rejects
        // feature requests once content has been added; the fullscreen flag hides the status bar
        // for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        //Start animatingSplash
        Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.animation_fade);
        ImageView logo = findViewById(R.id.img_logo);
        logo.startAnimation(topAnim);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

// Remote config settings
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // With a 3600 second (one hour) minimum interval, a second fetch within the hour is served
        // from cached values instead of the server.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings config_setting = configSettings.build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(config_setting);

// Fetch remote config.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    // The listener is registered with this activity as its scope, so it is dropped
                    // once the activity stops. That can happen about one second in, when
                    // nextActivity finishes it.
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // Read the API key, falling back to an empty string; that empty string
                            // is still stored and assigned below.
                            String token = mFirebaseRemoteConfig.getString("Level777_Android_API_Key");
                            Log.d("--remote--", "Config params updated");
                            // The key is saved to default shared preferences under "api_token" so
                            // it outlives the process; apply() writes to disk asynchronously.
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("api_token", token);
                            editor.apply();
                            // Also assigned to the static field so API calls made in this process
                            // see it at once, without reading preferences.
                            ApiClient.token = token;
                        } else {
                            Log.d("--remote--","Task Failed");
                        }
                    }
                });


        // Each helper only spawns a thread that registers a listener and returns at once; the data
        // arrives later through callbacks.
        adUnitsData();
        seriesData();
        // Both messaging calls return tasks that are not awaited; their outcomes are not checked
        // here.
        if (AppPreferences.getonoff(this)) {
            FirebaseMessaging.getInstance().getToken();
        } else {
            FirebaseMessaging.getInstance().deleteToken();
        }
        // Called last, after every background job has been started, so the one second delay begins
        // only once they are all under way.
        nextActivity();
    }

    /**
     * Saves ad identifiers to AppPreferences on the first snapshot and again on every later change
     * of the node, since a persistent value listener is used.
     */
    private void adUnitsData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("--ad_units--", "onCreate: Splash");
                ad_unitsRef = FirebaseDatabase.getInstance().getReference("adunits");
                ad_unitsRef.child("Level777").addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.d("--ad_units--", "onCancelled: " + error.getMessage());
                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Log.d("--ad_units--", "onDataChange: " + snapshot);

                        // Boolean.TRUE.equals treats a missing or null "custom" child as false, so
                        // absent data falls through to the else branch.
                        if (Boolean.TRUE.equals(snapshot.child("custom").getValue(Boolean.class))) {
                            // In this branch only the custom keys are written; any "banner",
                            // "interstitial", "native" and "rewarded" values saved on an earlier
                            // run stay as they were.
                            AppPreferences.setBoolean(SplashActivity.this, "custom", true);
                            AppPreferences.setString(SplashActivity.this, "custombanner", snapshot.child("custombanner").getValue(String.class));
                            AppPreferences.setString(SplashActivity.this, "custombannerurl", snapshot.child("custombannerurl").getValue(String.class));
                            AppPreferences.setString(SplashActivity.this, "custommediumnative", snapshot.child("custommediumnative").getValue(String.class));
                            AppPreferences.setString(SplashActivity.this, "custommediumnativeurl", snapshot.child("custommediumnativeurl").getValue(String.class));
                            AppPreferences.setString(SplashActivity.this, "customsmallnative", snapshot.child("customsmallnative").getValue(String.class));
                            AppPreferences.setString(SplashActivity.this, "customsmallnativeurl", snapshot.child("customsmallnativeurl").getValue(String.class));
                        } else {
                            AppPreferences.setBoolean(SplashActivity.this, "custom", false);
                            // When "test" is true, the identifiers come from bundled string
                            // resources rather than from the snapshot; a missing "test" flag
                            // counts as false.
                            if (Boolean.TRUE.equals(snapshot.child("test").getValue(Boolean.class))) {
                                AppPreferences.setString(SplashActivity.this, "banner", SplashActivity.this.getString(R.string.banner));
                                AppPreferences.setString(SplashActivity.this, "interstitial", SplashActivity.this.getString(R.string.fullscreen));
                                AppPreferences.setString(SplashActivity.this, "native", SplashActivity.this.getString(R.string.native_id));
                                AppPreferences.setString(SplashActivity.this, "rewarded", SplashActivity.this.getString(R.string.reward_id));
                            } else {
                                // A missing child yields null here, which is passed straight to
                                // setString.
                                AppPreferences.setString(SplashActivity.this, "banner", snapshot.child("banner").getValue(String.class));
                                AppPreferences.setString(SplashActivity.this, "interstitial", snapshot.child("interstitial").getValue(String.class));
                                AppPreferences.setString(SplashActivity.this, "native", snapshot.child("native").getValue(String.class));
                                AppPreferences.setString(SplashActivity.this, "rewarded", snapshot.child("rewarded").getValue(String.class));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps the series_list table in step with the series node: it clears the table once on the
     * worker thread, then refills it on every snapshot the listener receives.
     */
    private void seriesData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("--series--", "onCreate: Splash");
                SeriesDatabaseHelper db = new SeriesDatabaseHelper(SplashActivity.this);
                SQLiteDatabase database = db.getWritableDatabase();
                // A null where clause deletes every row, so stale rows from the previous launch
                // are gone even before the first snapshot arrives.
                database.delete("series_list", null, null);
                seriesRef = FirebaseDatabase.getInstance().getReference("series");
                seriesRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Log.d("--series--", "onDataChange: " + snapshot);
                        // Each child becomes one row: "key" goes to series_id and "seriesimg" to
                        // img_url. The table is emptied on every delivery, so each delivery
                        // replaces the rows of the previous one.
                        db.getWritableDatabase().delete("series_list", null, null);
                        // Rows are inserted one at a time without a transaction, so a reader
                        // during this loop can see a partly filled table.
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            // A child lacking "key" or "seriesimg" gives null, and the row is
                            // inserted with that column null.
                            String key = dataSnapshot.child("key").getValue(String.class);
                            String imgurl = dataSnapshot.child("seriesimg").getValue(String.class);
                            SeriesImgModel seriesImgModel = new SeriesImgModel();
                            seriesImgModel.setImgURL(imgurl);
                            seriesImgModel.setSeriesID(key);
                            // Open the database for writing
                            SQLiteDatabase writableDatabase = db.getWritableDatabase();

                            // Create a ContentValues object where column names are the keys,
                            // and series image details are the values.
                            ContentValues values = new ContentValues();
                            values.put("series_id", seriesImgModel.getSeriesID());
                            values.put("img_url", seriesImgModel.getImgURL());

                            // Insert a new row for the series image in the database.
                            writableDatabase.insert("series_list", null, values);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.d("--series--", "onCancelled: " + error);
                    }
                });
            }
        }).start();
    }

    /**
     * Navigates after a fixed one second delay on a plain thread, independent of whether remote
     * config, ad units or series data have loaded.
     */
    public void nextActivity() {
        Thread t = new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);    //1 second delay
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so navigation still happens if the sleep is interrupted;
                    // runOnUiThread is needed because starting an activity and finish() must run
                    // on the main thread.
                    runOnUiThread(() -> {
                    Intent intent = new Intent(SplashActivity.this, MainNewActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP reuses a MainNewActivity already at the top of the
                    // task instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    // Called right after startActivity and finish so the custom enter and exit
                    // animations replace the default transition.
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    });
                }
            }
        };
        t.start();
    }

}
