/*
 * Stores a theme name in its own preferences file and applies the matching style to an activity.
 * applyTheme reads the stored name and calls setTheme, which must happen before the activity
 * inflates its views for the style to take effect.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyretia.liveline.R;

public class ThemeHelper {

    /**
     * Public mutable flag shared by every caller.
     */
    public static boolean themeChange = false;

    public static void applyTheme(Activity context) {
        // Apply Activity Theme
        String themeName = getTheme(context);
        // Only "green", "blue" and "red" are handled; any other stored name leaves the activity's
        // current theme in place.
        switch(themeName){
            case "green":
                context.setTheme(R.style.ThemeGreen);
                break;
            case "blue":
                context.setTheme(R.style.ThemeBlue);
                break;
            case "red":
                context.setTheme(R.style.ThemeRed);
                break;
        }
    }

    public static String getTheme(Activity context) {
        SharedPreferences mSharedPrefs = context.getSharedPreferences("ThemePreferences", Context.MODE_PRIVATE);

        // Falls back to "blue" when nothing has been stored.
        return mSharedPrefs.getString("theme", "blue");
    }

    public static void setTheme(Activity activity, String theme) {
        SharedPreferences mSharedPrefs = activity.getSharedPreferences("ThemePreferences", Context.MODE_PRIVATE);
        // apply() writes asynchronously, but a getTheme call right after already returns the new
        // name.
        mSharedPrefs.edit().putString("theme",theme).apply();
    }
}
