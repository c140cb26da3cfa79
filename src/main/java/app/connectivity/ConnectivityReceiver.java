package app.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by the screens for CONNECTIVITY_ACTION; tells its listener whether the device is
 * online each time the connection changes (and once when registered, as the sticky broadcast
 * arrives).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes the broadcast a no-op rather than an error.
        if (listener != null) listener.onInternetConnectivityChanged(isConnected(context));
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
