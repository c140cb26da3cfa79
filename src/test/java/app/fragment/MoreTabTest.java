/*
 * Checks the More tab of MainNewActivity under Robolectric, reusing MainTabsTest.openMain,
 * assertOnly and HomeTabTest.text. One test taps the green swatch and follows the restart intent
 * into a fresh activity, then checks the stored theme, the resolved colorPrimary and the bottom
 * bar colour. Another clicks each menu row in adapter order and matches the intent it started. The
 * last stores red before opening More and checks which swatch backgrounds are plain colour
 * drawables.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import com.cyretia.liveline.Activity.Aboutus;
import com.cyretia.liveline.Activity.Contactus;
import com.cyretia.liveline.Activity.Disclaimer;
import com.cyretia.liveline.Activity.FeedBack;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Activity.Ranking;
import com.cyretia.liveline.Activity.Settings;
import com.cyretia.liveline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ThemeHelper;

/** The More tab: its menu opens each screen, and a theme choice brings the app back themed on More. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MoreTabTest {

    static MoreFragment openMore(MainNewActivity activity) {
        activity.moreLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.moreFragment;
    }

    /**
     * With resolveRefs true, the TypedValue's data holds the final colour int of colorPrimary in
     * this activity's theme, which the tests compare to a colour resource.
     */
    static int primary(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void aThemeChoiceComesBackThemedOnMore() {
        MainNewActivity activity = MainTabsTest.openMain();
        MoreFragment more = openMore(activity);
        // The printed text is only a diagnostic and nothing asserts on it.
        System.out.println("More shows: " + HomeTabTest.text(more.requireView()));

        more.greenThemeView.performClick();
        assertEquals("green", ThemeHelper.getTheme(activity));
        // Choosing a theme stores it, finishes this activity and starts a new MainNewActivity,
        // whose intent is taken from the shadow's queue of started activities.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), restart.getComponent().getClassName());

        // Building a fresh activity from the captured intent is how the relaunch is reproduced, so
        // whatever that intent carries must bring up the More tab.
        MainNewActivity themed = Robolectric.buildActivity(MainNewActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainTabsTest.assertOnly(themed, themed.moreFragment, themed.moreText);
        int green = themed.getColor(R.color.green_primary);
        assertEquals(green, primary(themed));
        assertEquals(green, ((ColorDrawable) themed.findViewById(R.id.bottom_bar).getBackground()).getColor());
        // A different screen built afterwards resolves the same green primary, showing that the
        // stored theme reaches more than the main activity.
        assertEquals(green, primary(Robolectric.buildActivity(Aboutus.class).setup().get()));
    }

    @Test
    public void everyMenuEntryStartsItsOwnScreenOrIntent() {
        MainNewActivity activity = MainTabsTest.openMain();
        MoreFragment more = openMore(activity);
        // Entries follow adapter positions. The two null entries, rows 5 and 6, start system
        // intents instead of app screens: row 5 starts a view intent on the market URI and row 6
        // starts a share chooser. The h1000dp qualifier gives a tall screen so all eight rows can
        // be laid out, because findViewHolderForAdapterPosition returns null for rows that are
        // not.
        Class<?>[] screens = {Ranking.class, FeedBack.class, Aboutus.class, Disclaimer.class, Contactus.class, null, null, Settings.class};
        for (int i = 0; i < screens.length; i++) {
            more.menuRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // intent started by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else if (i == 5) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("market://details?id=com.cyretia.liveline", started.getDataString());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                // The chooser wraps the actual send intent as its EXTRA_INTENT.
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.cyretia.liveline"));
            }
        }
    }

    @Test
    public void onlyTheStoredThemesSwatchIsMarked() {
        MainNewActivity activity = MainTabsTest.openMain();
        // The theme is stored before More is opened, so the swatches are drawn from the stored
        // value when the fragment builds its view.
        ThemeHelper.setTheme(activity, "red");
        MoreFragment more = openMore(activity);
        // The marked swatch has a background that is not a ColorDrawable. Each unmarked one holds
        // a ColorDrawable of colour 0, which is fully transparent.
        assertFalse(more.redThemeView.getBackground() instanceof ColorDrawable);
        assertEquals(0, ((ColorDrawable) more.blueThemeView.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) more.greenThemeView.getBackground()).getColor());
    }
}
