package app.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. token is the API key (MyApplication reads it from the
 * preferences, SplashActivity from Remote Config); baseUrl comes from the string resource
 * api_base_url, which MyApplication copies here, and defaults to the same local address.
 */
public class ApiClient {
    /**
     * Read at each call site, so a token set later applies to every request made after it.
     */
    public static String token;

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so any replacement must keep the
     * trailing slash.
     */
    public static String baseUrl = "http://127.0.0.1:8787/";

    /**
     * Only read or written inside the synchronized getInstance.
     */
    private static ApiClient instance;

    private final String url;

    private final CricketApi myApi;

    private ApiClient(String url) {
        this.url = url;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit's Android platform does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        myApi = retrofit.create(CricketApi.class);
    }

    /** A changed baseUrl gives a new client, so a test can point the app at a server of its own. */
    public static synchronized ApiClient getInstance() {
        // Compared by value on every call. A CricketApi fetched before baseUrl changed keeps
        // talking to the old address.
        if (instance == null || !instance.url.equals(baseUrl)) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    public CricketApi getMyApi() {
        return myApi;
    }
}
