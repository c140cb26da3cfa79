/*
 * Robolectric tests for three static helpers in app.util: the stored theme choice, the mapping of
 * language labels to locale codes, and the shortening of team names. Each test runs against a
 * fresh Robolectric application or activity, and the language test resets the JVM default locale
 * before it ends.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.cyretia.liveline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void themeFollowsTheStoredChoiceAndBlueIsTheDefault() {
        // The activity is only created, not set up, which is enough to read the theme. Nothing has
        // been stored yet in this fresh environment, so getTheme reports the default "blue".
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals("blue", ThemeHelper.getTheme(activity));
        ThemeHelper.setTheme(activity, "red");
        // applyTheme has to come after setTheme, because the stored "red" choice is what makes
        // colorPrimary resolve to the red primary colour checked below.
        ThemeHelper.applyTheme(activity);
        Resources.Theme theme = activity.getTheme();
        android.util.TypedValue value = new android.util.TypedValue();
        theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        assertEquals(activity.getColor(R.color.red_primary), value.data);
    }

    @Test
    public void languageLabelsMapToLocalesAndUnknownOnesToEnglish() {
        Context context = RuntimeEnvironment.getApplication();
        Context localized = LanguageUtils.setLocale(context, "Gujarati");
        assertEquals("gu", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Gujarati", LanguageUtils.getLanguage(context));
        // A full label such as "हिन्दी (Hindi)" maps to "hi". A bare code is not a label, so
        // getLanguage("hi") falls back to "en".
        assertEquals("hi", LanguageUtils.getLanguage("हिन्दी (Hindi)"));
        assertEquals("en", LanguageUtils.getLanguage("hi"));
        // This puts the JVM default locale back to English in case setLocale changed it, so later
        // tests in the same process start from English.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void teamNamesShortenToLettersOrInitials() {
        // From these cases: one long word keeps three letters, so "India" becomes "IND". Several
        // words give their initials, so "Royal Challengers Bangalore" becomes "RCB". A short word
        // is uppercased whole, so "ua" becomes "UA". processWords1 keeps four letters, and
        // processWords2 takes initials across dots.
        assertEquals("IND", TeamNameUtils.processWords("India"));
        assertEquals("RCB", TeamNameUtils.processWords("Royal Challengers Bangalore"));
        assertEquals("UA", TeamNameUtils.processWords("ua"));
        assertEquals("INDI", TeamNameUtils.processWords1("India"));
        assertEquals("MSD", TeamNameUtils.processWords2("M.S.Dhoni"));
    }
}
