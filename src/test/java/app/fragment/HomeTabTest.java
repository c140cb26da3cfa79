/*
 * Drives the Home tab (LiveMatchFragment) of MainNewActivity under Robolectric against a local
 * server started by CricketApiServer on the matches, match details and series that serve() writes
 * to a folder. A test calls serve() again mid-run to change the store, then uses waitFor() until
 * the fragment's refresh shows the change. text() flattens the visible TextViews of a view tree
 * into one '|'-separated string that the assertions search. online(), waitFor() and text() are
 * static and shared with the Fixtures and News tests. The tests cover the cards' scores and rates,
 * the rate arithmetic on the fragment's matches, the taps that open a match or the Series tab, and
 * the empty state.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.AllCricketMatch;
import com.cyretia.liveline.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import database.SeriesDatabaseHelper;
import stubs.api.CricketApiServer;

/** The Home tab (LiveMatchFragment) on the cricket-API stand-in, as MainNewActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created on the first serve() of a test and reused after, because newFolder("store") fails on
     * a name that already exists.
     */
    File store;
    /**
     * Starts at 0; after the first serve() it holds the server's port and is passed back on later
     * calls, so the base URL written the first time stays the same.
     */
    int port;

    /**
     * Every match has status "live" and match_status "Live"; series, type, teams, favourite and
     * the first rate pair vary, while the other two pairs are fixed at 2.40/2.60 and 3.10/3.40.
     */
    static String match(int id, int series, String type, String a, String b, String fav, String min, String max) {
        return "\"" + id + "\": {\"status\": \"live\", \"series_id\": " + series + ", \"series\": \"Series " + series
                + "\", \"match_date\": \"13-Dec\", \"match_time\": \"07:30 PM\", \"matchs\": \"Match " + id
                + "\", \"match_type\": \"" + type + "\", \"match_status\": \"Live\", \"team_a_id\": 1, \"team_a\": \""
                + a + " Club\", \"team_a_short\": \"" + a + "\", \"team_a_img\": \"\", \"team_b_id\": 2, \"team_b\": \""
                + b + " Club\", \"team_b_short\": \"" + b + "\", \"team_b_img\": \"\", \"s_ovr\": \"\", \"s_min\": \"\","
                + " \"s_max\": \"\", \"fav_team\": \"" + fav + "\", \"min_rate\": \"" + min + "\", \"max_rate\": \"" + max
                + "\", \"min_rate_1\": \"2.40\", \"max_rate_1\": \"2.60\", \"min_rate_2\": \"3.10\", \"max_rate_2\": \"3.40\"}";
    }

    /**
     * Scores are "runs-wickets" and overs "overs.balls" against a match_over of 20, which a card
     * shows as "(11.2/20)"; an empty score is used for a side that has not batted, shown as "Yet
     * to bat" in the last test.
     */
    static String detail(int id, String scoreA, String overA, String scoreB, String overB) {
        return "\"" + id + "\": {\"toss\": \"Toss " + id + "\", \"match_over\": \"20\", \"current_inning\": 2,"
                + " \"batting_team\": 2, \"balling_team\": 1, \"team_a_scores\": \"" + scoreA + "\", \"team_a_over\": \""
                + overA + "\", \"team_b_scores\": \"" + scoreB + "\", \"team_b_over\": \"" + overB + "\"}";
    }

    /**
     * All three files are rewritten on each call, so a later call replaces the whole store; the
     * series file is the same every time.
     */
    void serve(String matches, String details) throws Exception {
        if (store == null) store = folder.newFolder("store");
        Files.write(new File(store, "matches.json").toPath(), ("{" + matches + "}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(store, "details.json").toPath(), ("{" + details + "}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(store, "series.json").toPath(), ("{\"1\": {\"series\": \"Series 1\", \"series_date\": \"Nov - Apr\","
                + " \"total_matches\": 30, \"start_date\": \"2026-11-20\", \"end_date\": \"2030-04-30\", \"image\": \"\"},"
                + " \"2\": {\"series\": \"Series 2\", \"series_date\": \"Nov - Apr\", \"total_matches\": 6,"
                + " \"start_date\": \"2029-11-22\", \"end_date\": \"2030-04-20\", \"image\": \"\"}}").getBytes(StandardCharsets.UTF_8));
        port = CricketApiServer.start(port, store);
        ApiClient.baseUrl = "http://127.0.0.1:" + port + "/";
    }

    @After
    public void stopServer() {
        CricketApiServer.stop();
    }

    /** MainNewActivity as SplashActivity starts it, then the network's broadcast as the device sends it. */
    static MainNewActivity openOnline() {
        MainNewActivity activity = MainTabsTest.openMain();
        online();
        return activity;
    }

    /** Robolectric hands a sticky broadcast over inside registerReceiver; a device posts it, so it is sent here. */
    static void online() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receivers the broadcast reached before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 200 times; each round sleeps 10 ms of real time for the app's network threads
     * and moves the main looper 20 ms. That gives about 2 s real and 4 s looper time before the
     * final check fails the test, and a success in the last round still passes.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first, each visible non-empty TextView's text followed by '|': a series card reads
     * "Series 1|Total Matches: 30|..." in layout order.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        // A view that is not shown, because it or an ancestor is hidden, is skipped with its whole
        // subtree, so hidden fields never reach the text.
        if (!view.isShown()) return;
        // Empty TextViews add nothing, so blank fields leave no "||".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void homeShowsSeriesAndLiveMatchesFollowsTheStoreAndOpensWhatIsTapped() throws Exception {
        // Two live matches, 11 in series 1 and 12 in series 2, with team B batting in both.
        serve(match(11, 1, "T20", "MUM", "CHE", "MUM", "0.62", "0.65") + ","
                        + match(12, 2, "ODI", "IND", "AUS", "AUS", "0.40", "0.45"),
                detail(11, "182-6", "20.0", "98-3", "11.2") + "," + detail(12, "250-9", "50.0", "120-2", "25.1"));
        // Series 2's logo row as SplashActivity writes it, with no image: the card shows the placeholder
        ContentValues logo = new ContentValues();
        logo.put("series_id", "2");
        logo.put("img_url", "");
        // The row goes into the series_list table through SeriesDatabaseHelper before the activity
        // opens.
        new SeriesDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("series_list", null, logo);
        MainNewActivity activity = openOnline();
        LiveMatchFragment home = activity.homeFragment;
        // Waits for both matches, the series pager's adapter and a closed progress dialog; the
        // extra idle lets a last layout pass run.
        waitFor(() -> home.matchList.size() == 2 && home.pagerAdapter != null && !activity.progressDialog.isShowing());
        ShadowLooper.idleMainLooper();

        String shown = text(home.requireView());
        System.out.println("Home shows: " + shown);
        // Each part must be a whole field: "182" and "/6" come from the score "182-6", "(11.2/20)"
        // from team B's 11.2 overs of 20, and "62" and "65" from the rates 0.62 and 0.65.
        for (String part : new String[]{"Series 1", "Total Matches: 30", "Ongoing", "Series 2", "Upcoming", "T20", "MUM",
                "CHE", "182", "/6", "98", "/3", "(11.2/20)", "62", "65", "Toss 11", "ODI", "IND", "AUS", "120", "(25.1/20)"}) {
            // The startsWith case covers a part that comes first in the text, which has no leading
            // '|'.
            assertTrue(part + " in " + shown, shown.contains("|" + part + "|") || shown.startsWith(part + "|"));
        }

        // The store changes: the next refresh shows the new score
        serve(match(11, 1, "T20", "MUM", "CHE", "MUM", "0.62", "0.65") + ","
                        + match(12, 2, "ODI", "IND", "AUS", "AUS", "0.40", "0.45"),
                detail(11, "182-6", "20.0", "131-5", "15.4") + "," + detail(12, "250-9", "50.0", "120-2", "25.1"));
        // Match 11's team B is now 131-5 in 15.4 overs; 600 ms of looper time lets a refresh run,
        // and waitFor keeps going until the new runs show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> text(home.requireView()).contains("|131|"));
        assertTrue(text(home.requireView()).contains("|(15.4/20)|"));

        // A tap on a match opens its LiveMatchDetail
        for (int i = 0; i < home.matchRecycler.getChildCount(); i++) {
            View row = home.matchRecycler.getChildAt(i);
            if (text(row).contains("|IND|")) row.performClick();
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMatchDetail.class.getName(), started.getComponent().getClassName());
        // The match id goes as a String extra here, unlike the long id of the fixtures screens,
        // and the teams extra joins the short names with " Vs ".
        assertEquals("12", started.getStringExtra("match_id"));
        assertEquals("IND Vs AUS", started.getStringExtra("teams"));

        // A tap on the second series card opens that series in the Series tab
        View card = null;
        for (int i = 0; i < home.seriesPager.getChildCount(); i++) {
            View page = home.seriesPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.txt_title)).getText().toString().equals("Series 2")) card = page;
        }
        View series2 = card;
        // Waits until the card's image view has a drawable, which for the empty img_url is the
        // placeholder.
        waitFor(() -> ((ImageView) series2.findViewById(R.id.img_series)).getDrawable() != null);
        card.findViewById(R.id.card_content).performClick();
        ShadowLooper.idleMainLooper();
        // The Series tab gets a connectivity broadcast of its own before its pager is waited on.
        online();
        waitFor(() -> activity.seriesFragment.viewPager.getAdapter() != null);
        // Series 2 is the second series, so the Series pager turns to index 1 and Home is hidden.
        assertEquals(1, activity.seriesFragment.viewPager.getCurrentItem());
        assertTrue(activity.seriesFragment.isVisible());
        assertFalse(home.isVisible());

        // Back on Home, the first series' card turns the open Series tab to that series
        activity.homeLayout.performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < home.seriesPager.getChildCount(); i++) {
            View page = home.seriesPager.getChildAt(i);
            // Series 1's card turns the already open Series tab back to index 0.
            if (((TextView) page.findViewById(R.id.txt_title)).getText().toString().equals("Series 1")) {
                page.findViewById(R.id.card_content).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(activity.seriesFragment.isVisible());
        assertEquals(0, activity.seriesFragment.viewPager.getCurrentItem());
    }

    /**
     * Returns the match with the given key from the fragment's list, or null if it is not there.
     */
    static AllCricketMatch shown(LiveMatchFragment home, String key) {
        for (AllCricketMatch match : home.matchList) if (match.getKey().equals(key)) return match;
        return null;
    }

    @Test
    public void theFavouriteKeepsTheServerRatesAndTheOtherTeamGetsOneOverTheFractionPlusOne() throws Exception {
        // All three use rates 0.25 and 0.50: in 21 team B (CHE) is favourite, in 22 team A (IND),
        // and 23 is a Test match whose favourite NZ is team B.
        serve(match(21, 1, "T20", "MUM", "CHE", "CHE", "0.25", "0.50") + ","
                        + match(22, 1, "ODI", "IND", "AUS", "IND", "0.25", "0.50") + ","
                        + match(23, 2, "Test", "ENG", "NZ", "NZ", "0.25", "0.50"),
                detail(21, "", "", "98-3", "11.2") + "," + detail(22, "", "", "98-3", "11.2") + ","
                        + detail(23, "312-10", "101.2", "145-3", "40.0"));
        MainNewActivity activity = openOnline();
        LiveMatchFragment home = activity.homeFragment;
        waitFor(() -> home.matchList.size() == 3);

        AllCricketMatch favouriteB = shown(home, "21");
        // The other team gets 1/rate + 1 with back and lay crossed: lay 1/0.25 + 1 = 5.0 from the
        // favourite's lower rate, back 1/0.50 + 1 = 3.0 from its higher one, while CHE keeps 0.25
        // and 0.50.
        assertEquals("5.0", favouriteB.getT1Lay());
        assertEquals("3.0", favouriteB.getT1Back());
        assertEquals("0.25", favouriteB.getT2Back());
        assertEquals("0.50", favouriteB.getT2Lay());

        AllCricketMatch favouriteA = shown(home, "22");
        // Mirrored for a team A favourite: IND keeps the server rates and AUS gets 5.0 and 3.0.
        assertEquals("0.25", favouriteA.getT1Back());
        assertEquals("0.50", favouriteA.getT1Lay());
        assertEquals("5.0", favouriteA.getT2Lay());
        assertEquals("3.0", favouriteA.getT2Back());

        // A Test match takes the three rate pairs as they come, and the card shows the favourite's pair
        AllCricketMatch test = shown(home, "23");
        assertEquals("0.25 0.50 2.40 2.60 3.10 3.40", test.getT1Back() + " " + test.getT1Lay() + " " + test.getT2Back()
                + " " + test.getT2Lay() + " " + test.getT3Back() + " " + test.getT3Lay());
        String cards = text(home.matchRecycler);
        // NZ shows 40 and 60 from its pair 2.40 and 2.60, while CHE and IND show 25 and 50 from
        // 0.25 and 0.50.
        assertTrue(cards, cards.contains("|NZ|40|60|") && cards.contains("|CHE|25|50|") && cards.contains("|IND|25|50|"));
    }

    @Test
    public void aCardShowsTheWicketsOfASideThatStartsBattingAndWithNoLiveMatchTheEmptyStateShowsUntilOneIsLiveAgain() throws Exception {
        // Team B's score is empty, so its side reads "Yet to bat", and with one live match the
        // empty-state text stays hidden.
        serve(match(31, 1, "T20", "MUM", "CHE", "MUM", "0.62", "0.65"), detail(31, "182-6", "20.0", "", ""));
        MainNewActivity activity = openOnline();
        LiveMatchFragment home = activity.homeFragment;
        waitFor(() -> text(home.matchRecycler).contains("|Yet to bat|"));
        assertFalse(home.noMatchText.isShown());

        // Team B starts batting: the card that hid its wickets and overs shows them again
        serve(match(31, 1, "T20", "MUM", "CHE", "MUM", "0.62", "0.65"), detail(31, "182-6", "20.0", "98-3", "11.2"));
        waitFor(() -> text(home.matchRecycler).contains("|98|"));
        String card = text(home.matchRecycler);
        // The fields follow one another: runs 98, wickets "/3", then overs out of 20.
        assertTrue(card, card.contains("|98|/3|(11.2/20)|"));

        // The favourite is neither side: the card clears the rates it showed
        serve(match(31, 1, "T20", "MUM", "CHE", "Both", "0.62", "0.65"), detail(31, "182-6", "20.0", "110-4", "12.5"));
        waitFor(() -> text(home.matchRecycler).contains("|110|"));
        card = text(home.matchRecycler);
        assertTrue(card, card.contains("|Both|") && !card.contains("|62|65|"));

        // The match is no longer live (a new score comes with it): its card keeps none of the score it showed
        String stumps = match(31, 1, "T20", "MUM", "CHE", "MUM", "0.62", "0.65").replace("Live", "Stumps");
        serve(stumps, detail(31, "182-6", "20.0", "110-4", "12.5"));
        // Gives refreshes about 1 s of looper time on the Stumps reply while the score is still
        // 110-4, before it moves to 121-5, so neither the old nor the new score may show.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        serve(stumps, detail(31, "182-6", "20.0", "121-5", "14.0"));
        waitFor(() -> "Stumps".equals(home.matchList.get(0).getmSts()));
        // A short real sleep and 100 ms of looper time let the card redraw after the status change
        // before it is read.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        card = text(home.matchRecycler);
        assertFalse(card, card.contains("|110|") || card.contains("|121|"));

        // No match is live any more: the empty state shows, and no dialog is left open
        serve("", "");
        // The dialog is opened by hand so the wait checks that the empty reply also closes it.
        activity.displayProgressDialog();
        waitFor(() -> home.noMatchText.isShown() && !activity.progressDialog.isShowing());

        // The match, still on the list, is live again: the empty state goes
        serve(match(31, 1, "T20", "MUM", "CHE", "MUM", "0.62", "0.65"), detail(31, "182-6", "20.0", "98-3", "11.2"));
        // Serving the match as live again must hide the empty state once a refresh picks it up.
        waitFor(() -> !home.noMatchText.isShown());
    }
}
