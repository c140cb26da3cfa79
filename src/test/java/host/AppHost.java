package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Activity.SplashActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.api.CricketApiServer;

/**
 * The README's start command (not part of `mvn test`): does the host's part of starting the app.
 * It brings up the stand-ins (the API server on the base URL's port, the database and Remote Config
 * from their files in stubs/), launches SplashActivity as the launcher does, runs the main looper
 * until MainNewActivity shows, then prints the screen's visible text and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // The port is fixed, so it must match the app's base URL; this test does not set one.
        CricketApiServer.start(8787);
        // The finally block stops the server even when a step fails, so the port is freed.
        try {
            Robolectric.setupContentProvider(FirebaseInitProvider.class);
            Activity splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            Intent next = null;
            // At most 100 rounds of 50 ms (about 5 s) for the splash to start the next screen.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
            // The network state that a device broadcasts once the screens have registered for it.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // About 3 s of looper rounds for API replies to arrive and be shown.
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = main.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println("=== " + main.getClass().getSimpleName() + " shows:\n" + text);
            // Real pixels are drawn only because of GraphicsMode NATIVE; the bitmap takes the size
            // of the decor view.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            CricketApiServer.stop();
        }
    }

    /** The visible text under a view, a line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    /**
     * Depth first, one line per non-empty TextView; buttons are TextViews, so their labels count
     * too. isShown() also skips views under a hidden ancestor or outside a window.
     */
    static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
