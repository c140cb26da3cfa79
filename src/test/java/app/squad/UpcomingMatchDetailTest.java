/*
 * Robolectric tests of UpcomingMatchDetail, run against CricketApiServer with SAMPLE_STORE.
 * upcoming builds an UpcomingCricket from a stored match record, and open starts the server and
 * launches the activity with that match in its extras. tab finds a tab's fragment by type, and
 * count reads a list's adapter size. The tests check the tab count, the countdown, the squad role
 * filter and the points table, and that the countdown stops when the screen is left. stopApi stops
 * the server after each test and restores the default time zone, which one test changes.
 */
package app.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.MatchDetailHost.SAMPLE_STORE;
import static testutil.MatchDetailHost.idleUntil;
import static testutil.MatchDetailHost.record;
import static testutil.MatchDetailHost.startApi;
import static testutil.MatchDetailHost.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.livematch.PointsTableFragment;
import stubs.api.CricketApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMatchDetailTest {

    /**
     * Taken when the test instance is built, before any test calls TimeZone.setDefault, so it
     * holds the zone stopApi restores.
     */
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void stopApi() {
        CricketApiServer.stop();
        TimeZone.setDefault(zone);
    }

    /**
     * The match as the upcoming lists build it from the API's record; start is "yyyy-MM-dd HH:mm"
     * (what the lists make of date_wise and match_time), or null to keep the stored date.
     */
    static UpcomingCricket upcoming(String id, String start) throws Exception {
        JSONObject m = record(SAMPLE_STORE, "matches", id);
        UpcomingCricket match = new UpcomingCricket();
        match.setFromAPI(true);
        match.setKey(id);
        match.setMatch_id(Long.parseLong(id));
        match.setSeries_id(m.getLong("series_id"));
        match.setsNm(m.getString("series"));
        // date_wise and match_time are parsed together in the default time zone. This parse runs
        // even when start is given, so the stored record must have both fields.
        Date date = new SimpleDateFormat("dd MMM yyyy, EEEE hh:mm aa", Locale.ENGLISH)
                .parse(m.getString("date_wise") + " " + m.getString("match_time"));
        // Given "yyyy-MM-dd HH:mm", the start splits on the space. For example, "2030-04-11 19:30"
        // gives mDt "2030-04-11" and mTm "19:30". A start with no space, such as "--", gives one
        // part, so mTm is set to null.
        String[] parts = (start != null ? start : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(date)).split(" ");
        match.setmDt(parts[0]);
        match.setmTm(parts.length > 1 ? parts[1] : null);
        // The first 13 characters of date_wise are "dd MMM yyyy, " (2+1+3+1+4+1+1), so "11 Apr
        // 2030, " plus mTm "19:30" gives "11 Apr 2030, 19:30".
        match.setFullDateWithTime(m.getString("date_wise").substring(0, 13) + match.getmTm());
        match.setmNo(m.getString("matchs"));
        match.setgNm(m.getString("venue"));
        match.setMatchType(m.getString("match_type"));
        match.setFavTm(m.getString("fav_team"));
        match.setT1(m.getString("team_a"));
        match.setT1_short(m.getString("team_a_short"));
        match.setImg_team_1(m.getString("team_a_img"));
        match.setT2(m.getString("team_b"));
        match.setT2_short(m.getString("team_b_short"));
        match.setImg_team_2(m.getString("team_b_img"));
        // min_rate becomes the team-1 back value and max_rate the team-1 lay value.
        match.setT1Back(m.getString("min_rate"));
        match.setT1Lay(m.getString("max_rate"));
        return match;
    }

    /**
     * Holds the controller of the last activity opened, so a test can drive it through pause, stop
     * and destroy.
     */
    static ActivityController<UpcomingMatchDetail> opened;

    /** Opens UpcomingMatchDetail with the extras UpcomingMatchClickListener puts. */
    static UpcomingMatchDetail open(UpcomingCricket match) throws Exception {
        startApi(SAMPLE_STORE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpcomingMatchDetail.class);
        intent.putExtra("upcoming", match);
        intent.putExtra("isFromAPI", true);
        intent.putExtra("series_id", match.getSeries_id());
        intent.putExtra("match_id", match.getMatch_id());
        // setup() takes the activity through create, start and resume before the test reads its
        // views.
        opened = Robolectric.buildActivity(UpcomingMatchDetail.class, intent).setup();
        return opened.get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(UpcomingMatchDetail activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The unchecked cast follows the isInstance check, so it matches the requested type.
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(RecyclerView list) {
        // -1 for a missing list or adapter keeps the "> 0" waits false until the adapter is set.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Two hours from now in India time, as the API gives a match's date and time. */
    static String inTwoHours() {
        SimpleDateFormat india = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        india.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // 7,200,000 ms is two hours. It is formatted at +05:30 whatever the device zone is.
        return india.format(new Date(System.currentTimeMillis() + 7_200_000L));
    }

    @Test
    public void everyTabShowsTheUpcomingMatch() throws Exception {
        // The device is in a zone other than India's: the countdown still ends at the start.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        UpcomingMatchDetail activity = open(upcoming("1003", inTwoHours()));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("DEL Vs KOL", activity.teamNameText.getText().toString());
        // The pager opens on Live Line, with Squads and Fancy beside it.
        MatchSquadFragment squads = tab(activity, MatchSquadFragment.class);
        UpcomingLiveFragment line = tab(activity, UpcomingLiveFragment.class);
        FancyFragment fancy = tab(activity, FancyFragment.class);
        idleUntil(() -> count(squads.team1Fragment.playersList) > 0 && squads.team2Players.size() > 0
                && count(fancy.fancyList) > 0);
        assertEquals("DEL", line.team1ShortText.getText().toString());
        assertEquals("KOL", line.team2ShortText.getText().toString());
        assertEquals("DEL", line.favTeamText.getText().toString());
        assertEquals("52", line.minBackText.getText().toString());
        assertEquals(View.VISIBLE, line.timerText.getVisibility());
        String before = line.timerText.getText().toString();
        // About two hours are left, shown as HH:MM:SS, so the text reads 02:00 or 01:5x depending
        // on the seconds already gone.
        assertTrue(before, before.startsWith("01:5") || before.startsWith("02:00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The text changing over three idle seconds shows that the timer is ticking.
        assertNotEquals(before, line.timerText.getText().toString());
        System.out.println("=== UpcomingMatchDetail 1003 shows:\n" + text(activity.getWindow().getDecorView()));
        assertEquals("DEL", squads.team1Label.getText().toString());
        assertEquals(6, count(squads.team1Fragment.playersList));
        // The team-2 label switches the squad tab to team 2's list, which loads only after the
        // click.
        squads.team2Label.performClick();
        idleUntil(() -> count(squads.team2Fragment.playersList) > 0);
        assertEquals(6, count(squads.team2Fragment.playersList));
        assertEquals(2, count(fancy.fancyList));

        // Tab 0 is the info tab, and its fragment is only created once the tab is selected.
        tabs.getTabAt(0).select();
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpcomingMatchFragment));
        UpcomingMatchFragment info = tab(activity, UpcomingMatchFragment.class);
        idleUntil(() -> info.umpiresText.getText().length() > 1);
        assertEquals("Champions T20 League", info.seriesText.getText().toString());
        assertEquals("Arun Jaitley Stadium, Delhi", info.venueText.getText().toString());
        assertEquals("N. Menon, V. Sharma", info.umpiresText.getText().toString());
        System.out.println("=== Info tab shows:\n" + text(info.requireView()));

        // Tab 4 is the points table, which is created on selection like the info tab.
        tabs.getTabAt(4).select();
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PointsTableFragment));
        PointsTableFragment points = tab(activity, PointsTableFragment.class);
        idleUntil(() -> count(points.pointsRecycler) > 0);
        assertEquals(1, count(points.pointsRecycler));
        System.out.println("=== Points Table tab shows:\n" + text(points.requireView()));

        // The screen is left: Live Line's countdown stops with it
        opened.pause().stop().destroy();
        String left = line.timerText.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, line.timerText.getText().toString());
    }

    @Test
    public void countdownShowsHoursMinutesSecondsAndGivesWayToVs() throws Exception {
        // A match more than a day away shows "vs" and no countdown.
        UpcomingMatchDetail later = open(upcoming("1004", null));
        UpcomingLiveFragment line = tab(later, UpcomingLiveFragment.class);
        assertEquals(View.GONE, line.timerText.getVisibility());
        assertEquals(View.VISIBLE, line.vsLayout.getVisibility());

        // 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s, so the tick shows "01:02:05". 59,000 ms
        // is 59 s, which shows as "00:00:59".
        MatchCountdownTimer timer = new MatchCountdownTimer(line, 3_725_000L, line.cricket);
        timer.onTick(3_725_000L);
        assertEquals("01:02:05", line.timerText.getText().toString());
        timer.onTick(59_000L);
        assertEquals("00:00:59", line.timerText.getText().toString());

        // A date that does not parse counts down from now: the timer ends at once and "vs" shows.
        UpcomingMatchDetail unparsed = open(upcoming("1003", "--"));
        UpcomingLiveFragment line2 = tab(unparsed, UpcomingLiveFragment.class);
        // Two seconds lets the already-ended timer finish and swap the timer for "vs".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, line2.timerText.getVisibility());
        assertEquals(View.VISIBLE, line2.vsLayout.getVisibility());
    }

    @Test
    public void squadFilterShowsOnlyTheChosenRole() throws Exception {
        UpcomingMatchDetail activity = open(upcoming("1003", null));
        MatchSquadFragment squads = tab(activity, MatchSquadFragment.class);
        idleUntil(() -> count(squads.team1Fragment.playersList) > 0);
        SquadListFragment team1 = squads.team1Fragment;
        View root = team1.requireView();
        ((RadioButton) root.findViewById(R.id.rb_bats)).performClick();
        assertEquals(3, count(team1.playersList)); // Batsman, WK-Batsman
        ((RadioButton) root.findViewById(R.id.rb_ball)).performClick();
        // The bowler filter leaves two of team 1's six players. With the 3 batsmen and 1 all
        // rounder, that accounts for all six.
        assertEquals(2, count(team1.playersList));
        ((RadioButton) root.findViewById(R.id.rb_all_rounder)).performClick();
        assertEquals(1, count(team1.playersList)); // All Rounder
        ((RadioButton) root.findViewById(R.id.rb_all)).performClick();
        assertEquals(6, count(team1.playersList));

        squads.team2Label.performClick();
        idleUntil(() -> count(squads.team2Fragment.playersList) > 0);
        ((RadioButton) squads.team2Fragment.requireView().findViewById(R.id.rb_ball)).performClick();
        // Team 2's list has its own radio buttons, and its filter gives the same count as team
        // 1's.
        assertEquals(2, count(squads.team2Fragment.playersList));
    }

    @Test
    public void aMatchNotFromTheApiOpensWithItsThreeTabs() throws Exception {
        UpcomingCricket match = upcoming("1003", null);
        // Not from the API, so only "upcoming" and "mDt" are put; there is no match or series id.
        match.setFromAPI(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpcomingMatchDetail.class);
        intent.putExtra("upcoming", match);
        intent.putExtra("mDt", match.getmDt());
        UpcomingMatchDetail activity = Robolectric.buildActivity(UpcomingMatchDetail.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The third tab's title is read from R.id.txtlive in its custom view.
        assertEquals("Points Table", ((android.widget.TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.txtlive)).getText().toString());
    }
}
