/*
 * Fetches the scorecard for the fragment's match from the API, turns the JSON reply into a
 * FullScorecard of up to four innings, and fills the fragment's views with it. run() starts an
 * asynchronous Retrofit call; onResponse re-reads the body with org.json and parses innings "1"
 * and "2", plus "3" and "4" for test matches, into team totals and batting, bowling and
 * fall-of-wicket lists. Every view change is posted through runOnUiThread only after parsing ends.
 * State is shared only through the fragment passed in: the fetcher reads the match, activity and
 * view fields from it and stores four of the adapters it builds back on it, so those views must be
 * bound by the time the reply arrives.
 */
package app.scorecard;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.BatsmanScore;
import com.cyretia.liveline.Model.FallOfWicket;
import com.cyretia.liveline.Model.FullScorecard;
import com.cyretia.liveline.Model.bowlerScore;
import com.cyretia.liveline.Model.scorecard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.BatsmanScoreAdapter;
import adapter.BatsmanAdapter2;
import adapter.BowlingAdapter;
import adapter.BowlingSecondAdapter;
import adapter.FallOfWicketAdapter;

import app.api.ApiClient;

/**
 * A Runnable, so the caller chooses when the request starts; each run() issues one new request,
 * and its reply rebuilds the scorecard views from scratch instead of merging with what they showed
 * before.
 */
public final class ScorecardFetcher implements Runnable {
    /**
     * The single link to the screen: the match id for the request, the activity used for
     * threading, casts and Glide, and every view and adapter field written in the callback are all
     * reached through this reference.
     */
    public final ScorecardFragment fragment;

    /**
     * Only stores the fragment; no request is made until run() is called.
     */
    public ScorecardFetcher(ScorecardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds the scorecard request for the fragment's current match and queues it. The method
     * returns at once, and all parsing and UI work happen later inside the callback.
     */
    @Override
    public final void run() {
        // Math.toIntExact throws ArithmeticException when the match id does not fit in an int, so
        // such an id fails here, before any request is queued. The shared ApiClient.token is sent
        // with every call.
        Call call = ApiClient.getInstance().getMyApi().getMatchScoreCardByMatchID(ApiClient.token, Math.toIntExact(fragment.match.getMatch_id()));
        // enqueue runs the request in the background and reports through exactly one of the two
        // callback methods below, onResponse or onFailure.
        call.enqueue(new Callback()
        {
            // Parses the body into a FullScorecard, then posts a single UI update. Every JSON
            // failure is handled at the narrowest level that can still show something, so one
            // missing field empties only its own list or panel.
            @Override
            public final void onResponse(Call call, Response response) {
                // Non-2xx replies are dropped without logging or any view change, so the screen
                // keeps whatever it showed before.
                if (response.isSuccessful()) {
                    // Logs the whole body re-serialised as JSON under the tag "--score_card--".
                    Log.d("--score_card--", "onResponse: " + new Gson().toJson(response.body()));
                    try {
                        // Gson turns the typed body back into JSON text so it can be read key by
                        // key with org.json. A null body becomes the text "null", which JSONObject
                        // rejects with a JSONException that the outer catch only logs.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // A missing or non-boolean "status" throws into the outer catch. A false
                        // status skips everything below, so no views change and no "no record"
                        // message appears.
                        if (object.getBoolean("status")) {
                            // A missing "data" object also goes to the outer catch, not to the "no
                            // record" branch below.
                            JSONObject data = object.getJSONObject("data");
                            // This try covers the whole parse and the posting of the UI update.
                            // Its catch mainly handles a missing "scorecard" object, because each
                            // innings and each list below catches its own JSONException.
                            try {
                                // Innings are keyed by the strings "1" to "4" inside "scorecard",
                                // not held in an array.
                                JSONObject sc = data.getJSONObject("scorecard");
                                // Collects all parsed values. The UI lambda below captures this
                                // one object, so it must be fully filled before runOnUiThread is
                                // called.
                                FullScorecard fullScorecard = new FullScorecard();
                                // If innings "1" is missing, the rest of this block is skipped and
                                // the first-innings model is left unset. Later UI code checks
                                // getFirstinning() for null before reading its lists.
                                try {
                                    // The first innings supplies the home team header fields and
                                    // the first set of lists.
                                    JSONObject homeinning = sc.getJSONObject("1");
                                    try {
                                        // All team fields are read before any setter runs, so one
                                        // missing field leaves every home header value unset
                                        // rather than half-filled. Unlike innings 2 to 4, no empty
                                        // name is stored on failure here.
                                        JSONObject homeTeam = homeinning.getJSONObject("team");
                                        String homeName = homeTeam.getString("name");
                                        String homeFlag = homeTeam.getString("flag");
                                        Integer homeScore = homeTeam.getInt("score");
                                        Integer homeWkt = homeTeam.getInt("wicket");
                                        String homeOver = homeTeam.getString("over");
                                        // "extras" holds the total, a space, then the breakdown
                                        String homeExtras = homeTeam.getString("extras");
                                        // For example, extras "12 (b 2, lb 4, w 5, nb 1)": the
                                        // padded text has its first space at index 2, so extrasTxt
                                        // is "(b 2, lb 4, w 5, nb 1)". For "7", the appended space
                                        // gives index 1, so extrasTxt is "" instead of substring
                                        // receiving -1 and throwing.
                                        String extrasTxt = homeExtras.substring((homeExtras + " ").indexOf(" ")).trim();
                                        // Same index as above: "12" from the first example and "7"
                                        // from the second. The count stays text and is shown as
                                        // is.
                                        String totalExtras = homeExtras.substring(0, (homeExtras + " ").indexOf(" "));
                                        fullScorecard.setHomeTeamName(homeName);
                                        // Stored as wickets, a dash, then runs, e.g. 5 wickets for
                                        // 245 gives "5-245". The UI later takes the text after the
                                        // first dash to show runs alone, so this order must not
                                        // change.
                                        fullScorecard.setHomeScore((homeWkt + "-" + homeScore));
                                        fullScorecard.setHomeOvers(homeOver);
                                        fullScorecard.setHomeFlag(homeFlag);
                                        fullScorecard.setHomeExtras(extrasTxt);
                                        fullScorecard.setHomeTotalExtras(totalExtras);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Per-innings model for batting and bowling lists. It is
                                    // attached to the full scorecard only once all three list
                                    // steps below have run.
                                    scorecard homeScore = new scorecard();
                                    try {
                                        // A missing "batsman" key throws straight into the catch.
                                        // Any one bad entry aborts the loop, so the whole batting
                                        // list is replaced by an empty one, not cut short.
                                        if (homeinning.getJSONArray("batsman") != null) {
                                            JSONArray batsmanArray = homeinning.getJSONArray("batsman");
                                            ArrayList<BatsmanScore> batsmen = new ArrayList<>();
                                            for (int i = 0; i < batsmanArray.length(); i++) {
                                                JSONObject obj = batsmanArray.getJSONObject(i);
                                                String name = obj.getString("name");
                                                int run = obj.getInt("run");
                                                int ball = obj.getInt("ball");
                                                int fours = obj.getInt("fours");
                                                int sixes = obj.getInt("sixes");
                                                String strikeRate = obj.getString("strike_rate");
                                                String out_by = obj.getString("out_by");
                                                BatsmanScore score = new BatsmanScore();
                                                score.setName(name);
                                                // Counts are turned into strings here, so the model
                                                // and the adapters only ever see text for runs,
                                                // balls, fours and sixes.
                                                score.setRuns(String.valueOf(run));
                                                score.setBalls(String.valueOf(ball));
                                                score.setFours(String.valueOf(fours));
                                                score.setSixes(String.valueOf(sixes));
                                                score.setStrikeRate(strikeRate);
                                                // "out_by" is the dismissal text shown for the
                                                // batsman.
                                                score.setHowOut(out_by);
                                                batsmen.add(score);
                                            }
                                            // The list is stored only after every entry parsed, so
                                            // a partial list never reaches the model.
                                            homeScore.setBatsmen(batsmen);
                                        }
                                    } catch (JSONException e) {
                                        // Ensures the innings model carries an empty batting list
                                        // after a parse failure, so the batting adapter gets an
                                        // empty list to show.
                                        homeScore.setBatsmen(new ArrayList<>());
                                        e.printStackTrace();
                                    }

                                    try {
                                        // The bowling array is looked up under the key "bolwer",
                                        // spelled exactly as here; the same key is used for every
                                        // innings, so the reply must use that spelling for bowling
                                        // figures to appear.
                                        if (homeinning.getJSONArray("bolwer") != null) {
                                            JSONArray bowlerArray = homeinning.getJSONArray("bolwer");
                                            ArrayList<bowlerScore> bowlers = new ArrayList<>();
                                            for (int j = 0; j < bowlerArray.length(); j++) {
                                                JSONObject bowlerObj = bowlerArray.getJSONObject(j);
                                                String name = bowlerObj.getString("name");
                                                String over = bowlerObj.getString("over");
                                                int maiden = bowlerObj.getInt("maiden");
                                                int run = bowlerObj.getInt("run");
                                                int wkt = bowlerObj.getInt("wicket");
                                                // Economy is kept as the text from the reply, with
                                                // no rounding or recomputation.
                                                String eco = bowlerObj.getString("economy");
                                                // read only to require the field; the value is not shown
                                                bowlerObj.getInt("dot_ball");
                                                bowlerScore scores = new bowlerScore();
                                                scores.setName(name);
                                                scores.setOvers(over);
                                                // Maidens, runs conceded and wickets are stored as
                                                // strings, matching how the batting figures are
                                                // kept.
                                                scores.setMaidens(String.valueOf(maiden));
                                                scores.setRunsConceded(String.valueOf(run));
                                                scores.setWickets(String.valueOf(wkt));
                                                scores.setEconomy(eco);
                                                bowlers.add(scores);
                                            }
                                            // As with batting, the bowling list is set only after
                                            // every bowler parsed without error.
                                            homeScore.setBowlers(bowlers);
                                        }
                                    } catch (JSONException e) {
                                        // An empty bowling list replaces a failed parse, so the
                                        // bowling adapter still gets a list.
                                        homeScore.setBowlers(new ArrayList<>());
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Fall-of-wicket entries go onto the full scorecard, not
                                        // onto the innings model, because the UI reads them from
                                        // getHomeFallOfWk().
                                        if (homeinning.getJSONArray("fallwicket") != null) {
                                            JSONArray fallWicketArray = homeinning.getJSONArray("fallwicket");
                                            ArrayList<FallOfWicket> wickets = new ArrayList<>();
                                            for (int i = 0; i < fallWicketArray.length(); i++) {
                                                JSONObject j = fallWicketArray.getJSONObject(i);
                                                String player = j.getString("player");
                                                // The running team score at the wicket is kept as an
                                                // int; player, wicket and over stay as text.
                                                int score = j.getInt("score");
                                                String wicket = j.getString("wicket");
                                                String over = j.getString("over");
                                                FallOfWicket fallOfWicket = new FallOfWicket();
                                                fallOfWicket.setPlayer(player);
                                                fallOfWicket.setScore(score);
                                                fallOfWicket.setWicket(wicket);
                                                fallOfWicket.setOver(over);
                                                wickets.add(fallOfWicket);
                                            }
                                            // Set only when every entry parsed; the UI shows this
                                            // section only when the list is non-null and
                                            // non-empty.
                                            fullScorecard.setHomeFallOfWk(wickets);
                                        }

                                    } catch (JSONException e) {
                                        // Nothing is set on the full scorecard on this path, so
                                        // the home fall-of-wicket list stays unset and the UI
                                        // hides that section.
                                        homeScore.setFallOfWicketArrayList(new ArrayList<>());
                                        e.printStackTrace();
                                    }
                                    // Runs whether or not the list steps above failed, because
                                    // each of them catches its own exception.
                                    fullScorecard.setFirstinning(homeScore);
                                } catch (JSONException e) {
                                    // Reached when innings "1" is missing; parsing goes on with
                                    // innings "2" so a reply without a first innings can still
                                    // show later ones.
                                    e.printStackTrace();
                                }
                                try {
                                    // The second innings fills the "away" fields, and the UI shows
                                    // its panel only if its team name is non-empty.
                                    JSONObject awayInning = sc.getJSONObject("2");
                                    try {
                                        // As for the home team, every field is read before any
                                        // setter, so a non-empty away name means score, overs,
                                        // flag and both extras values were all set.
                                        JSONObject awayTeam = awayInning.getJSONObject("team");
                                        String awayName = awayTeam.getString("name");
                                        String awayFlag = awayTeam.getString("flag");
                                        Integer awayScore = awayTeam.getInt("score");
                                        Integer awayWkt = awayTeam.getInt("wicket");
                                        String awayOver = awayTeam.getString("over");
                                        String awayExtras = awayTeam.getString("extras");
                                        // Same padded-space split as the home extras: the
                                        // breakdown after the first space, trimmed.
                                        String extrasTxt = awayExtras.substring((awayExtras + " ").indexOf(" ")).trim();
                                        String totalExtras = awayExtras.substring(0, (awayExtras + " ").indexOf(" "));
                                        fullScorecard.setAwayTeamName(awayName);
                                        // Same "wickets-runs" form; the UI cuts it at the first
                                        // dash to show total runs.
                                        fullScorecard.setAwayScore((awayWkt + "-" + awayScore));
                                        fullScorecard.setAwayOvers(awayOver);
                                        fullScorecard.setAwayFlag(awayFlag);
                                        fullScorecard.setAwayExtras(extrasTxt);
                                        fullScorecard.setAwayTotalExtras(totalExtras);
                                    } catch (JSONException e) {
                                        // The empty name marks the team block as failed; the UI
                                        // treats it like a missing innings and hides panel 2.
                                        fullScorecard.setAwayTeamName("");
                                        e.printStackTrace();
                                    }
                                    // Model for the second innings' batting and bowling lists; it
                                    // is attached only at the end of this innings block.
                                    scorecard awayScore = new scorecard();
                                    try {
                                        // No null check here; a missing key goes directly to the
                                        // catch, which leaves an empty batting list.
                                        JSONArray batsmanArray = awayInning.getJSONArray("batsman");
                                        ArrayList<BatsmanScore> batsmen = new ArrayList<>();
                                        for (int i = 0; i < batsmanArray.length(); i++) {
                                            JSONObject obj = batsmanArray.getJSONObject(i);
                                            String name = obj.getString("name");
                                            int run = obj.getInt("run");
                                            int ball = obj.getInt("ball");
                                            int fours = obj.getInt("fours");
                                            int sixes = obj.getInt("sixes");
                                            String strikeRate = obj.getString("strike_rate");
                                            String out_by = obj.getString("out_by");
                                            BatsmanScore score = new BatsmanScore();
                                            score.setName(name);
                                            score.setRuns(String.valueOf(run));
                                            score.setBalls(String.valueOf(ball));
                                            score.setFours(String.valueOf(fours));
                                            score.setSixes(String.valueOf(sixes));
                                            score.setStrikeRate(strikeRate);
                                            score.setHowOut(out_by);
                                            batsmen.add(score);
                                        }
                                        // Set only after the whole array parsed.
                                        awayScore.setBatsmen(batsmen);
                                    } catch (JSONException e) {
                                        // One bad batsman entry empties the whole second-innings
                                        // batting list.
                                        awayScore.setBatsmen(new ArrayList<>());
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Bowling figures again come from the "bolwer" key.
                                        JSONArray bowlerArray = awayInning.getJSONArray("bolwer");
                                        ArrayList<bowlerScore> bowlers = new ArrayList<>();
                                        for (int j = 0; j < bowlerArray.length(); j++) {
                                            JSONObject bowlerObj = bowlerArray.getJSONObject(j);
                                            String name = bowlerObj.getString("name");
                                            String over = bowlerObj.getString("over");
                                            int maiden = bowlerObj.getInt("maiden");
                                            int run = bowlerObj.getInt("run");
                                            int wkt = bowlerObj.getInt("wicket");
                                            String eco = bowlerObj.getString("economy");
                                            // As in the first innings, a missing dot-ball count
                                            // throws and empties this innings' whole bowling list.
                                            bowlerObj.getInt("dot_ball");
                                            bowlerScore scores = new bowlerScore();
                                            scores.setName(name);
                                            scores.setOvers(over);
                                            scores.setMaidens(String.valueOf(maiden));
                                            scores.setRunsConceded(String.valueOf(run));
                                            scores.setWickets(String.valueOf(wkt));
                                            scores.setEconomy(eco);
                                            bowlers.add(scores);
                                        }
                                        // Replaces any default with the complete list only after
                                        // every bowler parsed.
                                        awayScore.setBowlers(bowlers);
                                    } catch (JSONException e) {
                                        // Empty bowling list on failure.
                                        awayScore.setBowlers(new ArrayList<>());
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Fall-of-wicket entries for innings 2 are again kept on
                                        // the full scorecard, not on awayScore.
                                        JSONArray fallWicketArray = awayInning.getJSONArray("fallwicket");
                                        ArrayList<FallOfWicket> wickets = new ArrayList<>();
                                        for (int i = 0; i < fallWicketArray.length(); i++) {
                                            JSONObject j = fallWicketArray.getJSONObject(i);
                                            String player = j.getString("player");
                                            int score = j.getInt("score");
                                            String wicket = j.getString("wicket");
                                            String over = j.getString("over");
                                            FallOfWicket fallOfWicket = new FallOfWicket();
                                            fallOfWicket.setPlayer(player);
                                            fallOfWicket.setScore(score);
                                            fallOfWicket.setWicket(wicket);
                                            fallOfWicket.setOver(over);
                                            wickets.add(fallOfWicket);
                                        }
                                        // Read by the UI under getAwayFallOfWk().
                                        fullScorecard.setAwayFallOfWk(wickets);
                                    } catch (JSONException e) {
                                        // The away fall-of-wicket list on the full scorecard stays
                                        // unset here, so that section is hidden.
                                        awayScore.setFallOfWicketArrayList(new ArrayList<>());
                                        e.printStackTrace();
                                    }
                                    // Because the three list steps catch their own errors,
                                    // reaching this line is guaranteed once the "2" object exists.
                                    // That is why the UI can read getSecondinning() without a null
                                    // check whenever the away name is non-empty.
                                    fullScorecard.setSecondinning(awayScore);
                                } catch (JSONException e) {
                                    // A missing innings "2" leaves the away name unset, so the
                                    // second panel is hidden.
                                    e.printStackTrace();
                                }
                                // Innings 3 and 4 are parsed only for test matches. The cast
                                // requires fragment.activity to be a RecentMatchDetail; any other
                                // activity throws ClassCastException here.
                                if (((RecentMatchDetail) fragment.activity).isTest) {
                                    try {
                                        // The third innings follows the same steps as the second,
                                        // writing the ThirdInning fields.
                                        JSONObject thirdInning = sc.getJSONObject("3");
                                        try {
                                            // A non-empty third name again implies every
                                            // third-innings header field was set.
                                            JSONObject thirdTeam = thirdInning.getJSONObject("team");
                                            String thirdName = thirdTeam.getString("name");
                                            String thirdFlag = thirdTeam.getString("flag");
                                            Integer thirdScore = thirdTeam.getInt("score");
                                            Integer thirdWkt = thirdTeam.getInt("wicket");
                                            String thirdOver = thirdTeam.getString("over");
                                            String thirdExtras = thirdTeam.getString("extras");
                                            // Same extras split: breakdown text after the first
                                            // space.
                                            String extrasTxt = thirdExtras.substring((thirdExtras + " ").indexOf(" ")).trim();
                                            String totalExtras = thirdExtras.substring(0, (thirdExtras + " ").indexOf(" "));
                                            fullScorecard.setThirdInningName(thirdName);
                                            // Same "wickets-runs" score form, cut at the dash by
                                            // the UI.
                                            fullScorecard.setThirdInningScore((thirdWkt + "-" + thirdScore));
                                            fullScorecard.setThirdInningOver(thirdOver);
                                            fullScorecard.setThirdInningFlag(thirdFlag);
                                            fullScorecard.setThirdInningExtras(extrasTxt);
                                            fullScorecard.setThirdInningTotalExtras(totalExtras);
                                        } catch (JSONException e) {
                                            // An empty third name hides panel 3 in the UI.
                                            fullScorecard.setThirdInningName("");
                                            e.printStackTrace();
                                        }
                                        // Innings model for the third innings, attached at the end
                                        // of this block.
                                        scorecard thirdScore = new scorecard();
                                        try {
                                            // Missing or bad batting data leaves an empty list, as
                                            // in earlier innings.
                                            JSONArray batsmanArray = thirdInning.getJSONArray("batsman");
                                            ArrayList<BatsmanScore> batsmen = new ArrayList<>();
                                            for (int i = 0; i < batsmanArray.length(); i++) {
                                                JSONObject obj = batsmanArray.getJSONObject(i);
                                                String name = obj.getString("name");
                                                int run = obj.getInt("run");
                                                int ball = obj.getInt("ball");
                                                int fours = obj.getInt("fours");
                                                int sixes = obj.getInt("sixes");
                                                String strikeRate = obj.getString("strike_rate");
                                                String out_by = obj.getString("out_by");
                                                BatsmanScore score = new BatsmanScore();
                                                score.setName(name);
                                                score.setRuns(String.valueOf(run));
                                                score.setBalls(String.valueOf(ball));
                                                score.setFours(String.valueOf(fours));
                                                score.setSixes(String.valueOf(sixes));
                                                score.setStrikeRate(strikeRate);
                                                score.setHowOut(out_by);
                                                batsmen.add(score);
                                            }
                                            thirdScore.setBatsmen(batsmen);
                                        } catch (JSONException e) {
                                            // Empty batting list for the third innings on any
                                            // entry failure.
                                            thirdScore.setBatsmen(new ArrayList<>());
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Bowling for the third innings, again under "bolwer".
                                            JSONArray bowlerArray = thirdInning.getJSONArray("bolwer");
                                            ArrayList<bowlerScore> bowlers = new ArrayList<>();
                                            for (int j = 0; j < bowlerArray.length(); j++) {
                                                JSONObject bowlerObj = bowlerArray.getJSONObject(j);
                                                String name = bowlerObj.getString("name");
                                                String over = bowlerObj.getString("over");
                                                int maiden = bowlerObj.getInt("maiden");
                                                int run = bowlerObj.getInt("run");
                                                int wkt = bowlerObj.getInt("wicket");
                                                String eco = bowlerObj.getString("economy");
                                                // A missing dot-ball count empties the whole
                                                // third-innings bowling list.
                                                bowlerObj.getInt("dot_ball");
                                                bowlerScore scores = new bowlerScore();
                                                scores.setName(name);
                                                scores.setOvers(over);
                                                scores.setMaidens(String.valueOf(maiden));
                                                scores.setRunsConceded(String.valueOf(run));
                                                scores.setWickets(String.valueOf(wkt));
                                                scores.setEconomy(eco);
                                                bowlers.add(scores);
                                            }
                                            thirdScore.setBowlers(bowlers);
                                        } catch (JSONException e) {
                                            // Empty bowling list on failure.
                                            thirdScore.setBowlers(new ArrayList<>());
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Fall of wickets for innings 3 go onto the full
                                            // scorecard.
                                            JSONArray fallWicketArray = thirdInning.getJSONArray("fallwicket");
                                            ArrayList<FallOfWicket> wickets = new ArrayList<>();
                                            for (int i = 0; i < fallWicketArray.length(); i++) {
                                                JSONObject j = fallWicketArray.getJSONObject(i);
                                                String player = j.getString("player");
                                                int score = j.getInt("score");
                                                String wicket = j.getString("wicket");
                                                String over = j.getString("over");
                                                FallOfWicket fallOfWicket = new FallOfWicket();
                                                fallOfWicket.setPlayer(player);
                                                fallOfWicket.setScore(score);
                                                fallOfWicket.setWicket(wicket);
                                                fallOfWicket.setOver(over);
                                                wickets.add(fallOfWicket);
                                            }
                                            // Read by the UI through getThirdInningFallOfWkt().
                                            fullScorecard.setThirdInningFallOfWkt(wickets);
                                        } catch (JSONException e) {
                                            // The third fall-of-wicket list on the full scorecard
                                            // stays unset, hiding that section.
                                            thirdScore.setFallOfWicketArrayList(new ArrayList<>());
                                            e.printStackTrace();
                                        }
                                        // Reached whenever the "3" object exists, which lets the
                                        // UI read getThirdInning() without a null check when the
                                        // third name is non-empty.
                                        fullScorecard.setThirdInning(thirdScore);
                                    } catch (JSONException e) {
                                        // A test match with no third innings yet leaves the third
                                        // name unset, so panel 3 is hidden.
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The fourth innings repeats the same steps with the
                                        // FourthInning fields.
                                        JSONObject fourInning = sc.getJSONObject("4");
                                        try {
                                            JSONObject fourTeam = fourInning.getJSONObject("team");
                                            String fourName = fourTeam.getString("name");
                                            String fourFlag = fourTeam.getString("flag");
                                            Integer fourScore = fourTeam.getInt("score");
                                            Integer fourWkt = fourTeam.getInt("wicket");
                                            String fourOver = fourTeam.getString("over");
                                            String fourExtras = fourTeam.getString("extras");
                                            String extrasTxt = fourExtras.substring((fourExtras + " ").indexOf(" ")).trim();
                                            String totalExtras = fourExtras.substring(0, (fourExtras + " ").indexOf(" "));
                                            fullScorecard.setFourthInningName(fourName);
                                            // Same "wickets-runs" form as the other innings.
                                            fullScorecard.setFourthInningScore(fourWkt + "-" + fourScore);
                                            fullScorecard.setFourthInningOver(fourOver);
                                            fullScorecard.setFourthInningFlag(fourFlag);
                                            fullScorecard.setFourthInningExtras(extrasTxt);
                                            fullScorecard.setFourthInningTotalExtras(totalExtras);
                                        } catch (JSONException e) {
                                            // An empty fourth name hides panel 4.
                                            fullScorecard.setFourthInningName("");
                                            e.printStackTrace();
                                        }
                                        // Fourth-innings model, attached once all list steps have
                                        // run.
                                        scorecard fourthScore = new scorecard();
                                        try {
                                            // Batting for the fourth innings; any bad entry
                                            // empties the list.
                                            JSONArray batsmanArray = fourInning.getJSONArray("batsman");
                                            ArrayList<BatsmanScore> batsmen = new ArrayList<>();
                                            for (int i = 0; i < batsmanArray.length(); i++) {
                                                JSONObject obj = batsmanArray.getJSONObject(i);
                                                String name = obj.getString("name");
                                                int run = obj.getInt("run");
                                                int ball = obj.getInt("ball");
                                                int fours = obj.getInt("fours");
                                                int sixes = obj.getInt("sixes");
                                                String strikeRate = obj.getString("strike_rate");
                                                String out_by = obj.getString("out_by");
                                                BatsmanScore score = new BatsmanScore();
                                                score.setName(name);
                                                score.setRuns(String.valueOf(run));
                                                score.setBalls(String.valueOf(ball));
                                                score.setFours(String.valueOf(fours));
                                                score.setSixes(String.valueOf(sixes));
                                                score.setStrikeRate(strikeRate);
                                                score.setHowOut(out_by);
                                                batsmen.add(score);
                                            }
                                            fourthScore.setBatsmen(batsmen);
                                        } catch (JSONException e) {
                                            fourthScore.setBatsmen(new ArrayList<>());
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Bowling for the fourth innings from "bolwer"; a
                                            // missing field in any entry, including the dot-ball
                                            // count, empties the list.
                                            JSONArray bowlerArray = fourInning.getJSONArray("bolwer");
                                            ArrayList<bowlerScore> bowlers = new ArrayList<>();
                                            for (int j = 0; j < bowlerArray.length(); j++) {
                                                JSONObject bowlerObj = bowlerArray.getJSONObject(j);
                                                String name = bowlerObj.getString("name");
                                                String over = bowlerObj.getString("over");
                                                int maiden = bowlerObj.getInt("maiden");
                                                int run = bowlerObj.getInt("run");
                                                int wkt = bowlerObj.getInt("wicket");
                                                String eco = bowlerObj.getString("economy");
                                                bowlerObj.getInt("dot_ball");
                                                bowlerScore scores = new bowlerScore();
                                                scores.setName(name);
                                                scores.setOvers(over);
                                                scores.setMaidens(String.valueOf(maiden));
                                                scores.setRunsConceded(String.valueOf(run));
                                                scores.setWickets(String.valueOf(wkt));
                                                scores.setEconomy(eco);
                                                bowlers.add(scores);
                                            }
                                            fourthScore.setBowlers(bowlers);
                                        } catch (JSONException e) {
                                            fourthScore.setBowlers(new ArrayList<>());
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Fall of wickets for innings 4, stored on the full
                                            // scorecard.
                                            JSONArray fallWicketArray = fourInning.getJSONArray("fallwicket");
                                            ArrayList<FallOfWicket> wickets = new ArrayList<>();
                                            for (int i = 0; i < fallWicketArray.length(); i++) {
                                                JSONObject j = fallWicketArray.getJSONObject(i);
                                                String player = j.getString("player");
                                                int score = j.getInt("score");
                                                String wicket = j.getString("wicket");
                                                String over = j.getString("over");
                                                FallOfWicket fallOfWicket = new FallOfWicket();
                                                fallOfWicket.setPlayer(player);
                                                fallOfWicket.setScore(score);
                                                fallOfWicket.setWicket(wicket);
                                                fallOfWicket.setOver(over);
                                                wickets.add(fallOfWicket);
                                            }
                                            // Read through getFourthInningFallOfWkt().
                                            fullScorecard.setFourthInningFallOfWkt(wickets);
                                        } catch (JSONException e) {
                                            // The fourth fall-of-wicket list on the full scorecard
                                            // stays unset, hiding that section.
                                            fourthScore.setFallOfWicketArrayList(new ArrayList<>());
                                            e.printStackTrace();
                                        }
                                        // Reached whenever the "4" object exists, so
                                        // getFourthInning() is non-null whenever the fourth name
                                        // is non-empty.
                                        fullScorecard.setFourthInning(fourthScore);
                                    } catch (JSONException e) {
                                        // No fourth innings: the fourth name stays unset and panel
                                        // 4 is hidden.
                                        e.printStackTrace();
                                    }
                                }
                                // Parsing may run off the main thread, so every view change is
                                // posted here in one batch. The lambda reads only the finished
                                // fullScorecard and the fragment's fields.
                                fragment.activity.runOnUiThread(() -> {
                                    // The scorecard layout is shown once a "scorecard" object was
                                    // parsed, even if individual innings failed; those then show
                                    // empty headers or hidden panels.
                                    fragment.scorecardLayout.setVisibility(View.VISIBLE);
                                    fragment.relNoRecordText.setVisibility(View.GONE);
                                    fragment.txtFlag1.setText(fullScorecard.getHomeTeamName());
                                    // Glide loads the flag image asynchronously into the view; the
                                    // load is skipped when the fragment has no activity.
                                    if (fragment.activity != null) {
                                        Glide.with(fragment.activity).load(fullScorecard.getHomeFlag())
                                                .into(fragment.img_team_1);
                                    }
                                    // Shows the full "wickets-runs" text, e.g. "5-245".
                                    fragment.runHeader.setText(fullScorecard.getHomeScore());
                                    // Overs wrapped in parentheses, e.g. "50" shows as "(50)".
                                    fragment.overHeader.setText("(" + fullScorecard.getHomeOvers() + ")");
                                    // The breakdown part of the extras next to its total count on
                                    // the following line.
                                    fragment.extraTotal.setText(fullScorecard.getHomeExtras());
                                    fragment.runCount.setText(fullScorecard.getHomeTotalExtras());
                                    // Takes the text after the first dash: "5-245" has the dash at
                                    // index 1, so this shows "245". A null home score shows ""
                                    // instead of throwing.
                                    fragment.totalRuns.setText(fullScorecard.getHomeScore() == null ? "" : fullScorecard.getHomeScore().substring(fullScorecard.getHomeScore().indexOf("-") + 1));
                                    fragment.totalOver.setText("Over- " + fullScorecard.getHomeOvers());
                                    // The run-rate view is hidden on every successful parse; it is
                                    // not computed here.
                                    fragment.runRate.setVisibility(View.GONE);

                                    // The section is shown only for a non-null, non-empty list,
                                    // which covers both an unset list after a failed parse and an
                                    // innings with no wickets yet.
                                    if (fullScorecard.getHomeFallOfWk() != null && !new ArrayList<>(fullScorecard.getHomeFallOfWk()).isEmpty()) {
                                        fragment.llFallWkt.setVisibility(View.VISIBLE);
                                        if (fragment.activity != null) {
                                            // A vertical, non-reversed LinearLayoutManager is set
                                            // before each adapter, and this same setup is repeated
                                            // for every list below.
                                            fragment.rvFallOfWickets.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                            // The adapter receives a new ArrayList copy of the
                                            // parsed wickets.
                                            FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getHomeFallOfWk()));
                                            fragment.rvFallOfWickets.setAdapter(adapter);
                                        }
                                    } else {
                                        // Hidden when there are no wickets to list.
                                        fragment.llFallWkt.setVisibility(View.GONE);
                                    }

                                    // The first-innings batting adapter is kept on the fragment
                                    // under fallOfWicketsAdapter; the null check on
                                    // getFirstinning() skips both first-innings lists when innings
                                    // "1" was missing.
                                    if (fragment.activity != null && fullScorecard.getFirstinning() != null) {
                                        // The first innings uses BatsmanScoreAdapter, while
                                        // innings 2 to 4 use BatsmanAdapter2.
                                        fragment.fallOfWicketsAdapter = new BatsmanScoreAdapter(fragment.activity, fullScorecard.getFirstinning().getBatsmen());
                                        fragment.scorecardList.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                        fragment.scorecardList.setAdapter(fragment.fallOfWicketsAdapter);
                                        fragment.scorecardList.setVisibility(View.VISIBLE);
                                    }

                                    // The first-innings bowling adapter is kept on the fragment
                                    // under inningsAdapter and uses BowlingAdapter, while later
                                    // innings use BowlingSecondAdapter.
                                    if (fragment.activity != null && fullScorecard.getFirstinning() != null) {
                                        fragment.inningsAdapter = new BowlingAdapter(fragment.activity, fullScorecard.getFirstinning().getBowlers());
                                        fragment.bowlList.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                        fragment.bowlList.setAdapter(fragment.inningsAdapter);
                                        fragment.bowlList.setVisibility(View.VISIBLE);
                                    }

                                    // Taps on the first team panel are handled by a
                                    // FirstInningToggle bound to this fragment. The listener is
                                    // set even when innings "1" failed to parse.
                                    fragment.teamPanel1.setOnClickListener(new FirstInningToggle(fragment));

                                    // Panel 2 is shown only when the away name is non-empty.
                                    // Because the name is set only after every team field was
                                    // read, the score substring below always has a value to work
                                    // on.
                                    if (fullScorecard.getAwayTeamName() != null && !fullScorecard.getAwayTeamName().isEmpty()) {
                                        // Taps on panel 2 go to a SecondInningToggle for this
                                        // fragment.
                                        fragment.teamPanel2.setOnClickListener(new SecondInningToggle(fragment));
                                        fragment.teamPanel2.setVisibility(View.VISIBLE);
                                        fragment.txtFlag2.setText(fullScorecard.getAwayTeamName());

                                        if (fragment.activity != null) {
                                            Glide.with(fragment.activity).load(fullScorecard.getAwayFlag())
                                                    .into(fragment.img_team_2);
                                        }
                                        // Second-innings header values use the "1"-suffixed views.
                                        fragment.runHeader1.setText(fullScorecard.getAwayScore());
                                        fragment.overHeader1.setText("(" + fullScorecard.getAwayOvers() + ")");
                                        fragment.extrasText1.setText(fullScorecard.getAwayExtras());
                                        fragment.runCount1.setText(fullScorecard.getAwayTotalExtras());
                                        // Shows the runs after the first dash of the away score.
                                        fragment.totalRunText1.setText(fullScorecard.getAwayScore().substring(fullScorecard.getAwayScore().indexOf("-") + 1));
                                        fragment.totalOverText1.setText("Over- " + fullScorecard.getAwayOvers());

                                        // Same non-null, non-empty rule as the first innings'
                                        // fall-of-wicket section.
                                        if (fullScorecard.getAwayFallOfWk() != null && !new ArrayList<>(fullScorecard.getAwayFallOfWk()).isEmpty()) {
                                            fragment.llFallWkt1.setVisibility(View.VISIBLE);
                                            if (fragment.activity != null) {
                                                fragment.rvFallOfWickets1.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                // Adapter receives a copy of the away fall-of-wicket
                                                // list.
                                                FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getAwayFallOfWk()));
                                                fragment.rvFallOfWickets1.setAdapter(adapter);
                                            }
                                        } else {
                                            // Hidden when the second innings has no parsed
                                            // wickets.
                                            fragment.llFallWkt1.setVisibility(View.GONE);
                                        }

                                        // getSecondinning() is not null-checked: a non-empty away
                                        // name proves the innings "2" block reached
                                        // setSecondinning.
                                        if (fragment.activity != null) {
                                            // The second-innings batting adapter is stored on the
                                            // fragment as extrasAdapter.
                                            fragment.extrasAdapter = new BatsmanAdapter2(fragment.activity, fullScorecard.getSecondinning().getBatsmen());
                                            fragment.scorecardList1.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                            fragment.scorecardList1.setAdapter(fragment.extrasAdapter);
                                            fragment.scorecardList1.setVisibility(View.VISIBLE);
                                        }

                                        if (fragment.activity != null) {
                                            // The second-innings bowling adapter is stored on the
                                            // fragment as bowlingAdapter.
                                            fragment.bowlingAdapter = new BowlingSecondAdapter(fragment.activity, fullScorecard.getSecondinning().getBowlers());
                                            fragment.bowlList1.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                            fragment.bowlList1.setAdapter(fragment.bowlingAdapter);
                                            fragment.bowlList1.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // No valid second innings: the whole panel 2 is hidden.
                                        fragment.teamPanel2.setVisibility(View.GONE);
                                    }

                                    // Same activity cast as during parsing; outside test matches
                                    // panels 3 and 4 are hidden below.
                                    if (((RecentMatchDetail) fragment.activity).isTest) {
                                        // Panel 3 is shown only for a non-empty third name, which
                                        // guarantees the third score and innings model were set.
                                        if (fullScorecard.getThirdInningName() != null && !fullScorecard.getThirdInningName().isEmpty()) {
                                            // Taps on panel 3 go to a ThirdInningToggle for this
                                            // fragment.
                                            fragment.teamPanel3.setOnClickListener(new ThirdInningToggle(fragment));
                                            fragment.teamPanel3.setVisibility(View.VISIBLE);
                                            fragment.txtFlag3.setText(fullScorecard.getThirdInningName());

                                            if (fragment.activity != null) {
                                                Glide.with(fragment.activity).load(fullScorecard.getThirdInningFlag())
                                                        .into(fragment.img_team_3);
                                            }
                                            // Third-innings header values use the "2"-suffixed
                                            // views.
                                            fragment.runHeader2.setText(fullScorecard.getThirdInningScore());
                                            fragment.overHeader2.setText("(" + fullScorecard.getThirdInningOver() + ")");
                                            fragment.extrasText2.setText(fullScorecard.getThirdInningExtras());
                                            fragment.runCount2.setText(fullScorecard.getThirdInningTotalExtras());
                                            // Runs after the first dash of the third-innings
                                            // score.
                                            fragment.totalRunText2.setText(fullScorecard.getThirdInningScore().substring(fullScorecard.getThirdInningScore().indexOf("-") + 1));
                                            fragment.totalOverText2.setText("Over- " + fullScorecard.getThirdInningOver());

                                            // Fall of wickets for innings 3, shown only when
                                            // non-empty.
                                            if (fullScorecard.getThirdInningFallOfWkt() != null && !new ArrayList<>(fullScorecard.getThirdInningFallOfWkt()).isEmpty()) {
                                                fragment.llFallWkt2.setVisibility(View.VISIBLE);
                                                if (fragment.activity != null) {
                                                    fragment.rvFallOfWickets2.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                    FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getThirdInningFallOfWkt()));
                                                    fragment.rvFallOfWickets2.setAdapter(adapter);
                                                }
                                            } else {
                                                // Hidden when the third innings has no parsed
                                                // wickets.
                                                fragment.llFallWkt2.setVisibility(View.GONE);
                                            }

                                            if (fragment.activity != null) {
                                                // getThirdInning() is non-null here because a
                                                // non-empty third name means the "3" block
                                                // completed. These adapters are local and not stored
                                                // on the fragment, unlike the first two innings'
                                                // adapters.
                                                BatsmanAdapter2 adapter = new BatsmanAdapter2(fragment.activity, fullScorecard.getThirdInning().getBatsmen());
                                                fragment.scorecardList2.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                fragment.scorecardList2.setAdapter(adapter);
                                                fragment.scorecardList2.setVisibility(View.VISIBLE);
                                            }

                                            if (fragment.activity != null) {
                                                // Third-innings bowling uses a local
                                                // BowlingSecondAdapter.
                                                BowlingSecondAdapter adapter = new BowlingSecondAdapter(fragment.activity, fullScorecard.getThirdInning().getBowlers());
                                                fragment.bowlList2.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                fragment.bowlList2.setAdapter(adapter);
                                                fragment.bowlList2.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // No valid third innings: panel 3 is hidden.
                                            fragment.teamPanel3.setVisibility(View.GONE);
                                        }

                                        // Panel 4 follows the same rule: shown only for a
                                        // non-empty fourth name.
                                        if (fullScorecard.getFourthInningName() != null && !fullScorecard.getFourthInningName().isEmpty()) {
                                            // Taps on panel 4 go to a FourthInningToggle for this
                                            // fragment.
                                            fragment.teamPanel4.setOnClickListener(new FourthInningToggle(fragment));
                                            fragment.teamPanel4.setVisibility(View.VISIBLE);
                                            fragment.txtFlag4.setText(fullScorecard.getFourthInningName());

                                            if (fragment.activity != null) {
                                                Glide.with(fragment.activity).load(fullScorecard.getFourthInningFlag())
                                                        .into(fragment.img_team_4);
                                            }
                                            // Fourth-innings header values use the "3"-suffixed
                                            // views.
                                            fragment.runHeader3.setText(fullScorecard.getFourthInningScore());
                                            fragment.overHeader3.setText("(" + fullScorecard.getFourthInningOver() + ")");
                                            fragment.extrasText3.setText(fullScorecard.getFourthInningExtras());
                                            fragment.runCount3.setText(fullScorecard.getFourthInningTotalExtras());
                                            // Runs after the first dash of the fourth-innings
                                            // score.
                                            fragment.totalRunText3.setText(fullScorecard.getFourthInningScore().substring(fullScorecard.getFourthInningScore().indexOf("-") + 1));
                                            fragment.totalOverText3.setText("Over- " + fullScorecard.getFourthInningOver());

                                            // Fall of wickets for innings 4, shown only when
                                            // non-empty.
                                            if (fullScorecard.getFourthInningFallOfWkt() != null && !new ArrayList<>(fullScorecard.getFourthInningFallOfWkt()).isEmpty()) {
                                                fragment.llFallWkt3.setVisibility(View.VISIBLE);
                                                if (fragment.activity != null) {
                                                    fragment.rvFallOfWickets3.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                    FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getFourthInningFallOfWkt()));
                                                    fragment.rvFallOfWickets3.setAdapter(adapter);
                                                }
                                            } else {
                                                // Hidden when the fourth innings has no parsed
                                                // wickets.
                                                fragment.llFallWkt3.setVisibility(View.GONE);
                                            }

                                            if (fragment.activity != null) {
                                                // getFourthInning() is non-null here for the same
                                                // reason as the third innings; the adapter is local.
                                                BatsmanAdapter2 adapter = new BatsmanAdapter2(fragment.activity, fullScorecard.getFourthInning().getBatsmen());
                                                fragment.scorecardList3.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                fragment.scorecardList3.setAdapter(adapter);
                                                fragment.scorecardList3.setVisibility(View.VISIBLE);
                                            }

                                            if (fragment.activity != null) {
                                                // Fourth-innings bowling uses a local
                                                // BowlingSecondAdapter.
                                                BowlingSecondAdapter adapter = new BowlingSecondAdapter(fragment.activity, fullScorecard.getFourthInning().getBowlers());
                                                fragment.bowlList3.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                                fragment.bowlList3.setAdapter(adapter);
                                                fragment.bowlList3.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // No valid fourth innings: panel 4 is hidden.
                                            fragment.teamPanel4.setVisibility(View.GONE);
                                        }

                                    } else {
                                        // Not a test match: panels 3 and 4 are hidden even if the
                                        // reply contained innings "3" or "4", since those were
                                        // never parsed.
                                        fragment.teamPanel3.setVisibility(View.GONE);
                                        fragment.teamPanel4.setVisibility(View.GONE);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Swaps the scorecard layout for the "no record" view, again
                                // through the UI thread.
                                fragment.activity.runOnUiThread(() -> {
                                    fragment.scorecardLayout.setVisibility(View.GONE);
                                    fragment.relNoRecordText.setVisibility(View.VISIBLE);
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network or conversion failures are ignored: no retry, no message, and the views keep
            // what they showed before.
            @Override
            public final void onFailure(Call call, Throwable t) {
            }
        });
    }
}
