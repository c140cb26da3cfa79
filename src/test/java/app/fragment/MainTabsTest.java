/*
 * Drives MainNewActivity under Robolectric to check bottom-tab switching. openMain builds the
 * activity with the single-top flag and drains the main looper. Each test clicks tab layouts and
 * drains again, and assertOnly compares each created tab fragment's visibility and every label's
 * text colour against the one expected tab. The back test needs two presses before the activity
 * finishes. The rotation test recreates the activity and expects exactly the fragments that
 * existed before.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen as SplashActivity opens it: the five bottom tabs switch fragments. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    static MainNewActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class, intent).setup().get();
        // Idling runs work posted to the main looper, such as committed fragment transactions, so
        // the fragments are attached before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachTabShowsItsFragmentAndHighlightsItselfAndBackAsksFirst() {
        MainNewActivity activity = openMain();
        assertOnly(activity, activity.homeFragment, activity.homeText);

        LinearLayout[] tabs = {activity.seriesLayout, activity.fixturesLayout, activity.newsLayout,
                activity.moreLayout, activity.homeLayout};
        // The order ends on home, so every tab is both shown and left at least once, and the
        // activity is back on home before the back presses.
        for (LinearLayout tab : tabs) {
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (tab == activity.seriesLayout) assertOnly(activity, activity.seriesFragment, activity.seriesText);
            if (tab == activity.fixturesLayout) assertOnly(activity, activity.fixturesFragment, activity.fixturesText);
            if (tab == activity.newsLayout) assertOnly(activity, activity.newsFragment, activity.newsText);
            if (tab == activity.moreLayout) assertOnly(activity, activity.moreFragment, activity.moreText);
            if (tab == activity.homeLayout) assertOnly(activity, activity.homeFragment, activity.homeText);
        }

        // The first press must leave the activity running and only the second finishes it, so the
        // order of these two checks is the behaviour under test.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsOneTabShowing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class);
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class, intent).setup();
        // Both clicks come before a single idle, so the two transactions run in order: series is
        // added and then left behind home.
        controller.get().seriesLayout.performClick();
        controller.get().homeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainNewActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two fragments, series and home, must come back after recreate, so the restored
        // activity must not add a second copy of either.
        assertEquals(2, turned.getSupportFragmentManager().getFragments().size());
        assertOnly(turned, turned.homeFragment, turned.homeText);
        assertTrue(turned.seriesFragment.isAdded());
    }

    static void assertOnly(MainNewActivity activity, Fragment shown, TextView label) {
        Fragment[] all = {activity.homeFragment, activity.seriesFragment, activity.fixturesFragment,
                activity.newsFragment, activity.moreFragment};
        TextView[] labels = {activity.homeText, activity.seriesText, activity.fixturesText,
                activity.newsText, activity.moreText};
        for (Fragment fragment : all) {
            // Tabs never opened leave their fragment null and are skipped, so only created
            // fragments are checked for visibility.
            if (fragment != null) assertEquals(fragment == shown, fragment.isVisible());
        }
        for (TextView text : labels) {
            // Labels have no null check, so all five text views must exist. Only the chosen label
            // is white and every other one has the dull colour.
            assertEquals(activity.getColor(text == label ? R.color.white : R.color.dull), text.getCurrentTextColor());
        }
    }
}
