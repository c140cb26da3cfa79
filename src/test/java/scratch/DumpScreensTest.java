package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyretia.liveline.Activity.*;
import com.cyretia.liveline.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DumpScreensTest {
    static void dump(String title, View v) {
        System.out.println("=== " + title);
        walk(v);
    }
    static void walk(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            if (v instanceof EditText) s = "[" + s + "|hint " + t.getHint() + (t.getError() != null ? "|error " + t.getError() : "") + "]";
            if (!s.isEmpty()) System.out.println("  " + v.getClass().getSimpleName() + ": " + s);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i));
    }
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
    }
    @Test
    public void dumpAll() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Settings s = open(Settings.class);
        dump("Settings", s.getWindow().getDecorView());
        s.settingsLayout.performClick(); shadowOf(Looper.getMainLooper()).idle();
        dump("Speech sheet", s.speechSettingsDialog.getWindow().getDecorView());
        s.speechSettingsDialog.dismiss();
        s.appLanguageLayout.performClick(); shadowOf(Looper.getMainLooper()).idle();
        dump("Language sheet", s.appLanguageDialog.getWindow().getDecorView());
        FeedBack f = open(FeedBack.class);
        f.findViewById(R.id.btnsubmit).performClick();
        dump("FeedBack after empty submit", f.getWindow().getDecorView());
        Contactus c = open(Contactus.class);
        c.findViewById(R.id.btnsubmit).performClick();
        dump("Contactus after empty submit", c.getWindow().getDecorView());
        dump("Aboutus", open(Aboutus.class).getWindow().getDecorView());
        dump("Disclaimer", open(Disclaimer.class).getWindow().getDecorView());
    }
}
