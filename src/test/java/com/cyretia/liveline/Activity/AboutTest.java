/*
 * Robolectric tests of the About and Disclaimer screens. Each test opens the activity through a
 * full setup and checks the about text. For About, the test also checks the ad banner, which
 * depends on ad settings written to the app's shared preferences before the activity is created.
 * With "custom" on, a house-ad image sits in the banner and opens its stored link. With "custom"
 * off, a network unit id is stored instead, and the about text must still get space.
 */
package com.cyretia.liveline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.liveline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppPreferences;

/** Aboutus (More item 3) and Disclaimer (More item 4). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * This builds the screen with an explicit intent and runs create, start and resume through
     * setup(), so views and any ad exist when it returns.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void aboutShowsItsTextAndTheHouseAdThatOpensItsLink() {
        // The ad settings as SplashActivity stores them from adunits/Level777.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.MyPREFERENCES, 0).edit()
                .putBoolean("custom", true)
                .putString("customsmallnative", "http://127.0.0.1:9/house-ad.png")
                .putString("customsmallnativeurl", "https://example.org/house-offer")
                .commit();
        // The preferences are written with commit(), which is synchronous, before the screen
        // opens, because the screen reads them while it sets up.
        Aboutus about = open(Aboutus.class);
        assertTrue(((TextView) about.findViewById(R.id.txt_about)).getText().toString().startsWith("Live Line brings you"));

        RelativeLayout ad = about.findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The house ad is the banner's first child. Clicking it starts an ACTION_VIEW intent
        // carrying the stored "customsmallnativeurl", which the shadow records instead of
        // launching.
        ImageView houseAd = (ImageView) ad.getChildAt(0);
        houseAd.performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/house-offer", opened.getDataString());

        // The back image finishes the screen instead of navigating elsewhere.
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());

        // A network ad (custom off) takes no more than a banner's height: the text keeps the rest
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.MyPREFERENCES, 0).edit()
                .putBoolean("custom", false).putString("native", "unit-native").commit();
        // This builds a second, fresh About screen so that it reads the changed preferences.
        // Idling the main looper runs the pending layout, after which the text's parent must have
        // a measured height above zero.
        View text = open(Aboutus.class).findViewById(R.id.txt_about);
        ShadowLooper.idleMainLooper();
        assertTrue(((View) text.getParent()).getHeight() > 0);
    }

    @Test
    public void disclaimerShowsTheAboutLayoutAndNoAd() {
        Disclaimer disclaimer = open(Disclaimer.class);
        assertTrue(((TextView) disclaimer.findViewById(R.id.txt_about)).getText().toString().startsWith("Live Line brings you"));
        // A child count of zero means nothing was inserted into the Disclaimer's banner.
        assertEquals(0, ((RelativeLayout) disclaimer.findViewById(R.id.ad_banner)).getChildCount());
    }
}
