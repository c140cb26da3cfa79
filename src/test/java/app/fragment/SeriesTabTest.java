/*
 * Robolectric tests of the series tab in MainNewActivity, run against a local CricketApiServer
 * that serves JSON files written into a temporary folder. openSeriesTab writes the series, matches
 * and man_of_the_match files, points ApiClient.baseUrl at the server, opens the tab and waits for
 * the pager to get an adapter. The tests then use page, child and tapRow to reach a series page,
 * its upcoming or finished list, and a row. They check paging, the detail intents, the countdown
 * and the man-of-the-match filter. stopServer stops the server after each test.
 */
package app.fragment;

import static app.fragment.HomeTabTest.online;
import static app.fragment.HomeTabTest.text;
import static app.fragment.HomeTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.api.ApiClient;
import app.series.RecentMatchesFragment;
import app.series.SeriesTabFragment;
import app.series.UpcomingMatchesFragment;
import stubs.api.CricketApiServer;

/** The Series tab (SeriesFragment, app/series) on the cricket-API stand-in, as MainNewActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTabTest {

    /**
     * Each test gets its own directory, so the store files one test writes are not seen by the
     * next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds one "id": {...} member of the matches object, with no braces around it; callers join
     * members with commas and write adds the outer braces. match_date is left empty, so date_wise
     * plus match_time carry the start.
     */
    static String upcoming(int id, int series, String date, String fav, String min, String max) {
        return "\"" + id + "\": {\"status\": \"upcoming\", \"series_id\": " + series + ", \"series\": \"S" + series
                + "\", \"match_date\": \"\", \"date_wise\": \"" + date + "\", \"match_time\": \"07:30 PM\", \"matchs\": \"Match "
                + id + "\", \"venue\": \"Ground " + id + "\", \"match_type\": \"T20\", \"fav_team\": \"" + fav
                + "\", \"team_a_id\": 1, \"team_a\": \"Mumbai\", \"team_a_short\": \"MUM\", \"team_a_img\": \"\","
                + " \"team_b_id\": 2, \"team_b\": \"Chennai\", \"team_b_short\": \"CHE\", \"team_b_img\": \"\","
                + " \"min_rate\": \"" + min + "\", \"max_rate\": \"" + max + "\"}";
    }

    /**
     * The day in date_wise is "0" followed by id % 9 + 1, so it is a digit from 1 to 9. For
     * example, 301 gives "05 Dec 2026" and 302 gives "06 Dec 2026". The result text "<a> won by 30
     * runs" is what the tests search for.
     */
    static String recent(int id, int series, String a, String b) {
        return "\"" + id + "\": {\"status\": \"recent\", \"series_id\": " + series + ", \"series\": \"S" + series
                + "\", \"date_wise\": \"0" + (id % 9 + 1) + " Dec 2026, Tuesday\", \"match_date\": \"\", \"match_time\": \"07:30 PM\","
                + " \"matchs\": \"Match " + id + "\", \"venue\": \"Ground\", \"match_type\": \"T20\", \"team_a_id\": 1, \"team_a\": \""
                + a + " Club\", \"team_a_short\": \"" + a + "\", \"team_a_img\": \"\", \"team_b_id\": 2, \"team_b\": \"" + b
                + " Club\", \"team_b_short\": \"" + b + "\", \"team_b_img\": \"\", \"team_a_scores\": \"180-4\", \"team_a_over\": \"20.0\","
                + " \"team_b_scores\": \"150-9\", \"team_b_over\": \"20.0\", \"result\": \"" + a + " won by 30 runs\"}";
    }

    /**
     * One man_of_the_match record, keyed by the same id as the finished match it belongs to.
     */
    static String mom(int id) {
        return "\"" + id + "\": {\"player\": {\"name\": \"Player " + id + "\", \"image\": \"\", \"play_role\": \"Batsman\"}}";
    }

    /** Series 7 with twelve upcoming matches (two pages) and series 8 with one, after the extra ones; each has a finished match. */
    MainNewActivity openSeriesTab(String extraMatches) throws Exception {
        File store = folder.newFolder("store");
        // extraMatches goes first, so a non-empty value must end with a comma; the second test
        // passes one.
        StringBuilder matches = new StringBuilder(extraMatches);
        // Ids 101 to 112 are dated 11 to 22 Apr 2030. For example, i = 1 gives match 101 on "11
        // Apr 2030, Friday".
        for (int i = 1; i <= 12; i++) matches.append(upcoming(100 + i, 7, (10 + i) + " Apr 2030, Friday", "MUM", "0.62", "0.65")).append(',');
        matches.append(upcoming(201, 8, "20 May 2030, Monday", "CHE", "0.40", "0.45")).append(',');
        // The last member has no trailing comma, which keeps the JSON object valid.
        matches.append(recent(301, 7, "RCB", "KKR")).append(',').append(recent(302, 8, "ENG", "NZ"));
        String dates = ", \"series_date\": \"Apr - May\", \"total_matches\": 14, \"start_date\": \"2030-04-01\", \"end_date\": \"2030-05-30\", \"image\": \"\"}";
        write(store, "series", "\"7\": {\"series\": \"Series Seven\"" + dates + ", \"8\": {\"series\": \"Series Eight\"" + dates);
        write(store, "matches", matches.toString());
        // Only 301 and 302 get a man of the match, so any other finished match added through
        // extraMatches has none.
        write(store, "man_of_the_match", mom(301) + "," + mom(302));
        // The value start returns is used as the port in the base URL; passing 0 to start lets the
        // server's port vary from run to run.
        ApiClient.baseUrl = "http://127.0.0.1:" + CricketApiServer.start(0, store) + "/";

        MainNewActivity activity = MainTabsTest.openMain();
        activity.seriesLayout.performClick();
        // Runs the work the click queued on the main looper before the test goes online.
        ShadowLooper.idleMainLooper();
        online();
        // The test treats a pager adapter as the sign that the series list has loaded.
        waitFor(() -> activity.seriesFragment.viewPager.getAdapter() != null);
        return activity;
    }

    /**
     * Wraps the joined records in braces and writes them to <name>.json in UTF-8.
     */
    static void write(File store, String name, String records) throws Exception {
        Files.write(new File(store, name + ".json").toPath(), ("{" + records + "}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        // Stopped after each test so the next openSeriesTab starts its own server on its own
        // store.
        CricketApiServer.stop();
    }

    /**
     * Only looks at pages the pager has already created as child fragments; any other page fails
     * the test here.
     */
    static SeriesTabFragment page(MainNewActivity activity, int seriesId) {
        for (Fragment f : activity.seriesFragment.childManager.getFragments()) {
            if (f instanceof SeriesTabFragment && ((SeriesTabFragment) f).seriesId == seriesId) return (SeriesTabFragment) f;
        }
        throw new AssertionError("no page for series " + seriesId);
    }

    /**
     * Waits until the first child fragment has the wanted type, because the radio buttons replace
     * that child and the swap is not immediate.
     */
    static <T extends Fragment> T child(SeriesTabFragment page, Class<T> type) throws InterruptedException {
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty()
                && type.isInstance(page.getChildFragmentManager().getFragments().get(0)));
        return type.cast(page.getChildFragmentManager().getFragments().get(0));
    }

    /** Taps the row of a list that shows the given text. */
    static void tapRow(RecyclerView list, String part) {
        // Only looks at rows that are laid out as children, not at adapter items scrolled out of
        // view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row).contains(part)) {
                View slide = row.findViewById(R.id.slide);
                (slide != null ? slide : row).performClick();
                return;
            }
        }
        throw new AssertionError(part + " not in " + text(list));
    }

    @Test
    public void theTabListsBothSeriesAndEachShowsItsOwnMatches() throws Exception {
        MainNewActivity activity = openSeriesTab("");
        assertEquals(2, activity.seriesFragment.viewPager.getAdapter().getCount());
        String tabs = text(activity.seriesFragment.tabStrip);
        // The "|" after each name comes from how text() joins view texts, so each check matches
        // the whole tab title.
        assertTrue(tabs, tabs.contains("Series Seven|") && tabs.contains("Series Eight|"));

        // Series 8's page: its one upcoming match, a tap opens its detail screen
        SeriesTabFragment eight = page(activity, 8);
        UpcomingMatchesFragment upcoming8 = child(eight, UpcomingMatchesFragment.class);
        // Waiting for the progress dialog to close as well keeps a late reload from changing the
        // rows before they are read.
        waitFor(() -> upcoming8.recyclerView.getChildCount() == 1 && !activity.progressDialog.isShowing());
        System.out.println("Series Eight, upcoming: " + text(eight.requireView()));
        assertTrue(text(upcoming8.recyclerView).contains("Match 201"));
        tapRow(upcoming8.recyclerView, "Match 201");
        ShadowLooper.idleMainLooper();
        // The tap should have started UpcomingMatchDetail, with the match id passed as a long
        // extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpcomingMatchDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(201L, started.getLongExtra("match_id", 0));

        // Its finished match, with the man of the match; a tap opens RecentMatchDetail
        eight.finishedRadio.performClick();
        RecentMatchesFragment finished8 = child(eight, RecentMatchesFragment.class);
        waitFor(() -> finished8.recyclerView.getChildCount() == 1 && !activity.progressDialog.isShowing());
        System.out.println("Series Eight, finished: " + text(eight.requireView()));
        assertTrue(text(finished8.recyclerView).contains("ENG won by 30 runs"));
        tapRow(finished8.recyclerView, "ENG");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecentMatchDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(302L, started.getLongExtra("match_id", 0));

        // Series 7's page shows its own first page of ten upcoming matches, not series 8's
        UpcomingMatchesFragment upcoming7 = child(page(activity, 7), UpcomingMatchesFragment.class);
        // Series 7 has twelve upcoming matches, but only the first page of ten is shown.
        waitFor(() -> upcoming7.recyclerView.getChildCount() == 10);
        assertFalse(text(upcoming7.recyclerView).contains("Match 201"));
    }

    @Test
    public void upcomingMatchesComeTenAtATimeOnScrollingAndAFinishedOneWithNoManOfTheMatchIsLeftOut() throws Exception {
        // The time zone is India's, so this match starts two hours from now in the time the list
        // reads.
        ZonedDateTime soon = ZonedDateTime.now(ZoneId.of("Asia/Kolkata")).plusHours(2);
        // Adds three matches to series 7: 403 dated in 2020, finished match 303 (which has no man
        // of the match), and 404 dated today. 404 gets this date and the time two hours ahead,
        // replacing "07:30 PM".
        MainNewActivity activity = openSeriesTab(upcoming(403, 7, "30 Apr 2020, Thursday", "MUM", "0.62", "0.65")
                + "," + recent(303, 7, "SA", "WI") + "," + upcoming(404, 7, soon.format(DateTimeFormatter.ofPattern(
                "dd MMM yyyy, EEEE", Locale.ENGLISH)), "MUM", "0.62", "0.65").replace("07:30 PM",
                soon.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH))) + ",");
        UpcomingMatchesFragment upcoming7 = child(page(activity, 7), UpcomingMatchesFragment.class);
        waitFor(() -> upcoming7.recyclerView.getChildCount() == 10 && !activity.progressDialog.isShowing());
        // The past match is filtered out
        assertEquals(13, upcoming7.tempUpcomingList.size());
        assertFalse(text(upcoming7.recyclerView).contains("Match 111"));
        // The match that starts within the day counts down
        TextView countdown = null;
        for (int i = 0; i < upcoming7.recyclerView.getChildCount(); i++) {
            View row = upcoming7.recyclerView.getChildAt(i);
            // R.id.timmer is the row's countdown view. A row is only found here if match 404 is
            // among the ten laid out.
            if (text(row).contains("Match 404|")) countdown = row.findViewById(R.id.timmer);
        }
        assertTrue(countdown.isShown());

        // Scrolled to the bottom: the next page joins the list and no dialog is left open
        upcoming7.scrollView.scrollTo(0, 100000);
        // Thirteen rows means the remaining three joined the first ten.
        waitFor(() -> upcoming7.recyclerView.getChildCount() == 13);
        String shown = text(upcoming7.recyclerView);
        assertTrue(shown, shown.contains("Match 111|") && shown.contains("Match 112|") && !shown.contains("Match 403|"));
        assertFalse(activity.progressDialog.isShowing());
        // The row the list let go of counts down no more
        String left = countdown.getText().toString();
        // Three seconds of main-looper time would move a running countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, countdown.getText().toString());

        // A finished match the store has no man of the match for is left out, and the dialog closes
        SeriesTabFragment seven = page(activity, 7);
        seven.finishedRadio.performClick();
        RecentMatchesFragment finished7 = child(seven, RecentMatchesFragment.class);
        // Series 7 has finished matches 301 and 303. Only 301 has a man of the match, so one row
        // is expected.
        waitFor(() -> finished7.recyclerView.getChildCount() == 1 && !activity.progressDialog.isShowing());
        shown = text(finished7.recyclerView);
        assertTrue(shown, !shown.contains("SA won by 30 runs") && shown.contains("|Player 301|") && !shown.contains("Match 111"));
        assertFalse(activity.progressDialog.isShowing());

        // A reconnect loads the series again without repeating them
        online();
        waitFor(() -> !activity.progressDialog.isShowing());
        // Two entries means the reload replaced the list instead of adding to it, which would give
        // four.
        assertEquals(2, activity.seriesFragment.seriesList.size());
    }
}
