/*
 * Static getters and setters over one private SharedPreferences file, holding text-to-speech
 * settings (enabled flag, speed, gender, voice name, country), three on/off flags, an ads flag,
 * and generic string and boolean entries. Each call reopens the preferences by name, so no state
 * is kept in this class beyond the key constants. Setters use apply(), which updates the in-memory
 * values at once and writes to disk in the background. Each typed getter supplies its own default
 * for when the key has never been written.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Every method reads and writes this single preferences file name, so all keys here share one
     * namespace.
     */
    public static final String MyPREFERENCES = "ATBpropject" ;

    /**
     * These key names are public, non-final statics; reassigning one at runtime redirects both its
     * getter and its setter to a different stored entry.
     */
    public static String tts  ="tts";
    public static String onoff  ="onoff";
    public static String on  ="on";
    public static String Adsdisable  ="Adsdisable";

    /**
     * Defaults to true, so speech counts as enabled until settts(false) is stored.
     */
    public static boolean gettts(Context context ) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        boolean cv = prefs.getBoolean(tts,true);
        return cv;
    }
    public static void settts(Context context, boolean tts_value) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putBoolean(tts, tts_value);
        // apply() returns before the disk write finishes, but a following get on the same
        // preferences already sees the new value.
        editor.apply();
    }

    /**
     * Like the other flags except Adsdisable, this reads true when nothing has been stored.
     */
    public static boolean getonoff(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        boolean cv = prefs.getBoolean(onoff, true);
        return cv;
    }
    public static void setonoff(Context context, boolean onoff_value) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putBoolean(onoff, onoff_value);
        editor.apply();
    }
    public static boolean geton(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        boolean cv = prefs.getBoolean(on, true);
        return cv;
    }

    public static void seton(Context context, boolean on_value) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putBoolean(on, on_value);
        editor.apply();
    }

    public static void setAdsdisable(Context context, boolean on_value) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putBoolean(Adsdisable, on_value);
        editor.apply();
    }

    /**
     * Unlike the other flags, this defaults to false when unset.
     */
    public static boolean getAdsdisable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        boolean cv = prefs.getBoolean(Adsdisable, false);
        return cv;
    }

    public static float getTTSSpeed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        // Default rate 1f; SpeechHelper passes this value straight to setSpeechRate.
        float cv = prefs.getFloat("TTSSpeed", 1f);
        return cv;
    }

    public static void setTTSSpeed(Context context, float speed) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putFloat("TTSSpeed", speed);
        editor.apply();
    }

    public static void setTTSGender(Context context, String gender) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putString("TTSGender", gender);
        editor.apply();
    }

    public static String getTTSGender(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        // Stored as free text; SpeechHelper puts it in the voice's feature set.
        String cv = prefs.getString("TTSGender", "female");
        return cv;
    }

    public static String getTTSName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        // Used as the Voice name by SpeechHelper; any string can be stored here.
        String cv = prefs.getString("TTSName", "en-US-language");
        return cv;
    }

    public static void setTTSName(Context context, String gender) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putString("TTSName", gender);
        editor.apply();
    }

    public static String getTTSCountry(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        // Used as the country part of an English Locale when SpeechHelper builds the voice.
        String cv = prefs.getString("TTSCountry", "US");
        return cv;
    }

    public static void setTTSCountry(Context context, String gender) {
        SharedPreferences uiData = context.getSharedPreferences(MyPREFERENCES,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putString("TTSCountry", gender);
        editor.apply();
    }

    public  static String getString(Context context,String str) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        // Returns "" for keys never written; a key that holds a non-string value makes
        // SharedPreferences throw ClassCastException.
        String cv = prefs.getString(str, "");
        return cv;
    }
    public  static void setString(Activity activity,String str,String val) {
        SharedPreferences uiData = activity.getSharedPreferences(MyPREFERENCES,activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putString(str, val);
        editor.apply();
    }
    /**
     * Defaults to false, so reading the "tts", "onoff" or "on" keys through this method gives
     * false when unset, while their dedicated getters give true.
     */
    public  static boolean getBoolean(Context context,String str) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        boolean cv = prefs.getBoolean(str, false);
        return cv;
    }
    public  static void setBoolean(Activity activity,String str,boolean va) {
        SharedPreferences uiData = activity.getSharedPreferences(MyPREFERENCES,activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiData.edit();
        editor.putBoolean(str, va);
        editor.apply();
    }
}
