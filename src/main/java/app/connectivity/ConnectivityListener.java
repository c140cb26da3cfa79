package app.connectivity;

/** Told by ConnectivityReceiver whenever the network comes or goes. */
public interface ConnectivityListener {
    /**
     * isConnected is true only when an active network exists and reports itself connected.
     */
    void onInternetConnectivityChanged(boolean isConnected);
}
