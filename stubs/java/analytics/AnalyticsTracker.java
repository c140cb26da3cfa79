/*
 * STAND-IN: this class stands in for the analytics service the ranking screens report to (an
 * analytics SDK, not served here). It only writes each event to the log.
 */
package analytics;

import android.util.Log;

public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(String event) {
        Log.d("--analytics--", "track: " + event);
    }

    public void sendCurrentScreen(String screen) {
        Log.d("--analytics--", "screen: " + screen);
    }
}
