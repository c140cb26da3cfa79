/*
 * Logs the message with the connectivity flag appended, at debug level under the given tag.
 */
package app.livematch;

import android.util.Log;

public final class ConnectivityLogger {
    public static void log(String str, boolean isConnected, String tag) {
        Log.d(tag, str + isConnected);
    }
}
