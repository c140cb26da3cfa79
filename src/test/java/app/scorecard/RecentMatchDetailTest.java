/*
 * Opens RecentMatchDetail under Robolectric for finished matches served by CricketApiServer
 * through the MatchDetailHost helpers. recent rebuilds the RecentCricket extra from a store's
 * matches record and splits each "runs-wickets" score at its first dash. open starts the server on
 * that store and then launches the activity. Tests find each tab's fragment in the fragment
 * manager by class and call idleUntil with a condition over the fragments' fields, so assertions
 * run only once the served data has reached those views.
 */
package app.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.MatchDetailHost.SAMPLE_STORE;
import static testutil.MatchDetailHost.idleUntil;
import static testutil.MatchDetailHost.record;
import static testutil.MatchDetailHost.startApi;
import static testutil.MatchDetailHost.text;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.livematch.PointsTableFragment;
import stubs.api.CricketApiServer;

@RunWith(RobolectricTestRunner.class)
public class RecentMatchDetailTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopApi() {
        CricketApiServer.stop();
    }

    /** The match as the recent lists build it from the API's recent list and man of the match. */
    static RecentCricket recent(File store, String id) throws Exception {
        // org.json's getString throws JSONException for a missing field, so each field read below
        // must be present in the record or the test fails.
        JSONObject m = record(store, "matches", id);
        RecentCricket match = new RecentCricket();
        match.setFromAPI(true);
        match.setMatch_id(Long.parseLong(id));
        match.setsNm(m.getString("series"));
        // Date and time are joined with " - " into one display string.
        match.setFullDateWithTime(m.getString("date_wise") + " - " + m.getString("match_time"));
        match.setMatchs(m.getString("matchs"));
        match.setgNm(m.getString("venue"));
        match.setMatchType(m.getString("match_type"));
        match.setTeamA(m.getString("team_a"));
        match.setTeamAShort(m.getString("team_a_short"));
        match.setTeamAImg(m.getString("team_a_img"));
        match.setTeamB(m.getString("team_b"));
        match.setTeamBShort(m.getString("team_b_short"));
        match.setTeamBImg(m.getString("team_b_img"));
        String a = m.getString("team_a_scores");
        // "149-7" gives runs "149" and wickets "7". A score without a dash makes indexOf return
        // -1, and substring(0, -1) throws, so the served scores must carry one.
        match.setT1Rn(a.substring(0, a.indexOf("-")).trim());
        match.setT1Wkt(a.substring(a.indexOf("-") + 1).trim());
        match.setT1CurOvr(m.getString("team_a_over"));
        String b = m.getString("team_b_scores");
        match.setT2Rn(b.substring(0, b.indexOf("-")).trim());
        match.setT2Wkt(b.substring(b.indexOf("-") + 1).trim());
        match.setT2CurOvr(m.getString("team_b_over"));
        match.setResult(m.getString("result"));
        // The man of the match is optional. Without the file the three fields stay unset; with it,
        // the player object for this id is read.
        JSONObject mom = new File(store, "man_of_the_match.json").exists()
                ? record(store, "man_of_the_match", id).getJSONObject("player") : null;
        if (mom != null) {
            match.setMan_of_the_match(mom.getString("name"));
            match.setMan_of_the_match_img(mom.getString("image"));
            match.setMan_of_the_match_role(mom.getString("play_role"));
        }
        return match;
    }

    /** Opens RecentMatchDetail with the extras the recent lists put. */
    static RecentMatchDetail open(File store, String id) throws Exception {
        startApi(store);
        RecentCricket match = recent(store, id);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RecentMatchDetail.class);
        // The whole RecentCricket goes in as one extra, which compiles only because its type is
        // accepted by an Intent.putExtra overload.
        intent.putExtra("recent", match);
        intent.putExtra("isFromAPI", true);
        intent.putExtra("match_id", match.getMatch_id());
        // A match type of "Test" in any letter case sets is_test.
        intent.putExtra("is_test", match.getMatchType().equalsIgnoreCase("Test"));
        return Robolectric.buildActivity(RecentMatchDetail.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(RecentMatchDetail activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(RecyclerView list) {
        // -1 tells a list with no adapter apart from one whose adapter is empty, which gives 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void everyTabShowsTheFinishedTestMatch() throws Exception {
        RecentMatchDetail activity = open(SAMPLE_STORE, "1005");
        MatchInfoFragment info = tab(activity, MatchInfoFragment.class);
        SquadFragment squads = tab(activity, SquadFragment.class);
        RecentLineFragment line = tab(activity, RecentLineFragment.class);
        CommentaryFragment commentary = tab(activity, CommentaryFragment.class);
        ScorecardFragment scorecard = tab(activity, ScorecardFragment.class);
        SessionFragment session = tab(activity, SessionFragment.class);
        OddsFragment odds = tab(activity, OddsFragment.class);
        PointsTableFragment points = tab(activity, PointsTableFragment.class);
        // Each part waits on something its tab fills from served data, so every later assertion
        // reads loaded values. umpireText must be longer than 1 so that a single character does
        // not count as loaded.
        idleUntil(() -> activity.tossLabel.getVisibility() == View.VISIBLE && info.umpireText.getText().length() > 1
                && squads.squadTeam2.size() > 0 && count(commentary.recyclerView) > 0 && scorecard.txtFlag4.length() > 0
                && session.sessionLayout.getVisibility() == View.VISIBLE && odds.oddsAdapter != null
                && count(points.pointsRecycler) > 0);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // An API match gets eight tabs; the match opened without the API below gets seven.
        assertEquals(8, tabs.getTabCount());
        assertEquals("IND Vs AUS", activity.teamLabel.getText().toString());
        assertEquals("Toss - India won the toss and chose to bat", activity.tossLabel.getText().toString());
        assertEquals(2L, (long) activity.seriesId);
        assertEquals("India tour of Australia", info.seriesText.getText().toString());
        assertEquals("R. Kettleborough, J. Wharf", info.umpireText.getText().toString());
        assertEquals("R. Richardson", info.refereeText.getText().toString());
        assertEquals("IND", squads.team1Button.getText().toString());
        // The second team's fragment keeps as many players in remainingPlayers as squadTeam2
        // holds.
        assertEquals(squads.squadTeam2.size(), squads.team2Fragment.remainingPlayers.size());
        assertEquals("India won by 155 runs", line.resultText.getText().toString());
        assertEquals("R. Menon", line.momText.getText().toString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Invoking the captured init listener with SUCCESS runs the fragment's init path; after
        // it, the result line is the last text spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("India won by 155 runs", shadowOf(tts).getLastSpokenText());
        assertEquals(8, count(commentary.recyclerView));
        assertEquals("India", scorecard.txtFlag1.getText().toString());
        assertEquals("Australia", scorecard.txtFlag4.getText().toString());
        assertEquals("295", scorecard.totalRuns.getText().toString());
        assertEquals(View.VISIBLE, scorecard.teamPanel4.getVisibility());
        assertTrue(shadowOf((WebView) session.descriptionWebView).getLastLoadData().data.contains("AUS all out 180"));
        assertEquals(61, count(odds.oddsList));
        assertEquals(View.VISIBLE, odds.team4Text.getVisibility());
        assertEquals(1, count(points.pointsRecycler));
        System.out.println("=== RecentMatchDetail 1005 shows:\n" + text(activity.getWindow().getDecorView()));
    }

    @Test
    public void aTestMatchSwitchesBetweenFourInningsAndALimitedOversMatchHasTwo() throws Exception {
        RecentMatchDetail test = open(SAMPLE_STORE, "1005");
        ScorecardFragment card = tab(test, ScorecardFragment.class);
        OddsFragment odds = tab(test, OddsFragment.class);
        idleUntil(() -> card.txtFlag4.length() > 0 && odds.oddsAdapter != null);
        assertEquals(View.VISIBLE, card.firstInningPanel.getVisibility());
        // Clicking a team panel opens that innings and hides the one that was open. Clicking the
        // open panel again collapses it, leaving no innings panel visible.
        card.teamPanel2.performClick();
        assertEquals(View.GONE, card.firstInningPanel.getVisibility());
        assertEquals(View.VISIBLE, card.secondInningPanel.getVisibility());
        card.teamPanel4.performClick();
        assertEquals(View.GONE, card.secondInningPanel.getVisibility());
        assertEquals(View.VISIBLE, card.fourthInningPanel.getVisibility());
        card.teamPanel4.performClick();
        assertEquals(View.GONE, card.fourthInningPanel.getVisibility());
        // Innings 3's total still reads correctly while its panel is collapsed.
        assertEquals("180", card.totalRunText3.getText().toString());
        // Odds of innings 3: its last snapshot is at 72.5 overs, so 73 over buckets.
        odds.team3Text.performClick();
        idleUntil(() -> odds.selectedInning == 3 && count(odds.oddsList) == 73);
        assertEquals(73, count(odds.oddsList));

        RecentMatchDetail t20 = open(SAMPLE_STORE, "1006");
        ScorecardFragment card2 = tab(t20, ScorecardFragment.class);
        OddsFragment odds2 = tab(t20, OddsFragment.class);
        CommentaryFragment commentary = tab(t20, CommentaryFragment.class);
        idleUntil(() -> card2.txtFlag2.length() > 0 && count(commentary.recyclerView) > 0);
        assertEquals("Mumbai Mariners", card2.txtFlag2.getText().toString());
        // Its second innings' extras come as a bare total, "6", with no breakdown.
        assertEquals("6", card2.runCount1.getText().toString());
        // With no breakdown, the breakdown text stays empty instead of repeating the total.
        assertEquals("", card2.extrasText1.getText().toString());
        // A limited-overs match hides the third and fourth innings panels and the odds selector
        // for innings 3.
        assertEquals(View.GONE, card2.teamPanel3.getVisibility());
        assertEquals(View.GONE, card2.teamPanel4.getVisibility());
        assertEquals(View.GONE, odds2.team3Text.getVisibility());
        assertEquals(4, count(commentary.recyclerView));
    }

    @Test
    public void oddsHistoryBucketsByOverCeilingAndPutsOverZeroInTheFirst() throws Exception {
        File store = folder.newFolder("store");
        Files.copy(new File(SAMPLE_STORE, "matches.json").toPath(), new File(store, "matches.json").toPath());
        // The placeholders fill id, inning, runs in the score, overs and runs, while the rate and
        // s_ values are the same for every row.
        String row = "{\"match_odd_id\":%d,\"inning\":%d,\"team\":\"IND\",\"score\":\"%s-0\",\"overs\":\"%s\",\"runs\":\"%s\","
                + "\"min_rate\":\"0.50\",\"max_rate\":\"0.52\",\"s_min\":\"30\",\"s_max\":\"31\",\"date_time\":\"\",\"time\":\"\"}";
        // By ceiling, 0.3 and 1.0 go to bucket 1 and 1.2 to bucket 2. Over 0 would have a bucket 0
        // of its own, but it joins the first bucket. Rows 4 and 5 are identical, so one is
        // dropped.
        String rows = String.join(",",
                String.format(row, 1, 1, "0", "0", "0"), String.format(row, 2, 1, "2", "0.3", "2"),
                String.format(row, 3, 1, "6", "1.0", "6"), String.format(row, 4, 1, "8", "1.2", "8"),
                String.format(row, 5, 1, "8", "1.2", "8"));
        // Only matches.json is copied from the sample store, so recent() and the screen still find
        // 1006; the store's other files hold just this odds history.
        Files.write(new File(store, "odds_history.json").toPath(), ("{\"1006\":[" + rows + "]}").getBytes());
        RecentMatchDetail activity = open(store, "1006");
        OddsFragment odds = tab(activity, OddsFragment.class);
        idleUntil(() -> odds.oddsAdapter != null);

        // Latest over first: [1.2] then [1.0, 0.3, 0]; the repeated 1.2 snapshot is dropped.
        ArrayList<Object> buckets = odds.oddsAdapter.items;
        assertEquals(2, buckets.size());
        assertEquals(1, ((ArrayList<?>) buckets.get(0)).size());
        assertEquals(3, ((ArrayList<?>) buckets.get(1)).size());

        // An innings with no odds shows the no-record text; going back shows the list again.
        odds.team2Text.performClick();
        // Innings 2 has no rows in this store, which is why its no-record view appears.
        idleUntil(() -> odds.recordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, odds.oddsList.getVisibility());
        odds.team1Text.performClick();
        idleUntil(() -> odds.oddsList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, odds.recordLayout.getVisibility());
        assertEquals(2, odds.oddsAdapter.items.size());
    }

    @Test
    public void aMatchNotFromTheApiOpensWithSevenTitledTabsAndNoCommentary() throws Exception {
        // No isFromAPI, match_id or is_test extras are put. The screen gets only the match object,
        // marked not from the API, and an empty oddsHistid.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RecentMatchDetail.class);
        startApi(SAMPLE_STORE);
        RecentCricket match = recent(SAMPLE_STORE, "1006");
        match.setFromAPI(false);
        intent.putExtra("recent", match);
        intent.putExtra("oddsHistid", "");
        RecentMatchDetail activity = Robolectric.buildActivity(RecentMatchDetail.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(7, tabs.getTabCount());
        // Tabs 2 and 3 use custom views whose titles sit under different ids, txtlive and title,
        // so each lookup uses its own id.
        assertEquals("Live Line", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.txtlive)).getText().toString());
        assertEquals("Score card", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.title)).getText().toString());
    }
}
