/*
 * Stores a chosen language in the default SharedPreferences and applies it as the app Locale.
 * setLocale saves the value it is given, maps it to an ISO code through the string overload of
 * getLanguage, sets the JVM default locale, and returns a context built from an updated
 * configuration. The onAttach variants read the stored value and run setLocale again, so every
 * call also rewrites the preference.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageUtils {

    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context setLocale(Context context, String languageCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The raw argument is saved before mapping, so the stored value can be a display name such
        // as "Gujarati" rather than a code.
        editor.putString(SELECTED_LANGUAGE, languageCode);
        editor.apply();
        Locale locale = new Locale(getLanguage(languageCode)); //Set Selected Locale
        Locale.setDefault(locale); //set new locale as default
        Configuration config = context.getResources().getConfiguration(); //Get Configuration
        config.setLocale(locale); //Set configuration locale
        // Layout direction follows the locale, so "ur" gives right-to-left layouts.
        config.setLayoutDirection(locale);
        // The caller must use the returned context; the context passed in is not replaced.
        context = context.createConfigurationContext(config); //Update configuration
        return context;
    }

    public static String getStoredLanguage(Context context, String defaultLanguage) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    public static String getLanguage(Context context) {
        return getStoredLanguage(context, Locale.ENGLISH.getLanguage());
    }

    public static String getLanguage(String language) {
        // Only the listed display names map to codes; any other text, including a code such as
        // "hi" or the default "en", falls through to "en".
        switch (language) {
            case "हिन्दी (Hindi)":
                language = "hi";
                break;
            case "Gujarati":
                language = "gu";
                break;
            case "Marathi":
                language = "mr";
                break;
            case "Bengali":
                language = "bn";
                break;
            case "Urdu":
                language = "ur";
                break;
            case "Tamil":
                language = "ta";
                break;
            case "Telugu":
                language = "te";
                break;
            default:
                language = "en";
                break;
        }
        return language;
    }

    public static Locale getLocale(Context context) {
        // The stored value passes through the name-to-code mapping, so only a stored display name
        // yields a language other than English.
        return new Locale(getLanguage(getLanguage(context)));
    }

    public static Context onAttach(Context context) {
        String languageCode = getStoredLanguage(context, Locale.ENGLISH.getLanguage());
        return setLocale(context, languageCode);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String languageCode = getStoredLanguage(context, defaultLanguage);
        return setLocale(context, languageCode);
    }

}
