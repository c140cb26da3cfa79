/*
 * Runs LiveMatchDetail under Robolectric against a local CricketApiServer. Before each test the
 * server starts on the sample store and ApiClient.baseUrl is pointed at its port. After each test,
 * every activity opened through open is paused, stopped and destroyed before the server stops.
 * Each test taps one tab with tab, which polls until the page's visible text holds an expected
 * fragment, then asserts on that flattened text, where text views are joined by " | ". The later
 * tests write a small JSON store into a temporary folder and restart the server on it to pin down
 * rules for format and innings.
 */
package app.livematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import adapter.TabPagerAdapter;
import app.api.ApiClient;
import app.util.AppPreferences;
import stubs.api.CricketApiServer;

/**
 * LiveMatchDetail opened as MatchClickListener opens it, on the sample store's live match 1001
 * (MUM v CHE, CHE chasing 183 at 98/3 in 11.2 overs), one test a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchDetailTest {

    @Before
    public void startApi() throws Exception {
        // The store path is relative, so it resolves against the test process's working directory.
        serve(new File("stubs/api-store"));
    }

    private static final List<ActivityController<LiveMatchDetail>> opened = new ArrayList<>();

    @After
    public void stopApi() {
        // Walking each controller through pause, stop and destroy runs the activity's teardown
        // callbacks while the server is still up.
        for (ActivityController<LiveMatchDetail> controller : opened) controller.pause().stop().destroy();
        opened.clear();
        CricketApiServer.stop();
    }

    static void serve(File store) throws Exception {
        // Port 0 leaves the choice to the system, and start returns the port actually bound.
        // ApiClient.baseUrl is a static field, so every later read of it sees this server.
        ApiClient.baseUrl = "http://127.0.0.1:" + CricketApiServer.start(0, store) + "/";
    }

    /** The extras MatchClickListener puts. */
    static LiveMatchDetail open(String matchId, boolean isTest, long seriesId) {
        // These extras are the same for every match id; only match_id, is_test and series_id vary
        // between calls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMatchDetail.class)
                .putExtra("teams", "MUM Vs CHE").putExtra("toss", "").putExtra("is_test", isTest)
                .putExtra("isFromAPI", true).putExtra("match_id", matchId).putExtra("series_id", seriesId);
        // setup() takes the activity through create, start and resume. The controller is kept so
        // @After can tear the activity down.
        opened.add(Robolectric.buildActivity(LiveMatchDetail.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** Taps the tab, then runs the main looper (and the pager's scroll frames) until the page shows the text. */
    static String tab(LiveMatchDetail activity, int position, String expected) throws InterruptedException {
        // Clicking the tab's own view selects it the way a user tap does.
        activity.tabLayout.getTabAt(position).view.performClick();
        // The page is looked up once, so each polling round reads later changes to that same view
        // tree.
        View page = page(activity, position);
        String text = "";
        // There are at most 150 rounds, and their sleeps alone total 3 s. The loop stops once the
        // expected text appears; otherwise it returns the last text read, so the caller's
        // assertion message shows it. An empty expected string is already contained in the initial
        // "", so the loop never runs and "" is returned at once.
        for (int i = 0; i < 150 && !text.contains(expected); i++) {
            // A real sleep gives work on other threads, such as the local server, time to progress
            // between looper idles.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // computeScroll steps the pager's pending scroll by hand so the selected page settles.
            activity.viewPager.computeScroll();
            text = text(page);
        }
        System.out.println("[" + activity.tabTitles[position] + "] " + text);
        return text;
    }

    static View page(LiveMatchDetail activity, int position) {
        // getView returns null for a fragment whose view has not been created yet.
        return ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(position).getView();
    }

    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are invisible or gone are skipped together with their whole subtree, so the
        // text holds only what is shown.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views add nothing, so separators are never doubled. Each non-empty view is
        // followed by " | ", which is why many expected strings end with a separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        // The walk is depth-first with children in index order, so the flattened text follows the
        // layout's child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void matchInfo() throws Exception {
        // The wait uses the referee's name, the last label the checks expect, so the whole info
        // block has rendered before the assertions.
        String text = tab(open("1001", false, 1), 0, "J. Srinath");
        assertTrue(text, text.contains("Champions T20 League | Match | 14th Match"));
        assertTrue(text, text.contains("Wankhede Stadium, Mumbai | Toss | Mumbai Mariners won the toss and chose to bat"));
        assertTrue(text, text.contains("Umpires | R. Pandit, S. Menon | 3rd Umpire | A. Nand | Referee | J. Srinath"));
    }

    @Test
    public void squadsOfBothTeams() throws Exception {
        LiveMatchDetail activity = open("1001", false, 1);
        // The first team's squad shows first. Clicking team2 changes the same page, so the second
        // tab call polls it for a name from the other side.
        String text = tab(activity, 1, "Bench");
        assertTrue(text, text.startsWith("MUM | CHE |") && text.contains("Playing XI | A. Desai") && text.contains("Bench | K. Rao"));
        page(activity, 1).findViewById(R.id.team2).performClick();
        assertTrue(tab(activity, 1, "R. Iyer").contains("Playing XI | R. Iyer | Batsman"));
    }

    @Test
    public void liveLineShowsTheScoreAndSpeaksTheEvent() throws Exception {
        // Both AppPreferences flags are set true before open, so they are already stored when the
        // activity and its fragments start.
        AppPreferences.seton(RuntimeEnvironment.getApplication(), true);
        AppPreferences.settts(RuntimeEnvironment.getApplication(), true);
        LiveMatchDetail activity = open("1001", false, 1);
        String text = tab(activity, 2, "P. Venkat");
        // CRR is 98 runs over 11.2 overs, that is 98 / 11.333 = 8.647, shown as 8.65. RRR is 85
        // runs needed from 52 balls, that is 85 / (52 / 6) = 9.807, shown as 9.81.
        assertTrue(text, text.startsWith("MUM | 182 | /6 | ( | 20.0 | ) | P1-6 | CHE | 98 | /3 | ( | 11.2 | ) | CRR  | 8.65 |   RRR  | 9.81 |"));
        // The target is 183, so 183 - 98 = 85 runs are needed. 11.2 overs is 68 balls, so 120 - 68
        // = 52 balls remain.
        assertTrue(text, text.contains("Target: 183 | 85 |  runs needed from  | 52 |  balls"));
        assertTrue(text, text.contains("R. Iyer | 41 | 29 | 4 | 2 | 141.38 | S. Raman | 18 | 13"));
        assertTrue(text, text.contains("K. Rao | 2.2 | 0 | 18 | 1 | 7.71 | Partnership:  | 34(25) | Last Wkt:  | M. Krishnan 22(17)"));
        assertTrue(text, text.contains("1 | 4 | 0 | W | 2 | 6 | 1 | 1 | 0 | 4 | MUM | 62 | 65"));
        LiveScoreFragment liveLine = (LiveScoreFragment) ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(2);
        // Shadowing the fragment's own tts instance reads what it spoke, with no real speech
        // engine involved.
        assertEquals("4", shadowOf(liveLine.tts).getLastSpokenText());
        // The volume keys still reach the system.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void commentary() throws Exception {
        String text = tab(open("1001", false, 1), 3, "Defended");
        assertTrue(text, text.contains("End of over 11 || ----- | Over 11(5-0) | CHE: 92/3"));
        assertTrue(text, text.contains("10.2 | 4 | J. Bhatt to P. Venkat | Driven through the covers for four."));
    }

    @Test
    public void fancy() throws Exception {
        String text = tab(open("1001", false, 1), 4, "R. Iyer runs");
        assertTrue(text, text.contains("15 over runs CHE | 124 | 100 | 126 | 100 | 20 over runs CHE | 168 | 100 | 170 | 100"));
    }

    @Test
    public void scorecard() throws Exception {
        String text = tab(open("1001", false, 1), 5, "Chennai Chargers");
        // The scorecard heading reads wickets-runs, 6-182, the reverse of the live line's 182 /6.
        assertTrue(text, text.startsWith("Mumbai Mariners | 6-182 | (20.0) |"));
        assertTrue(text, text.contains("A. Desai | 64 | 41 | 6 | 3 | 156.10 | c Iyer b Patel"));
        assertTrue(text, text.contains("Extras  | (b 1, lb 2, w 5, nb 1) | 9 | Total  | 182 | Over- 20.0"));
        assertTrue(text, text.contains("Fall of wickets | V. Kulkarni | 22/1 | 3.2"));
    }

    @Test
    public void session() throws Exception {
        LiveMatchDetail activity = open("1001", false, 1);
        // The result is not taken from this poll, which only gives the page time to load. Session
        // content lives in a WebView, which collect does not read, so the check inspects the HTML
        // loaded into it.
        tab(activity, 6, "never");
        WebView web = page(activity, 6).findViewById(R.id.des_webview);
        assertTrue(web.isShown());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("6 over CHE 52-54<br/>10 over CHE 88-90"));
    }

    @Test
    public void oddsHistory() throws Exception {
        String text = tab(open("1001", false, 1), 7, "Over - (1)");
        assertTrue(text, text.startsWith("1st Inn | 2nd Inn | Over - (14) | Over - (13) |"));
    }

    @Test
    public void pointsTable() throws Exception {
        String text = tab(open("1001", false, 1), 8, "Delhi Dynamos");
        assertTrue(text, text.contains("Group A | Kolkata Knights | 6 | 5 | 1 | 0 | 10 | +1.204 | Mumbai Mariners | 6 | 4 | 2"));
    }

    @Test
    public void matchTheStoreDoesNotKnowShowsEachTabEmpty() throws Exception {
        // The id 9999 appears in no store file, and series id 0 goes with it, so every tab falls
        // to its empty state.
        LiveMatchDetail activity = open("9999", false, 0);
        String[] empty = {"Series | - | Match | - |", "No squad available", "Waiting for the live score", "No commentary available", "No fancy available",
                "No scorecard available", "", "No odds history", "No points table"};
        for (int position = 0; position < 9; position++) {
            String text = tab(activity, position, empty[position]);
            assertTrue(position + ": " + text, text.contains(empty[position]));
        }
        // Missing data on every tab must not close the screen.
        assertFalse(activity.isFinishing());
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A store of three live matches: 2001 a T20 first innings with a wide among its last balls, 2002 a Test, 2003 a T20 chase with empty session values. Numbers are JSON numbers. */
    void serveRulesStore() throws Exception {
        // TemporaryFolder deletes this folder after the test, so each test that calls this gets a
        // fresh store.
        File store = folder.newFolder("store");
        String teams = "\"team_a_id\": 21, \"team_a\": \"Alpha Aces\", \"team_a_short\": \"AAA\", \"team_a_img\": \"\","
                + " \"team_b_id\": 22, \"team_b\": \"Beta Bulls\", \"team_b_short\": \"BBB\", \"team_b_img\": \"\", \"status\": \"live\", \"series_id\": 5";
        Files.writeString(new File(store, "matches.json").toPath(), "{"
                + "\"2001\": {" + teams + ", \"match_type\": \"T20\", \"fav_team\": \"BBB\", \"min_rate\": 1.45, \"max_rate\": 1.5},"
                + "\"2002\": {" + teams + ", \"match_type\": \"Test\", \"fav_team\": \"the draw\", \"min_rate\": 1.1, \"max_rate\": 1.12,"
                + " \"min_rate_1\": 2.1, \"max_rate_1\": 2.2, \"min_rate_2\": 1.2, \"max_rate_2\": 1.25},"
                + "\"2003\": {" + teams + ", \"match_type\": \"T20\", \"fav_team\": \"AAA\", \"min_rate\": 0.3, \"max_rate\": 0.32}}");
        // Fields shared by all three details records; balling_team 22 is the side listed as
        // team_b.
        String common = "\"toss\": \"AAA chose to bat\", \"match_over\": 20, \"next_batsman\": \"-\", \"balling_team\": 22";
        Files.writeString(new File(store, "details.json").toPath(), "{"
                + "\"2001\": {" + common + ", \"powerplay\": 1, \"current_inning\": 1, \"batting_team\": 21, \"curr_rate\": \"Infinity\", \"first_circle\": \"1\", \"last36ball\": [\"WD+1\", \"1\"],"
                + " \"team_a_scores\": \"45-1\", \"team_a_over\": \"5.2\", \"team_b_scores\": \"\", \"team_b_over\": \"\"},"
                + "\"2002\": {" + common + ", \"current_inning\": 3, \"batting_team\": 21, \"curr_rate\": \"3.71\", \"target\": \"\","
                + " \"team_a_scores\": \"320 & 150-4\", \"team_a_over\": \"90.0 & 40.2\", \"team_b_scores\": \"280\", \"team_b_over\": \"85.1\"},"
                + "\"2003\": {" + common + ", \"current_inning\": 2, \"batting_team\": 22, \"curr_rate\": \"7.50\", \"rr_rate\": \"Infinity\","
                + " \"target\": 150, \"run_need\": \"0\", \"ball_rem\": \"0\", \"team_a_scores\": \"149-7\", \"team_a_over\": \"20.0\","
                + " \"team_b_scores\": \"150-3\", \"team_b_over\": \"19.4\", \"s_ovr\": \"\", \"lambi_ovr\": \"\", \"partnership\": {\"run\": \"\", \"ball\": \"\"}}}");
        // Each row is {inning, overs, runs, time}. Rows 2 and 3 share over 1.2 and 8 runs but
        // differ in time, and only the last row belongs to innings 2.
        String[][] odds = {{"1", "0", "0", "19:30"}, {"1", "-", "3", "19:31"}, {"1", "1.2", "8", "19:35"}, {"1", "1.2", "8", "19:36"},
                {"1", "3.1", "20", "19:45"}, {"2", "2.0", "12", "21:10"}};
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < odds.length; i++) {
            // Score is always the runs followed by "-0", and the rate and s_ values are the same
            // on every row, so only over, runs and time tell rows apart.
            rows.append(i == 0 ? "" : ",").append("{\"match_odd_id\": ").append(i).append(", \"inning\": ").append(odds[i][0])
                    .append(", \"team\": \"AAA\", \"score\": \"").append(odds[i][2]).append("-0\", \"overs\": \"").append(odds[i][1])
                    .append("\", \"runs\": \"").append(odds[i][2]).append("\", \"min_rate\": \"0.55\", \"max_rate\": \"0.58\", \"s_min\": \"52\",")
                    .append(" \"s_max\": \"54\", \"date_time\": \"\", \"time\": \"").append(odds[i][3]).append("\"}");
        }
        // Only match 2001 gets odds-history and scorecard records in this store.
        Files.writeString(new File(store, "odds_history.json").toPath(), "{\"2001\": [" + rows + "]}");
        Files.writeString(new File(store, "scorecard.json").toPath(), "{\"2001\": {\"scorecard\": {\"1\": {\"team\": {\"name\": \"Alpha Aces\","
                + " \"flag\": \"\", \"score\": 45, \"wicket\": 1, \"over\": \"5.2\", \"extras\": \"0\"}, \"batsman\": [], \"bolwer\": [], \"fallwicket\": []}}}}");
        // Stopping the server that @Before started leaves only the new one, which serve also sets
        // as ApiClient's target.
        CricketApiServer.stop();
        serve(store);
    }

    @Test
    public void liveLineReadsTheScoreAndRatesByFormatAndInnings() throws Exception {
        serveRulesStore();
        // First innings: only the batting side's "runs-wkts" is split; the other side is yet to bat. The batting
        // side (batting_team 21 arrives as 21.0) gets the powerplay badge and white text; an infinite rate shows 0.00.
        LiveMatchDetail activity = open("2001", false, 5);
        String text = tab(activity, 2, "BBB");
        // The first side is 45/1 after 5.2 overs. curr_rate arrives as "Infinity", and the screen
        // shows it as 0.00.
        assertTrue(text, text.startsWith("AAA | 45 | /1 | ( | 5.2 | ) | P1 | BBB | Yet to Bat | CRR  | 0.00 | "));
        assertEquals(activity.getColor(R.color.white), ((TextView) page(activity, 2).findViewById(R.id.team)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.info), ((TextView) page(activity, 2).findViewById(R.id.team1)).getCurrentTextColor());
        // The favourite's odds show the digits after the point, a single digit padded: 1.45 / 1.5 read 45 / 50.
        assertTrue(text, text.contains("BBB | 45 | 50 |"));
        // The last balls: a wide with a run keeps its run.
        assertTrue(text, text.contains("0.00 | 1 | WD+1 | 1 | BBB"));
        // Tests: the score strings as sent, no wickets split, no required rate; "the draw" takes the third pair.
        text = tab(open("2002", true, 5), 2, "the draw");
        assertTrue(text, text.startsWith("AAA | 320 & 150-4 | ( | 90.0 & 40.2 | ) | BBB | 280 | ( | 85.1 | ) | CRR  | 3.71 | "));
        assertTrue(text, text.contains("the draw | 20 | 25 |"));
        // A chase: the target, and an infinite required rate reads 0.00; nothing left to need hides the runs/balls line.
        // Its empty session, lambi and partnership values are skipped.
        text = tab(open("2003", false, 5), 2, "Target");
        assertTrue(text, text.startsWith("AAA | 149 | /7 | ( | 20.0 | ) | BBB | 150 | /3 | ( | 19.4 | ) | CRR  | 7.50 |   RRR  | 0.00 | Target: 150 |"));
        assertFalse(text, text.contains("runs needed"));
    }

    @Test
    public void oddsHistoryBucketsEntriesByOverNewestFirst() throws Exception {
        serveRulesStore();
        LiveMatchDetail activity = open("2001", false, 5);
        // Overs "0" and "-" are skipped, the repeat of 1.2/8 is dropped, and over n.x falls in bucket n+1.
        String text = tab(activity, 7, "Over - (1)");
        // The highest over, 3.1, falls in bucket 4, so buckets 4 down to 1 are listed even though
        // only buckets 2 and 4 hold rows.
        assertTrue(text, text.contains("1st Inn | 2nd Inn | Over - (4) | Over - (3) | Over - (2) | Over - (1) |"));
        androidx.recyclerview.widget.RecyclerView list = page(activity, 7).findViewById(R.id.lstodds);
        // Newest first, child 2 is bucket (2). Expanding it shows the surviving 1.2 snapshot,
        // which is the later one, at 19:36.
        list.getChildAt(2).findViewById(R.id.rel).performClick();
        text = tab(activity, 7, "19:");
        assertTrue(text, text.contains("Over - (2) | 1.2 | 8-0 | AAA | 8 | 0.55 | 0.58 | 52 | 54 | 19:36 | Over - (1)"));
        // Child 0 is bucket (4), which holds the single 3.1 row at 19:45.
        list.getChildAt(0).findViewById(R.id.rel).performClick();
        assertTrue(tab(activity, 7, "19:45").contains("Over - (4) | 3.1 | 20-0 |"));
        // team2 switches to innings 2. Its only row, over 2.0, is its own ceiling and lands in
        // bucket 2, with bucket 1 still listed below it.
        page(activity, 7).findViewById(R.id.team2).performClick();
        text = tab(activity, 7, "2nd Inn | Over - (2)");
        assertTrue(text, text.contains("2nd Inn | Over - (2) | Over - (1) |"));
    }

    @Test
    public void scorecardSplitsExtrasWithOrWithoutABreakdown() throws Exception {
        serveRulesStore();
        // "9 (b 1, lb 2, w 5, nb 1)" splits at the first space (see scorecard()); a bare "0" is the total alone.
        String text = tab(open("2001", false, 5), 5, "Alpha Aces");
        // As on the live match, the card heading puts wickets first: 1-45.
        assertTrue(text, text.startsWith("Alpha Aces | 1-45 | (5.2) |") && text.contains("Extras  | 0 | Total  | 45 | Over- 5.2"));
    }
}
