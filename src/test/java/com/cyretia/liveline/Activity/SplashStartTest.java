/*
 * Launches SplashActivity as the launcher does and checks what the start stores before it opens
 * MainNewActivity. The database tree comes from a JSON file written into a temporary folder, and
 * the Remote Config file is found through the system property "liveline.remoteconfig". files()
 * must run before launch(), and restore() clears the property and stops the API server after each
 * test so no state carries into the next. The offline test instead builds MainNewActivity directly
 * against a local API server and switches Robolectric's active network off and on.
 */
package com.cyretia.liveline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.cyretia.liveline.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.util.AppPreferences;
import com.google.firebase.database.FirebaseDatabase;
import database.SeriesDatabaseHelper;
import stubs.api.CricketApiServer;

/** The start: SplashActivity as the launcher opens it, on the database and Remote Config files. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /**
     * Gives each test a fresh folder, deleted afterwards, so one test's files never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void host() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @After
    public void restore() {
        // Without this, a later test would read the previous test's config path.
        System.clearProperty("liveline.remoteconfig");
        CricketApiServer.stop();
    }

    void files(String adUnits, String remoteConfig) throws Exception {
        File db = folder.newFile("database.json");
        // Two series: key "7" with an image URL and key "8" with an empty one; the first test
        // expects both rows stored.
        Files.write(db.toPath(), ("{\"adunits\": {\"Level777\": " + adUnits + "}, \"series\": {"
                + "\"a\": {\"key\": \"7\", \"seriesimg\": \"http://127.0.0.1:9/7.png\"},"
                + "\"b\": {\"key\": \"8\", \"seriesimg\": \"\"}}}").getBytes(StandardCharsets.UTF_8));
        // The loaded file becomes the tree that the app's database reads see.
        FirebaseDatabase.load(db);
        File config = new File(folder.getRoot(), "remote-config.json");
        // With null the file is never written, but the property still names its path, so the app
        // finds no config, the failing case of the second test.
        if (remoteConfig != null) Files.write(config.toPath(), remoteConfig.getBytes(StandardCharsets.UTF_8));
        System.setProperty("liveline.remoteconfig", config.getPath());
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 seconds, draining the main looper between
     * checks so posted callbacks run; the final assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    Intent launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        // The same polling, stopping as soon as the splash screen has started another activity.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void startStoresTokenAdSettingsAndSeriesLogosThenOpensTheMainScreen() throws Exception {
        files("{\"custom\": false, \"test\": false, \"banner\": \"b-1\", \"interstitial\": \"i-1\","
                + " \"native\": \"n-1\", \"rewarded\": \"r-1\"}", "{\"Level777_Android_API_Key\": \"key-42\"}");
        Intent next = launch();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        // The token arrives after the main screen has already opened, so the test waits for it.
        waitFor(() -> "key-42".equals(ApiClient.token));
        assertEquals("key-42", PreferenceManager.getDefaultSharedPreferences(context).getString("api_token", null));
        assertEquals("b-1", AppPreferences.getString(context, "banner"));
        assertEquals("n-1", AppPreferences.getString(context, "native"));
        Cursor rows = new SeriesDatabaseHelper(context).getReadableDatabase()
                .rawQuery("select series_id, img_url from series_list order by series_id", null);
        // Rows are ordered by series_id, so the first is "7" with its URL.
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("7", rows.getString(0));
        assertEquals("http://127.0.0.1:9/7.png", rows.getString(1));
        rows.close();
    }

    @Test
    public void failedRemoteConfigKeepsTheStoredTokenAndTheTestFlagTakesTheBundledAdIds() throws Exception {
        // With "test" true the bundled R.string ids replace b-1 and n-1, and with no config file
        // the old token stays.
        files("{\"custom\": false, \"test\": true, \"banner\": \"b-1\", \"native\": \"n-1\"}", null);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_token", "old").apply();
        ApiClient.token = "old";
        launch();
        // The ad ids may be stored after launch() returns, so the test waits on the banner.
        waitFor(() -> context.getString(R.string.banner).equals(AppPreferences.getString(context, "banner")));
        assertEquals(context.getString(R.string.native_id), AppPreferences.getString(context, "native"));
        assertEquals("old", ApiClient.token);
        assertEquals("old", PreferenceManager.getDefaultSharedPreferences(context).getString("api_token", null));
    }

    @Test
    public void offlineIsNoticedAndTheHomeTabReloadsWhenTheConnectionReturns() throws Exception {
        // Port 0 lets the server choose a free port; start returns that port for the base URL.
        ApiClient.baseUrl = "http://127.0.0.1:" + CricketApiServer.start(0, new File("stubs/api-store")) + "/";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back to simulate the connection returning.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The broadcast lets the screen's receiver see the null network; idling delivers it.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View error = main.findViewById(R.id.relnetworkerror);
        assertNotNull(error);
        assertTrue(error.isShown());

        shadowOf(cm).setActiveNetworkInfo(online);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View matches = main.findViewById(R.id.rellivematch);
        // "MUM" comes from the server's store data, so it appears only after the home tab reloads
        // over the returned connection.
        waitFor(() -> matches.isShown() && host.AppHost.text(matches).contains("MUM"));
    }
}
