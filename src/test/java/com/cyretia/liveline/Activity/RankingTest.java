/*
 * Robolectric tests that drive the ranking screens against a local HTTP server and a JSON-loaded
 * database. Before each test, CricketApiServer serves files from a store folder on a free port and
 * ApiClient.baseUrl is pointed at it; after each test the server is stopped. Tests open Ranking,
 * click an entry, and build whichever activity the started intent names. They then poll until each
 * page's RecyclerView holds the expected row count and compare the text of the first row. The
 * helpers find fragments inside nested child managers too, and flatten a row's TextViews into one
 * string.
 */
package com.cyretia.liveline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.ranking.OdiRankingFragment;
import app.ranking.T20RankingFragment;
import app.ranking.TeamDetailsFragment;
import app.ranking.TestRankingFragment;
import app.ranking.TeamRankingFragment;
import com.google.firebase.database.FirebaseDatabase;
import stubs.api.CricketApiServer;

/** Rankings (More item 1): Ranking, RankingPlayer and TeamRanking on the API and database stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void sampleData() throws Exception {
        // The base URL is set before any screen opens, so every request goes to this server.
        serve(new File("stubs/api-store"));
        // This is the sample database. The restriction test loads a different one on top of it.
        FirebaseDatabase.load(new File("stubs/database.json"));
    }

    @After
    public void stopServer() {
        // Stopping the server after each test frees its port. The next test's start(0, ...) gets
        // another.
        CricketApiServer.stop();
    }

    private static void serve(File store) throws Exception {
        ApiClient.baseUrl = "http://127.0.0.1:" + CricketApiServer.start(0, store) + "/";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This polls up to 200 times with a 20 ms sleep, about 4 seconds in all. Each pass runs
        // the main-looper tasks, so replies that arrived on other threads during the sleep can
        // reach the adapters.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a condition met on the last pass
        // still succeeds. Otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Ranking as MoreItemClickListener starts it, then the screen that its entry opens. */
    private static FragmentActivity openFromRanking(int entry) throws ClassNotFoundException {
        Ranking ranking = Robolectric.buildActivity(Ranking.class,
                new Intent(RuntimeEnvironment.getApplication(), Ranking.class)).setup().get();
        ranking.findViewById(entry).performClick();
        // Robolectric only records the intent Ranking tried to start. The test builds that screen
        // itself from the component's class name and passes the same intent, so any extras reach
        // the screen.
        Intent next = shadowOf(ranking).getNextStartedActivity();
        Class<? extends FragmentActivity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    /** The first added page of the type, looking into nested pagers' child managers too. */
    private static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        // This is a depth-first search. Only added fragments can match, and it returns null when
        // nothing matches, which rows turns into -1.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            // The children of a fragment that is not added are skipped as well.
            T nested = fragment.isAdded() ? page(fragment.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page, int id) {
        // This returns null while the page is missing or its view has not been created yet, so the
        // polling in waitFor can call rows before the pages exist.
        return page == null || page.getView() == null ? null : page.getView().findViewById(id);
    }

    private static int rows(Fragment page, int id) {
        RecyclerView list = list(page, id);
        // -1 means there is no list or no adapter yet, which is different from an adapter holding
        // 0 rows. The last test relies on this difference.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The visible texts of a list's first row, joined by spaces. */
    private static String firstRow(Fragment page, int id) {
        StringBuilder out = new StringBuilder();
        // getChildAt(0) exists only after layout, so this is called only once the row count has
        // been seen.
        collect(list(page, id).getChildAt(0), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // Texts are joined in view-tree order, each followed by a space, and the trailing
            // space is trimmed. Rank, name, country and rating views therefore give "1 O. Marsh
            // England 873".
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void playerRankings_menThenWomen_byTab() throws Exception {
        RankingPlayer screen = (RankingPlayer) openFromRanking(R.id.lnplayer);
        // The first page shown is the men's TeamDetailsFragment, which should get three rows from
        // the sample store.
        waitFor(() -> rows(page(screen, TeamDetailsFragment.class), R.id.lstplayer) == 3);
        TeamDetailsFragment menT20 = page(screen, TeamDetailsFragment.class);
        assertEquals("1 O. Marsh England 873", firstRow(menT20, R.id.lstplayer));

        // The bowler tab issues a new request, so the test waits until the first row changes to a
        // bowler before checking that the progress dialog is gone.
        menT20.getView().findViewById(R.id.bowler).performClick();
        waitFor(() -> firstRow(menT20, R.id.lstplayer).contains("H. Pike"));
        assertFalse(screen.progressDialog.isShowing());

        screen.findViewById(R.id.fab).performClick();
        // After the fab and then Women, the women's list appears in a TeamRankingFragment instead
        // of the TeamDetailsFragment.
        screen.findViewById(R.id.Women).performClick();
        waitFor(() -> rows(page(screen, TeamRankingFragment.class), R.id.lstplayer) == 3);
        assertEquals("1 E. Kerr Australia 867", firstRow(page(screen, TeamRankingFragment.class), R.id.lstplayer));
    }

    @Test
    public void teamRankings_threeTables() throws Exception {
        TeamRanking screen = (TeamRanking) openFromRanking(R.id.lnteam);
        // The three tables load independently, so the wait ends only when all three have four
        // rows.
        waitFor(() -> rows(page(screen, T20RankingFragment.class), R.id.lstteam) == 4
                && rows(page(screen, OdiRankingFragment.class), R.id.lstteam) == 4
                && rows(page(screen, TestRankingFragment.class), R.id.lstteam) == 4);
        assertEquals("1 India - 1072 268", firstRow(page(screen, T20RankingFragment.class), R.id.lstteam));
        assertEquals("1 Australia - 488 122", firstRow(page(screen, OdiRankingFragment.class), R.id.lstteam));
        assertEquals("1 Australia - 504 126", firstRow(page(screen, TestRankingFragment.class), R.id.lstteam));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void restrictionFlag_hidesEveryRankingScreen() throws Exception {
        File db = folder.newFile("database.json");
        // This replaces the sample database with one whose only entry is a restriction with status
        // true. It is loaded after @Before, so it takes effect.
        Files.writeString(db.toPath(), "{\"apprestriction\": {\"YOUR_FIREBASE_APP_ID\": {\"a\": {\"status\": true}}}}");
        FirebaseDatabase.load(db);

        Ranking ranking = Robolectric.buildActivity(Ranking.class,
                new Intent(RuntimeEnvironment.getApplication(), Ranking.class)).setup().get();
        // Idling delivers the restriction data before the visibility checks run.
        shadowOf(Looper.getMainLooper()).idle();
        // The ranking panel is made INVISIBLE rather than GONE, and a message is shown in its
        // place.
        assertEquals(View.INVISIBLE, ranking.findViewById(R.id.relranking).getVisibility());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.lblmessage).getVisibility());

        // Each openFromRanking call builds a fresh Ranking, and each target screen reads the same
        // restriction on its own.
        Activity player = openFromRanking(R.id.lnplayer);
        Activity team = openFromRanking(R.id.lnteam);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, player.findViewById(R.id.framerank).getVisibility());
        assertEquals(View.INVISIBLE, team.findViewById(R.id.team).getVisibility());
        assertEquals(View.VISIBLE, team.findViewById(R.id.lblmessage).getVisibility());
    }

    /** A reply's data array becomes at most 20 rows, 0 and "" shown as "-"; no rows shows "No record found". */
    @Test
    public void rankingReplies_becomeRows_orNoRecord() throws Exception {
        // The first entry has an empty team and zeros, to test the "-" substitution. Entries 2 to
        // 25 bring the list to 25, so the cap of 20 is exercised.
        StringBuilder odi = new StringBuilder("{\"rank\": 1, \"team\": \"\", \"point\": 0, \"rating\": 0}");
        for (int i = 2; i <= 25; i++) {
            odi.append(", {\"rank\": ").append(i).append(", \"team\": \"T").append(i).append("\", \"point\": 9, \"rating\": 9}");
        }
        File store = folder.newFolder("store");
        // The store holds four keyed arrays: one with a single player row, two empty ones, and the
        // 25-entry list.
        Files.writeString(new File(store, "rankings.json").toPath(),
                "{\"7\": [{\"rank\": 1, \"name\": \"A. Nil\", \"country\": \"Peru\", \"rating\": 5}], \"8\": [], \"16\": [],"
                        + " \"17\": [" + odi + "]}");
        // This points ApiClient at a server over this store instead of the sample one.
        serve(store);

        TeamRanking team = (TeamRanking) openFromRanking(R.id.lnteam);
        waitFor(() -> rows(page(team, OdiRankingFragment.class), R.id.lstteam) == 20
                && rows(page(team, T20RankingFragment.class), R.id.lstteam) == 0
                && rows(page(team, TestRankingFragment.class), R.id.lstteam) == 0);
        // Rank 1 stays as it is, and the other four fields show "-": the empty team, the two
        // zeros, and the field that also reads "-" in the sample tables.
        assertEquals("1 - - - -", firstRow(page(team, OdiRankingFragment.class), R.id.lstteam));
        // relrecord is GONE whenever a list has rows.
        assertEquals(View.GONE, page(team, OdiRankingFragment.class).getView().findViewById(R.id.relrecord).getVisibility());
        // an empty list (T20) and a status-false reply (Test, no such type in the store)
        assertEquals(View.VISIBLE, page(team, T20RankingFragment.class).getView().findViewById(R.id.relrecord).getVisibility());
        assertEquals(View.VISIBLE, page(team, TestRankingFragment.class).getView().findViewById(R.id.relrecord).getVisibility());

        // a tab with rows, then an empty one (bowlers): "No record found" and none of the rows before
        RankingPlayer player = (RankingPlayer) openFromRanking(R.id.lnplayer);
        TeamDetailsFragment menT20 = page(player, TeamDetailsFragment.class);
        // The single player entry gives the men's page one row before the switch.
        waitFor(() -> rows(menT20, R.id.lstplayer) == 1);
        menT20.getView().findViewById(R.id.bowler).performClick();
        waitFor(() -> menT20.getView().findViewById(R.id.relrecord).getVisibility() == View.VISIBLE);
        // -1 here means the list has no adapter after the empty reply, so none of the earlier row
        // remains on screen.
        assertEquals(-1, rows(menT20, R.id.lstplayer));
    }
}
