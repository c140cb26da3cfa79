/*
 * Drives the Settings screen under Robolectric and checks that each control writes its choice to
 * AppPreferences or LanguageUtils and that a newly built screen shows the stored choice again.
 * Each test builds the activity with open(), clicks a layout to show a dialog or bottom sheet, and
 * drains the main looper with idle() before asserting on views and stored values. The language
 * test follows the intent the screen starts on itself and builds a second activity from it. The
 * provider set-up in firebase() precedes every activity build.
 */
package com.cyretia.liveline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.cyretia.liveline.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.util.AppPreferences;
import app.util.LanguageUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit runs this before each test, so every activity in every test is built after the
     * provider exists.
     */
    @Before
    public void firebase() {
        // The host's part: the manifest's FirebaseInitProvider, which Robolectric does not create.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** Opened as More opens it (item 8): a plain intent. */
    private Settings open() {
        // setup() takes the activity through create, start and resume, so fields such as
        // appLanguageLayout and notificationSwitch are already set when a test reads them.
        return Robolectric.buildActivity(Settings.class,
                new Intent(RuntimeEnvironment.getApplication(), Settings.class)).setup().get();
    }

    /**
     * Runs what clicks posted to the main looper, so the assertions that follow see the shown
     * dialog and its laid-out list rather than the state before the click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingALanguageStoresItAndTheRestartedScreenShowsIt() {
        Settings settings = open();
        // The English title is checked first so that the Hindi title on the rebuilt screen proves
        // the stored language took effect.
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.txt_title)).getText().toString());
        settings.appLanguageLayout.performClick();
        idle();
        RecyclerView list = settings.appLanguageDialog.findViewById(R.id.appLanguage);
        // Eight languages are listed; with nothing stored, row 0 is checked, and row 1 is the one
        // that stores "हिन्दी (Hindi)".
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggleButton1)).isChecked());
        // Clicking the whole row, not its radio button, is what selects the language.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        assertEquals("हिन्दी (Hindi)", LanguageUtils.getLanguage(settings));
        assertFalse(settings.appLanguageDialog.isShowing());
        // The old screen closes its dialog and finishes, and the intent it started names Settings
        // again, so the test builds that intent into a fresh activity.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.class.getName(), restart.getComponent().getClassName());
        Settings again = Robolectric.buildActivity(Settings.class, restart).setup().get();
        assertEquals("सेटिंग्स", ((TextView) again.findViewById(R.id.txt_title)).getText().toString());
        // The list marks the stored language.
        again.appLanguageLayout.performClick();
        idle();
        RecyclerView list2 = again.appLanguageDialog.findViewById(R.id.appLanguage);
        RadioButton hindi = list2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggleButton1);
        RadioButton english = list2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggleButton1);
        assertTrue(hindi.isChecked());
        assertFalse(english.isChecked());
    }

    @Test
    public void notificationSwitchFollowsAndStoresTheFlag() {
        Settings settings = open();
        Switch sw = settings.notificationSwitch;
        // The switch starts checked when no flag is stored.
        assertTrue(sw.isChecked()); // default: on, getToken() ran in onCreate
        sw.performClick();
        // Each click flips both the switch and the stored flag, so the second click returns the
        // flag to true.
        assertFalse(AppPreferences.getonoff(settings)); // deleteToken()
        sw.performClick();
        assertTrue(AppPreferences.getonoff(settings)); // getToken()

        // Only the stored flag decides the switch state of a newly opened screen.
        AppPreferences.setonoff(settings, false);
        assertFalse(open().notificationSwitch.isChecked());
    }

    @Test
    public void speechSheetStoresSpeedVoiceAndFlagsAndSpeaksTheSample() {
        Settings settings = open();
        settings.settingsLayout.performClick();
        idle();
        // getRootView reaches the sheet's whole layout from its options group, so views outside
        // that group can be found too.
        View sheet = settings.speechSettingsDialog.findViewById(R.id.options).getRootView();
        TextView speed = sheet.findViewById(R.id.txt_speed);
        // The default speed reads with one decimal, "1.0", while a chosen 1.5 reads "1.50".
        assertEquals("Speech speed : 1.0", speed.getText().toString());
        // A non-null foreground marks the selected speed, and choosing another moves it, leaving
        // txt_100 with none.
        assertNotNull(sheet.findViewById(R.id.txt_100).getForeground());

        sheet.findViewById(R.id.txt_150).performClick();
        assertEquals(1.5f, AppPreferences.getTTSSpeed(settings), 0f);
        assertEquals("Speech speed : 1.50", speed.getText().toString());
        assertNotNull(sheet.findViewById(R.id.txt_150).getForeground());
        assertNull(sheet.findViewById(R.id.txt_100).getForeground());

        ((RadioButton) sheet.findViewById(R.id.uk_male)).setChecked(true);
        assertEquals("UK", AppPreferences.getTTSCountry(settings));
        assertEquals("male", AppPreferences.getTTSGender(settings));
        assertEquals("en-gb-x-gbb-local", AppPreferences.getTTSName(settings));
        assertEquals("Audio type : UK male", ((TextView) sheet.findViewById(R.id.txt_type)).getText().toString());

        // Tapping a sample word speaks it with the stored voice; QUEUE_FLUSH replaces anything
        // still being spoken.
        sheet.findViewById(R.id.tvSix).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Six", tts.getLastSpokenText());
        assertEquals("en-gb-x-gbb-local", tts.getCurrentVoice().getName());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());

        ((ToggleButton) sheet.findViewById(R.id.toggleButton1)).performClick();
        assertFalse(AppPreferences.gettts(settings));
        sheet.findViewById(R.id.soundOn1).performClick();
        assertFalse(AppPreferences.geton(settings));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.soundOff1).getVisibility());
    }

    @Test
    public void reopenedSpeechSheetShowsTheStoredSpeedAndVoice() {
        Settings settings = open();
        // The values are stored before the sheet opens, so the sheet must read them when it is
        // shown.
        AppPreferences.setTTSSpeed(settings, 0.75f);
        AppPreferences.setTTSCountry(settings, "US");
        AppPreferences.setTTSGender(settings, "female");
        AppPreferences.setTTSName(settings, "en-US-language");
        AppPreferences.settts(settings, false);
        AppPreferences.seton(settings, false);
        settings.settingsLayout.performClick();
        idle();
        View sheet = settings.speechSettingsDialog.findViewById(R.id.options).getRootView();
        // A stored 0.75 marks txt_075 and leaves txt_100 unmarked.
        assertNotNull(sheet.findViewById(R.id.txt_075).getForeground());
        assertNull(sheet.findViewById(R.id.txt_100).getForeground());
        assertTrue(((RadioButton) sheet.findViewById(R.id.us_female)).isChecked());
        assertFalse(((ToggleButton) sheet.findViewById(R.id.toggleButton1)).isChecked());
        // With the on flag false, soundOn1 is hidden as GONE.
        assertEquals(View.GONE, sheet.findViewById(R.id.soundOn1).getVisibility());
        // A voice that is none of the four leaves every radio unchecked.
        AppPreferences.setTTSName(settings, "other");
        // The sheet is dismissed and opened again so it reads the changed name; country and gender
        // stay US and female, so the name alone decides the radio.
        settings.speechSettingsDialog.dismiss();
        settings.settingsLayout.performClick();
        idle();
        sheet = settings.speechSettingsDialog.findViewById(R.id.options).getRootView();
        // -1 is what RadioGroup returns when no button is checked.
        assertEquals(-1, ((android.widget.RadioGroup) sheet.findViewById(R.id.options)).getCheckedRadioButtonId());
    }
}
