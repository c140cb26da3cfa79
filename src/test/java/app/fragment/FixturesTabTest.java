/*
 * Drives the Fixtures tab of MainNewActivity under Robolectric against a local server started by
 * CricketApiServer, which serves the JSON files that serve() writes into a temporary folder. Each
 * test builds the match store with match(), points ApiClient.baseUrl at the server and opens the
 * tab through openFixtures(). For the recent list, it also switches tabs with openRecent(). pick()
 * taps a format radio button and reads team A's short names from the shown adapter, while frame()
 * and emptyText() read the view of the list fragment placed in the host's frame. stopServer() runs
 * after every test and restores the server and the token, which the failure test changes.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import adapter.RecentAdapter;
import adapter.UpcomingMatchAdapter;
import app.api.ApiClient;
import app.fixtures.RecentFixturesFragment;
import app.fixtures.UpcomingFixturesFragment;
import stubs.api.CricketApiServer;

/** The Fixtures tab (FixturesFragment) on the cricket-API stand-in, as MainNewActivity opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class FixturesTabTest {

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards, so the match files of one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the test instance is built, before any test blanks ApiClient.token, so the
     * failure test and stopServer() can put the working value back.
     */
    final String token = ApiClient.token;

    /** A match of the store; its team A's short name is its label, the one the lists are read by. */
    static String match(int id, String status, String label, String type, String date, String time) {
        // The ISO date is shown as day, English month, year and English weekday whatever the
        // default locale: 2030-05-12 becomes "12 May 2030, Sunday".
        String dateWise = LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd MMM yyyy, EEEE", Locale.ENGLISH));
        // Returns one member of a JSON object, not a whole object, so callers join several with
        // commas and serve() wraps them in braces; only id, status, label, type, date and time
        // vary, while scores, rates and team B are the same for every match.
        return "\"" + id + "\": {\"status\": \"" + status + "\", \"series_id\": 1, \"series\": \"Cup\", \"match_date\": \"\","
                + " \"date_wise\": \"" + dateWise + "\", \"match_time\": \"" + time + "\", \"matchs\": \"Match " + id
                + "\", \"venue\": \"Ground\", \"match_type\": \"" + type + "\", \"fav_team\": \"\", \"min_rate\": \"0.50\","
                + " \"max_rate\": \"0.55\", \"min_rate_1\": \"2.40\", \"max_rate_1\": \"2.60\", \"min_rate_2\": \"3.10\","
                + " \"max_rate_2\": \"3.40\", \"team_a_id\": 1, \"team_a\": \"" + label + " Club\", \"team_a_short\": \""
                + label + "\", \"team_a_img\": \"\", \"team_b_id\": 2, \"team_b\": \"Rivals\", \"team_b_short\": \"RIV\","
                + " \"team_b_img\": \"\", \"team_a_scores\": \"180 - 6\", \"team_a_over\": \"20.0\", \"team_b_scores\":"
                + " \"150 - 9\", \"team_b_over\": \"20.0\", \"result\": \"" + label + " won\"}";
    }

    /**
     * Six upcoming matches on five days, in an order that is neither by date nor by format, and
     * six recent ones on six different days; the expected lists in the tests are read from this
     * order. U2 and U5 are both on 2030-05-03 and sit next to each other.
     */
    static final String MATCHES = match(201, "upcoming", "U1", "T20", "2030-05-12", "07:30 PM") + ","
            + match(202, "upcoming", "U2", "ODI", "2030-05-03", "02:00 PM") + ","
            + match(205, "upcoming", "U5", "ODI", "2030-05-03", "09:00 AM") + ","
            + match(203, "upcoming", "U3", "Test", "2030-05-20", "10:00 AM") + ","
            + match(204, "upcoming", "U4", "T20", "2030-05-01", "07:30 PM") + ","
            + match(206, "upcoming", "U6", "Test", "2030-05-02", "10:00 AM") + ","
            + match(101, "recent", "R1", "T20", "2026-12-01", "07:30 PM") + ","
            + match(102, "recent", "R2", "ODI", "2026-11-20", "02:00 PM") + ","
            + match(103, "recent", "R3", "Test", "2026-11-10", "10:00 AM") + ","
            + match(104, "recent", "R4", "T20", "2026-12-05", "07:30 PM") + ","
            + match(105, "recent", "R5", "ODI", "2026-12-03", "02:00 PM") + ","
            + match(106, "recent", "R6", "Test", "2026-11-25", "10:00 AM");

    /** Every recent match but R5 has a man of the match: R5's call gets {"status": false}, so R5 is left out. */
    static final String MOM = "\"101\": {\"player\": {\"name\": \"P. One\", \"image\": \"\", \"play_role\": \"Batsman\"}},"
            + "\"102\": {\"player\": {\"name\": \"P. Two\", \"image\": \"\", \"play_role\": \"Bowler\"}},"
            + "\"103\": {\"player\": {\"name\": \"P. Three\", \"image\": \"\", \"play_role\": \"Batsman\"}},"
            + "\"104\": {\"player\": {\"name\": \"P. Four\", \"image\": \"\", \"play_role\": \"Bowler\"}},"
            + "\"106\": {\"player\": {\"name\": \"P. Six\", \"image\": \"\", \"play_role\": \"Batsman\"}}";

    /**
     * Each call takes a new unnamed folder, so it can run twice in one test; empty strings give
     * files holding just "{}".
     */
    void serve(String matches, String mom) throws Exception {
        File store = folder.newFolder();
        Files.write(new File(store, "matches.json").toPath(), ("{" + matches + "}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(store, "man_of_the_match.json").toPath(), ("{" + mom + "}").getBytes(StandardCharsets.UTF_8));
        // The port the server hands back goes into the base URL that the app's API client reads.
        ApiClient.baseUrl = "http://127.0.0.1:" + CricketApiServer.start(0, store) + "/";
    }

    @After
    public void stopServer() {
        // Runs after every test, even a failing one; restoring the static token keeps the blanked
        // token of the failure test out of later tests.
        CricketApiServer.stop();
        ApiClient.token = token;
    }

    /** MainNewActivity with its Fixtures tab tapped, once the network's broadcast has come. */
    static FixturesFragment openFixtures() {
        MainNewActivity activity = MainTabsTest.openMain();
        // Tapping the tab and idling first puts FixturesFragment in place before online() sends
        // the connectivity broadcast.
        activity.fixturesLayout.performClick();
        ShadowLooper.idleMainLooper();
        HomeTabTest.online();
        return activity.fixturesFragment;
    }

    /**
     * Returns the first child fragment of the given class, or null when the parent holds none,
     * which the wait conditions test before reading its LiveData.
     */
    static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    static RecentFixturesFragment openRecent(FixturesFragment fixtures) throws InterruptedException {
        // Selecting tab index 1 adds the recent list; once its LiveData holds a value the looper
        // is idled again so its observers fill the list before it is read.
        fixtures.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        HomeTabTest.waitFor(() -> child(fixtures, RecentFixturesFragment.class) != null
                && child(fixtures, RecentFixturesFragment.class).allMatchesLiveData.getValue() != null);
        ShadowLooper.idleMainLooper();
        return child(fixtures, RecentFixturesFragment.class);
    }

    /** Taps a format and gives the shown list's labels (team A's short names) in the order shown. */
    static List<String> pick(Fragment host, RadioButton radio) {
        // A null radio leaves the current format as it is, which on a fresh list is the unfiltered
        // one that the printout calls "All".
        if (radio != null) radio.performClick();
        ShadowLooper.idleMainLooper();
        View list = frame(host);
        // The upcoming fragment's list is rv_all and the recent one's is rv_recent; labels come
        // from the adapter's own list, so they give the order the adapter holds, not only the rows
        // laid out.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(
                host instanceof UpcomingFixturesFragment ? R.id.rv_all : R.id.rv_recent)).getAdapter();
        List<String> labels = new ArrayList<>();
        // UpcomingCricket and RecentCricket name team A's short name differently, so each adapter
        // type has its own loop; any adapter other than UpcomingMatchAdapter is cast to
        // RecentAdapter.
        if (adapter instanceof UpcomingMatchAdapter) {
            for (UpcomingCricket match : ((UpcomingMatchAdapter) adapter).matches) labels.add(match.getT1_short());
        } else {
            for (RecentCricket match : ((RecentAdapter) adapter).recentMatches) labels.add(match.getTeamAShort());
        }
        System.out.println((radio == null ? "All" : radio.getText()) + " shows: " + HomeTabTest.text(list));
        return labels;
    }

    /** The view of the list a format tab has put in the host's frame. */
    static View frame(Fragment host) {
        // requireView() fails the test if the frame's fragment has no view yet.
        return host.getChildFragmentManager().findFragmentById(R.id.frame_layout).requireView();
    }

    static String emptyText(Fragment host) {
        TextView empty = frame(host).findViewById(R.id.txt_no_matches);
        // A hidden empty-state view counts as no text, so an assertion on its message also checks
        // that it is shown.
        return empty.isShown() ? empty.getText().toString() : "";
    }

    @Test
    public void upcomingListsShowEachFormatInTheApisOrderAndATapOpensTheMatch() throws Exception {
        serve(MATCHES, MOM);
        FixturesFragment fixtures = openFixtures();
        // The fragment is checked for null first because child() returns null before the upcoming
        // list is added.
        HomeTabTest.waitFor(() -> child(fixtures, UpcomingFixturesFragment.class) != null
                && child(fixtures, UpcomingFixturesFragment.class).allMatchesLiveData.getValue() != null);
        UpcomingFixturesFragment upcoming = child(fixtures, UpcomingFixturesFragment.class);
        assertFalse(((MainNewActivity) fixtures.requireActivity()).progressDialog.isShowing());

        // The unfiltered upcoming list keeps the order of MATCHES, not date order: U1 (May 12)
        // comes before U4 (May 1).
        assertEquals(List.of("U1", "U2", "U5", "U3", "U4", "U6"), pick(upcoming, null));
        // One date header a day: U2 and U5 share theirs
        List<String> headers = new ArrayList<>();
        // Date headers are the text parts that begin with a weekday name and a comma; six matches
        // on five days must give no repeated header, and the lower bound of three keeps the
        // uniqueness check from passing with no headers.
        for (String part : HomeTabTest.text(frame(upcoming)).split("\\|")) if (part.matches("\\w+day, .*")) headers.add(part);
        assertEquals(new HashSet<>(headers).size(), headers.size());
        assertTrue(headers.size() >= 3);
        // Each format keeps the relative order of the unfiltered list.
        assertEquals(List.of("U1", "U4"), pick(upcoming, upcoming.radioT20));
        assertEquals(List.of("U3", "U6"), pick(upcoming, upcoming.radioTest));
        assertEquals(List.of("U2", "U5"), pick(upcoming, upcoming.radioOdi));
        assertFalse(((MainNewActivity) fixtures.requireActivity()).progressDialog.isShowing());

        // A tap on the second ODI row opens U5's detail
        RecyclerView rows = frame(upcoming).findViewById(R.id.rv_all);
        // After the ODI pick the rows are U2 then U5, so child 1 is U5 with id 205; the click goes
        // to its slide view, not to the row.
        rows.getChildAt(1).findViewById(R.id.slide).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(fixtures.requireActivity()).getNextStartedActivity();
        assertEquals(UpcomingMatchDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(205L, started.getLongExtra("match_id", 0));

        // A shorter list given to the shown adapter leaves only its own rows
        ((UpcomingMatchAdapter) rows.getAdapter()).updateMatches(new ArrayList<>(((UpcomingMatchAdapter) rows.getAdapter()).matches.subList(0, 1)));
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void recentListsShowEachFormatNewestFirstWithItsManOfTheMatchAndATapOpensTheMatch() throws Exception {
        serve(MATCHES, MOM);
        RecentFixturesFragment recent = openRecent(openFixtures());
        assertFalse(((MainNewActivity) recent.requireActivity()).progressDialog.isShowing());

        // Recent matches come newest first and R5 drops out for its missing man of the match: R4
        // (Dec 5), R1 (Dec 1), R6 (Nov 25), R2 (Nov 20), R3 (Nov 10).
        assertEquals(List.of("R4", "R1", "R6", "R2", "R3"), pick(recent, null));
        assertEquals(List.of("R4", "R1"), pick(recent, recent.radioT20));
        // Of the two ODIs only R2 remains, since R5 is left out.
        assertEquals(List.of("R2"), pick(recent, recent.radioOdi));
        assertEquals(List.of("R6", "R3"), pick(recent, recent.radioTest));

        RecyclerView rows = frame(recent).findViewById(R.id.rv_recent);
        // After the Test pick the rows are R6 then R3, so child 1 is match 103; unlike the
        // upcoming list, the click goes to the row itself.
        rows.getChildAt(1).performClick();
        Intent started = shadowOf(recent.requireActivity()).getNextStartedActivity();
        assertEquals(RecentMatchDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(103L, started.getLongExtra("match_id", 0));
        // is_test follows R3's Test format, and the serialized match carries the name read from
        // man_of_the_match.json.
        assertTrue(started.getBooleanExtra("is_test", false));
        assertEquals("P. Three", ((RecentCricket) started.getSerializableExtra("recent")).getMan_of_the_match());
    }

    @Test
    public void failedAndEmptyRepliesShowTheEmptyStateAndCloseTheDialog() throws Exception {
        // Replies that fail (here the server refuses the token): the dialog closes, every list shows empty
        serve(MATCHES, MOM);
        // With an empty token the server refuses the requests.
        ApiClient.token = "";
        FixturesFragment fixtures = openFixtures();
        MainNewActivity activity = (MainNewActivity) fixtures.requireActivity();
        HomeTabTest.waitFor(() -> child(fixtures, UpcomingFixturesFragment.class).allMatchesLiveData.getValue() != null);
        UpcomingFixturesFragment upcoming = child(fixtures, UpcomingFixturesFragment.class);
        // The failed replies still give the LiveData a value, so the wait ends and the general
        // message shows; after the T20 pick the message names the format.
        assertEquals("No Matches Found", emptyText(upcoming));
        pick(upcoming, upcoming.radioT20);
        assertEquals("No T20 Matches Found", emptyText(upcoming));
        assertFalse(activity.progressDialog.isShowing());
        RecentFixturesFragment recent = openRecent(fixtures);
        assertEquals("No Matches Found", emptyText(recent));
        assertFalse(activity.progressDialog.isShowing());

        // No match at all: each list says so
        ApiClient.token = token;
        // The first server is stopped before serve() starts another on a new folder, and the tab
        // is opened again through openFixtures() with the working token back.
        CricketApiServer.stop();
        serve("", "");
        FixturesFragment fresh = openFixtures();
        HomeTabTest.waitFor(() -> child(fresh, UpcomingFixturesFragment.class).allMatchesLiveData.getValue() != null);
        assertEquals("No Matches Found", emptyText(child(fresh, UpcomingFixturesFragment.class)));
        assertFalse(((MainNewActivity) fresh.requireActivity()).progressDialog.isShowing());
        recent = openRecent(fresh);
        assertEquals("No Matches Found", emptyText(recent));
        // With no match at all, picking Test gives the format's own message, as T20 did for the
        // failed replies.
        pick(recent, recent.radioTest);
        assertEquals("No Test Matches Found", emptyText(recent));
        assertFalse(((MainNewActivity) fresh.requireActivity()).progressDialog.isShowing());
    }
}
