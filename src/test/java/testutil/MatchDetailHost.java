package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import app.api.ApiClient;
import stubs.api.CricketApiServer;

/** Host side of the match-detail tests: the API stand-in on a free port, and looper draining. */
public final class MatchDetailHost {
    /**
     * The path is relative to the working directory.
     */
    public static final File SAMPLE_STORE = new File("stubs/api-store");

    private MatchDetailHost() {
    }

    /** Starts the API stand-in on the given store and points the app's client at it. */
    public static void startApi(File store) throws Exception {
        // Port 0 lets the server choose a free port. The token is set so that requests carry one.
        int port = CricketApiServer.start(0, store);
        ApiClient.baseUrl = "http://127.0.0.1:" + port + "/";
        ApiClient.token = "test-token";
    }

    /** One record of a store file, e.g. record(SAMPLE_STORE, "matches", "1005"). */
    public static JSONObject record(File store, String file, String id) throws Exception {
        String json = new String(Files.readAllBytes(new File(store, file + ".json").toPath()), StandardCharsets.UTF_8);
        // getJSONObject throws when the id is not in the file.
        return new JSONObject(json).getJSONObject(id);
    }

    /** Runs the main looper until the condition holds (network replies come in meanwhile). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 30 ms (about 3 s). Unlike waitFor, it does not fail on timeout. The
        // final idle runs what the last reply posted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text of a view tree, one TextView a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Only the view's own visibility counts, so unlike isShown() a detached tree is still
        // read.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
