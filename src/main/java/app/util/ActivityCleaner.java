package app.util;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Called from onPause: frees the images that Glide keeps in memory for the screen being left.
 */
public class ActivityCleaner {

    public static void clear(Activity activity) {
        // Glide's clearMemory must run on the main thread, like onPause.
        if (activity.isDestroyed()) return;
        Glide.get(activity).clearMemory();
    }
}
