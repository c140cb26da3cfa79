/*
 * Shows the settings screen and keeps stored preferences in step with its controls: push
 * notifications, app language and text-to-speech. onCreate applies the theme, inflates the layout,
 * binds views through iniViews, and matches the notification switch and the Firebase Messaging
 * token to the stored flag. Taps open bottom sheets that are built again on each open.
 * OpenAppLanuge feeds a LanguageAdapter that calls back into languageClicked, which applies the
 * locale and restarts this screen. OpenSettings edits speech speed, voice and sound flags, and
 * owns a TextToSpeech engine that lives only as long as its sheet.
 */
package com.cyretia.liveline.Activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import adapter.LanguageAdapter;

import app.util.LanguageUtils;
import app.util.AppPreferences;
import app.util.SpeechHelper;
import app.util.ThemeHelper;
import app.util.DateUtils;
import app.util.ActivityCleaner;

import adapter.LanguageSelectionListener;

import app.ads.AdLoader;

/**
 * Settings screen. It holds the notification switch and opens two bottom sheets, one for app
 * language and one for speech. It also receives the chosen language through LanguageSelectionListener.
 */
public class Settings extends BaseActivity implements LanguageSelectionListener {
    /**
     * Bound in iniViews; onCreate attaches their click listeners right after that call, so the
     * fields must be set before then.
     */
    public RelativeLayout settingsLayout, appLanguageLayout;
    public Switch notificationSwitch;
    /**
     * Each field holds only the most recently opened sheet, because every open replaces it;
     * onDestroy and languageClicked act on that latest instance.
     */
    public BottomSheetDialog speechSettingsDialog, appLanguageDialog;
    public ArrayList<String> languageNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the chosen theme is in place before the window and any
        // views are created.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        // If the status-bar call throws Resources.NotFoundException, the trace is printed and the
        // screen still loads.
        try {
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_settings);
        // The ad container can only be found after setContentView has inflated the layout.
        RelativeLayout adContainer = findViewById(R.id.ad_small_native);
        AdLoader.loadNativeAd(this, adContainer);
        iniViews();
        // The memory figures are only written to the log; nothing below reads them. availMem is
        // divided by 1048576 with whole-number division, so 3.5 MiB of free memory logs as 3.0.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        double availableMegs = mi.availMem / 1048576L;
        double totalMeg = mi.totalMem;
        Log.e("availableMegs", "availableMegs" + availableMegs);
        Log.e("availableMegs", "availableMegs1" + totalMeg);
        // Every time the screen opens, the token state is matched to the stored flag: enabled asks
        // Firebase for a token, disabled deletes the current one. The switch is then set to match.
        if (AppPreferences.getonoff(Settings.this)) {
            FirebaseMessaging.getInstance().getToken();
            notificationSwitch.setChecked(true);
        } else {
            FirebaseMessaging.getInstance().deleteToken();
            notificationSwitch.setChecked(false);

        }
        settingsLayout.setOnClickListener(v -> OpenSettings());
        appLanguageLayout.setOnClickListener(v -> OpenAppLanuge());
        // A click listener, not a change listener, so the setChecked calls in onCreate do not
        // write preferences or touch the token. Only user taps persist the new state and request
        // or delete the token.
        notificationSwitch.setOnClickListener(view -> {
            boolean isChecked = ((Switch) view).isChecked();
            if (isChecked) {
                AppPreferences.setonoff(Settings.this, true);
                FirebaseMessaging.getInstance().getToken();

            } else {
                AppPreferences.setonoff(Settings.this, false);
                FirebaseMessaging.getInstance().deleteToken();

            }
            notificationSwitch.setChecked(isChecked);

        });


    }

    /**
     * A new list and a new dialog are built on every open, so repeated taps never add duplicate
     * entries. The order of languageNames is the order shown in the list, and LanguageAdapter
     * reports picks back through languageClicked.
     */
    private void OpenAppLanuge() {
        languageNames = new ArrayList<>();
        languageNames.add("English");
        languageNames.add("हिन्दी (Hindi)");
        languageNames.add("Bengali");
        languageNames.add("Marathi");
        languageNames.add("Telugu");
        languageNames.add("Tamil");
        languageNames.add("Gujarati");
        languageNames.add("Urdu");
        appLanguageDialog = new BottomSheetDialog(Settings.this);
        View view = getLayoutInflater().inflate(R.layout.app_language, null);
        appLanguageDialog.setContentView(view);
        appLanguageDialog.show();

        RecyclerView recyclerView = appLanguageDialog.findViewById(R.id.appLanguage);
        TextView back = appLanguageDialog.findViewById(R.id.ivSettingClose);
        back.setOnClickListener(view13 -> appLanguageDialog.dismiss());

        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new LanguageAdapter(this, languageNames, this));

    }


    /**
     * Builds a new speech sheet and a new TextToSpeech engine on each open. It first marks the
     * stored speed and voice, then wires listeners that write each change straight to
     * AppPreferences and update the summary texts.
     */
    private void OpenSettings() {

        ArrayList<String> CountrylanguageNames = new ArrayList<>();
        CountrylanguageNames.add("हिन्दी (Hindi)");
        CountrylanguageNames.add("English");
        CountrylanguageNames.add("Gujrati");
        CountrylanguageNames.add("Tamin");
        CountrylanguageNames.add("Telugu");
        CountrylanguageNames.add("Marathi");

        speechSettingsDialog = new BottomSheetDialog(Settings.this);
        View view = getLayoutInflater().inflate(R.layout.speech_setting, null);
        speechSettingsDialog.setContentView(view);
        speechSettingsDialog.show();

        TextView speed = speechSettingsDialog.findViewById(R.id.txt_speed);
        TextView type = speechSettingsDialog.findViewById(R.id.txt_type);
        ToggleButton toggleButton = speechSettingsDialog.findViewById(R.id.toggleButton1);

        TextView back = speechSettingsDialog.findViewById(R.id.ivSettingClose);
        back.setOnClickListener(view18 -> speechSettingsDialog.dismiss());
        // The stored value is set before the listener is attached, so opening the sheet does not
        // write the TTS flag back.
        toggleButton.setChecked(AppPreferences.gettts(Settings.this));
        toggleButton.setOnCheckedChangeListener((compoundButton, b) ->
                AppPreferences.settts(Settings.this, b));


        // The summary shows the speed exactly as stored; after a chip tap it is rewritten with two
        // decimals, for example 1.5 becomes 1.50.
        speed.setText(getString(R.string.speech_speed) + " : " + AppPreferences.getTTSSpeed(Settings.this));
        type.setText(getString(R.string.audio_type) + " : " + AppPreferences.getTTSCountry(Settings.this) + " " + AppPreferences.getTTSGender(Settings.this));
        // The cases match Java's text form of the stored number: 1.25 gives "1.25" and 2 gives
        // "2.0". A value outside the six cases leaves no chip outlined.
        String s = String.valueOf(AppPreferences.getTTSSpeed(Settings.this));
        Log.d("--speed--", "OpenSettings: " + s);
        TextView percentage200 = speechSettingsDialog.findViewById(R.id.txt_200);
        TextView percentage150 = speechSettingsDialog.findViewById(R.id.txt_150);
        TextView percentage125 = speechSettingsDialog.findViewById(R.id.txt_125);
        TextView percentage100 = speechSettingsDialog.findViewById(R.id.txt_100);
        TextView percentage075 = speechSettingsDialog.findViewById(R.id.txt_075);
        TextView percentage050 = speechSettingsDialog.findViewById(R.id.txt_050);
        switch (s) {
            case "2.0":
                removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
                percentage200.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));
                break;
            case "1.5":
                removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
                percentage150.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

                break;
            case "1.25":
                removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
                percentage125.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

                break;
            case "1.0":
                removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
                percentage100.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));
                break;
            case "0.75":
                removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
                percentage075.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

                break;
            case "0.5":
                removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
                percentage050.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

                break;

        }

        // Each chip stores its speed, rewrites the summary, clears all outlines and then outlines
        // itself. The order matters: clearing after the outline would leave no chip marked.
        percentage200.setOnClickListener(view12 -> {
            AppPreferences.setTTSSpeed(Settings.this, 2f);
            speed.setText(getString(R.string.speech_speed) + " : 2.00");
            removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
            percentage200.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));
        });
        percentage150.setOnClickListener(view1 -> {
            AppPreferences.setTTSSpeed(Settings.this, 1.5f);
            speed.setText(getString(R.string.speech_speed) + " : 1.50");
            removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
            percentage150.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

        });
        percentage125.setOnClickListener(view1 -> {
            AppPreferences.setTTSSpeed(Settings.this, 1.25f);
            speed.setText(getString(R.string.speech_speed) + " : 1.25");
            removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
            percentage125.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

        });
        percentage100.setOnClickListener(view1 -> {
            AppPreferences.setTTSSpeed(Settings.this, 1.0f);
            speed.setText(getString(R.string.speech_speed) + " : 1.00");
            removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
            percentage100.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

        });
        percentage075.setOnClickListener(view1 -> {
            AppPreferences.setTTSSpeed(Settings.this, 0.75f);
            speed.setText(getString(R.string.speech_speed) + " : 0.75");
            removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
            percentage075.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));

        });
        percentage050.setOnClickListener(view1 -> {
            AppPreferences.setTTSSpeed(Settings.this, 0.5f);
            speed.setText(getString(R.string.speech_speed) + " : 0.50");
            removeSelected(percentage200, percentage150, percentage125, percentage100, percentage075, percentage050);
            percentage050.setForeground(ContextCompat.getDrawable(Settings.this, R.drawable.oval_stroke));
        });
        RadioGroup options = speechSettingsDialog.findViewById(R.id.options);
        RadioButton usfemale = speechSettingsDialog.findViewById(R.id.us_female);
        RadioButton usmale = speechSettingsDialog.findViewById(R.id.us_male);
        RadioButton ukmale = speechSettingsDialog.findViewById(R.id.uk_male);
        RadioButton ukfemale = speechSettingsDialog.findViewById(R.id.uk_female);
        // A voice button is pre-checked only when country, gender and voice name all match one of
        // the four combinations. Any other stored triple leaves no button checked. This runs
        // before the group listener exists, so it does not re-save preferences.
        if (AppPreferences.getTTSCountry(Settings.this).equals("US") && AppPreferences.getTTSGender(Settings.this).equals("female") && AppPreferences.getTTSName(Settings.this).equals("en-US-language")) {
            usfemale.setChecked(true);
        }
        if (AppPreferences.getTTSCountry(Settings.this).equals("US") && AppPreferences.getTTSGender(Settings.this).equals("male") && AppPreferences.getTTSName(Settings.this).equals("en-us-x-iol-local")) {
            usmale.setChecked(true);
        }
        if (AppPreferences.getTTSCountry(Settings.this).equals("UK") && AppPreferences.getTTSGender(Settings.this).equals("female") && AppPreferences.getTTSName(Settings.this).equals("en-GB-language")) {
            ukfemale.setChecked(true);
        }
        if (AppPreferences.getTTSCountry(Settings.this).equals("UK") && AppPreferences.getTTSGender(Settings.this).equals("male") && AppPreferences.getTTSName(Settings.this).equals("en-gb-x-gbb-local")) {
            ukmale.setChecked(true);
        }

        // Each choice writes country, gender and voice name together, keeping the triple in a form
        // the pre-check above recognises. The summary then shows the localized label instead of
        // the raw country and gender.
        options.setOnCheckedChangeListener((radioGroup, i) -> {

            switch (i) {
                case R.id.us_female:
                    AppPreferences.setTTSCountry(Settings.this, "US");
                    AppPreferences.setTTSGender(Settings.this, "female");
                    AppPreferences.setTTSName(Settings.this, "en-US-language");
                    type.setText(getString(R.string.audio_type) + " : " + getString(R.string.us_female));
                    break;
                case R.id.us_male:
                    AppPreferences.setTTSCountry(Settings.this, "US");
                    AppPreferences.setTTSGender(Settings.this, "male");
                    AppPreferences.setTTSName(Settings.this, "en-us-x-iol-local");
                    type.setText(getString(R.string.audio_type) + " : " + getString(R.string.us_male));
                    break;
                case R.id.uk_male:
                    AppPreferences.setTTSCountry(Settings.this, "UK");
                    AppPreferences.setTTSGender(Settings.this, "male");
                    AppPreferences.setTTSName(Settings.this, "en-gb-x-gbb-local");
                    type.setText(getString(R.string.audio_type) + " : " + getString(R.string.uk_male));
                    break;
                case R.id.uk_female:
                    AppPreferences.setTTSCountry(Settings.this, "UK");
                    AppPreferences.setTTSGender(Settings.this, "female");
                    AppPreferences.setTTSName(Settings.this, "en-GB-language");
                    type.setText(getString(R.string.audio_type) + " : " + getString(R.string.uk_female));
                    break;
            }
        });

        // The engine is bound to the Google TTS package with a listener that ignores its init
        // status. Shutting it down on dismiss frees it each time the sheet closes, because a later
        // open creates a fresh one.
        TextToSpeech ttsEngine = new TextToSpeech(Settings.this, new TtsInitListener(), "com.google.android.tts");
        speechSettingsDialog.setOnDismissListener(dialog -> ttsEngine.shutdown());
        TextView ball = view.findViewById(R.id.tvBall);
        TextView six = view.findViewById(R.id.tvSix);
        TextView four = view.findViewById(R.id.tvFour);
        TextView wicket = view.findViewById(R.id.tvWicket);
        TextView one = view.findViewById(R.id.tvOne);
        ImageView on = view.findViewById(R.id.soundOn1);
        ImageView off = view.findViewById(R.id.soundOff1);
        // Exactly one of the two icons is visible, chosen from the stored flag.
        if (AppPreferences.geton(Settings.this)) {
            on.setVisibility(View.VISIBLE);
            off.setVisibility(View.GONE);
        } else {
            on.setVisibility(View.GONE);
            off.setVisibility(View.VISIBLE);
        }
        // The preview words are spoken through this sheet's engine, so they depend on the current
        // speed, voice and flags that SpeechHelper reads.
        ball.setOnClickListener(view17 -> SpeechHelper.speak(Settings.this, "Ball", ttsEngine));

        six.setOnClickListener(view16 -> SpeechHelper.speak(Settings.this, "Six", ttsEngine));

        four.setOnClickListener(view15 -> SpeechHelper.speak(Settings.this, "Four", ttsEngine));

        wicket.setOnClickListener(view14 -> SpeechHelper.speak(Settings.this, "Wicket", ttsEngine));

        one.setOnClickListener(view13 -> SpeechHelper.speak(Settings.this, "One Run", ttsEngine));


        // Tapping the visible icon flips the stored flag and swaps the icons, so one stays visible
        // and it always matches the flag.
        on.setOnClickListener(view19 -> {

            AppPreferences.seton(Settings.this, false);
            on.setVisibility(View.GONE);
            off.setVisibility(View.VISIBLE);
        });
        off.setOnClickListener(view110 -> {
            AppPreferences.seton(Settings.this, true);
            on.setVisibility(View.VISIBLE);
            off.setVisibility(View.GONE);
        });


    }


    /**
     * Must run before onCreate attaches listeners, because it assigns the view fields they use.
     * The back arrow uses onBackPressed, so it behaves like the system back key.
     */
    private void iniViews() {

        RelativeLayout toolbar = findViewById(R.id.tool_bar);
        notificationSwitch = findViewById(R.id.switchnotification);
        settingsLayout = findViewById(R.id.rvSettings);
        appLanguageLayout = findViewById(R.id.rvAppLauguge);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

    }

    /**
     * Clears the outline from all six speed chips, so setting one afterwards leaves exactly one
     * marked. The argument order does not matter because every chip is cleared.
     */
    private void removeSelected(TextView percentage200, TextView percentage150, TextView percentage125, TextView percentage100, TextView percentage075, TextView percentage050) {
        percentage050.setForeground(null);
        percentage075.setForeground(null);
        percentage100.setForeground(null);
        percentage125.setForeground(null);
        percentage150.setForeground(null);
        percentage200.setForeground(null);
    }




    /**
     * Any menu item, including the home arrow, finishes the screen with the slide animation; the
     * call still goes on to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);

        return super.onOptionsItemSelected(item);

    }


    /**
     * Applies the picked locale, closes the language sheet, then starts a new Settings and
     * finishes this one, so the screen comes back with resources in the new language. The sheet is
     * dismissed before finish so its window is not left attached.
     */
    @Override
    public void languageClicked(String s) {
        LanguageUtils.setLocale(this, s);
        appLanguageDialog.dismiss();
        startActivity(new Intent(this, Settings.class));
        finish();

    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCleaner.clear(this);
    }

    @Override
    public void onDestroy() {
        // Dismissing here also runs the dismiss listener set in OpenSettings, which shuts down
        // that sheet's TextToSpeech engine.
        if (speechSettingsDialog != null && speechSettingsDialog.isShowing()) {
            speechSettingsDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
