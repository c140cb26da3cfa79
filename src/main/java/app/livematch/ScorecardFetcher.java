/*
 * Fetches one match's scorecard from the server and fills the scorecard fragment's views with it.
 * run() starts an asynchronous request for the activity's match ID, and onResponse turns the
 * response body into a JSONObject. It parses innings "1" and "2", plus "3" and "4" for test
 * matches, into one FullScorecard. Each innings header, batting list, bowling list and
 * fall-of-wicket list is parsed in its own try block, so a failure in one leaves that piece empty
 * or unset while the rest still loads. A single runnable posted to the UI thread then writes every
 * view and shows only the innings sections whose team name was parsed. The class depends on the
 * fragment's public views and adapter fields and on the LiveMatchDetail activity's matchId, isTest
 * and removeProgressDialog.
 */
package app.livematch;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.BatsmanScore;
import com.cyretia.liveline.Model.FallOfWicket;
import com.cyretia.liveline.Model.FullScorecard;
import com.cyretia.liveline.Model.bowlerScore;
import com.cyretia.liveline.Model.scorecard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.BatsmanAdapter2;
import adapter.BatsmanScoreAdapter;
import adapter.BowlingAdapter;
import adapter.BowlingSecondAdapter;
import adapter.FallOfWicketAdapter;
import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Runnable that issues one scorecard request each time run() is called. It keeps no state of its
 * own besides the fragment, so every response rebuilds all the views from scratch.
 */
public final class ScorecardFetcher implements Runnable {
    /**
     * Every callback below reads and writes this fragment's public views, adapter fields and
     * activity. The activity is always cast to LiveMatchDetail, so that cast must hold whenever a
     * response or failure arrives.
     */
    public final ScorecardFragment fragment;

    /**
     * Only stores the fragment; no request is made until run() is invoked.
     */
    public ScorecardFetcher(ScorecardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Sends the request with the shared static token and the matchId held by the host
        // activity. enqueue returns at once, and the result arrives later in onResponse or
        // onFailure. The raw Callback type makes response.body() an Object, which is why the
        // parsing below goes through a Gson round trip rather than typed fields.
        ApiClient.getInstance().getMyApi().getMatchScoreCardByMatchID(ApiClient.token, ((LiveMatchDetail) fragment.activity).matchId).enqueue(new Callback() {

            @Override
            public final void onResponse(Call call, Response response) {
                // The progress dialog is dismissed before anything else, for every HTTP outcome,
                // so a slow or failing parse below never leaves it on screen.
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                    }
                });
                // A non-2xx response does nothing beyond the dialog removal above, and the current
                // views stay as they were.
                if (response.isSuccessful()) {
                    // The body is serialized once here for logging and again on the next line for
                    // parsing.
                    Log.d("--score_card--", "onResponse: " + new Gson().toJson(response.body()));
                    try {
                        // Serializing the body back to a JSON string and parsing it with org.json
                        // gives key-by-key access to whatever object Retrofit produced. A body
                        // that does not serialize to a JSON object throws here and lands in the
                        // outer catch at the end.
                        JSONObject jSONObj = new JSONObject(new Gson().toJson(response.body()));
                        // getBoolean throws if "status" is missing or not a boolean, which reaches
                        // the outer catch. A false status returns quietly and leaves the screen
                        // unchanged, without showing the no-record label.
                        if (!jSONObj.getBoolean("status")){
                            return;
                        }
                        // A missing or non-object "data" key is handled by the outer catch, not by
                        // the no-record branch below.
                        JSONObject jSONObjdata = jSONObj.getJSONObject("data");

                        try {
                            // Only this lookup can reach the catch that shows the no-record label.
                            // Every later JSONException in this block is caught by a narrower try
                            // for an innings or a section.
                            JSONObject jSONObjScore = jSONObjdata.getJSONObject("scorecard");

                            // A single FullScorecard collects all innings. It is final because the
                            // UI runnable below captures it after parsing is done.
                            final FullScorecard fullScorecard = new FullScorecard();
                            try {
                                // If key "1" is absent, this throws and the catch further down
                                // skips every first-innings field. The home header, batting,
                                // bowling and fall-of-wicket data then all stay unset.
                                JSONObject jSONObj1st = jSONObjScore.getJSONObject("1");
                                try {
                                    // The header fields are stored only after all six reads
                                    // succeed, so a failure at any read leaves every home header
                                    // setter uncalled.
                                    JSONObject teamScoreObj1st = jSONObj1st.getJSONObject("team");
                                    String teamName1st = teamScoreObj1st.getString("name");
                                    String teamFlag1st = teamScoreObj1st.getString("flag");
                                    int runs1st = teamScoreObj1st.getInt("score");
                                    // The score is built wickets first: 3 wickets and 145 runs
                                    // becomes "3-145".
                                    int wickets1st = teamScoreObj1st.getInt("wicket");
                                    String overs1st = teamScoreObj1st.getString("over");
                                    // "extras" holds the total before the first space and the breakdown after it
                                    String getExtra = teamScoreObj1st.getString("extras") + " ";
                                    // The breakdown is everything from the first space on,
                                    // trimmed; the total is everything before it. For example, "12
                                    // (b 2, lb 4, w 6)" gives total "12" and breakdown "(b 2, lb
                                    // 4, w 6)". The space added on read lets a bare total such as
                                    // "0" split too, into total "0" and an empty breakdown.
                                    String extra = getExtra.substring(getExtra.indexOf(" ")).trim();
                                    // The total is the prefix before the first space. Because a
                                    // space was appended on read, indexOf never returns -1 here
                                    // and neither substring call can throw.
                                    String totalcExtra = getExtra.substring(0, getExtra.indexOf(" "));

                                    fullScorecard.setHomeTeamName(teamName1st);
                                    // Here the score string is stored; the UI later takes the part
                                    // after "-" as the run total.
                                    fullScorecard.setHomeScore(wickets1st + "-" + runs1st);
                                    fullScorecard.setHomeOvers(overs1st);
                                    fullScorecard.setHomeFlag(teamFlag1st);
                                    fullScorecard.setHomeExtras(extra);
                                    fullScorecard.setHomeTotalExtras(totalcExtra);
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Each innings has its own scorecard object for batting and
                                // bowling rows, and the FullScorecard holds the header and
                                // fall-of-wicket data.
                                final scorecard firstinning = new scorecard();
                                try {
                                    // org.json's getJSONArray throws when the key is missing or
                                    // not an array rather than returning null, so this test passes
                                    // whenever the line does not throw.
                                    if (jSONObj1st.getJSONArray("batsman") != null) {
                                        JSONArray batsmanArray = jSONObj1st.getJSONArray("batsman");
                                        ArrayList<BatsmanScore> topBatsmen = new ArrayList<>();
                                        // Rows are added in array order, so the batting list keeps
                                        // the server's order.
                                        for (int i = 0; i < batsmanArray.length(); i++) {
                                            JSONObject batsmanObject = batsmanArray.getJSONObject(i);
                                            String name = batsmanObject.getString("name");
                                            int run = batsmanObject.getInt("run");
                                            int ball = batsmanObject.getInt("ball");
                                            int fours = batsmanObject.getInt("fours");
                                            int sixes = batsmanObject.getInt("sixes");
                                            String strikeRate = batsmanObject.getString("strike_rate");
                                            String outBy = batsmanObject.getString("out_by");

                                            BatsmanScore batsmanScore = new BatsmanScore();

                                            batsmanScore.setName(name);
                                            // Counts are stored as strings, so a run value of 45
                                            // becomes "45". Strike rate and dismissal text are
                                            // kept exactly as the server sent them.
                                            batsmanScore.setRuns(String.valueOf(run));
                                            batsmanScore.setBalls(String.valueOf(ball));
                                            batsmanScore.setFours(String.valueOf(fours));
                                            batsmanScore.setSixes(String.valueOf(sixes));
                                            batsmanScore.setStrikeRate(strikeRate);
                                            batsmanScore.setHowOut(outBy);
                                            topBatsmen.add(batsmanScore);
                                        }
                                        // The list is attached only after the whole loop succeeds.
                                        // A bad entry at any index throws, and the rows already
                                        // collected are discarded in favour of the empty list set
                                        // in the catch.
                                        firstinning.setBatsmen(topBatsmen);
                                    }
                                }catch (JSONException e){
                                    // On failure an empty list is attached instead of leaving the
                                    // batting list unset, so the adapter later receives a list.
                                    firstinning.setBatsmen(new ArrayList<BatsmanScore>());
                                    e.printStackTrace();
                                }

                                try {
                                    // The bowling array is read under the key "bolwer", spelled
                                    // that way, in every innings.
                                    if (jSONObj1st.getJSONArray("bolwer") != null) {
                                        JSONArray bowlerArray = jSONObj1st.getJSONArray("bolwer");
                                        ArrayList<bowlerScore> allBowlers = new ArrayList<>();
                                        for (int i = 0; i < bowlerArray.length(); i++) {
                                            JSONObject bowlerObject = bowlerArray.getJSONObject(i);
                                            String name = bowlerObject.getString("name");
                                            String over = bowlerObject.getString("over");
                                            int maiden = bowlerObject.getInt("maiden");
                                            int run = bowlerObject.getInt("run");
                                            int wicket = bowlerObject.getInt("wicket");
                                            String economy = bowlerObject.getString("economy");

                                            int dotBall = bowlerObject.getInt("dot_ball");

                                            bowlerScore bowlersScore = new bowlerScore();

                                            bowlersScore.setName(name);
                                            bowlersScore.setOvers(over);
                                            // As with batting, the integer figures are converted
                                            // to strings, and the economy stays as the server's
                                            // string.
                                            bowlersScore.setMaidens(String.valueOf(maiden));
                                            bowlersScore.setRunsConceded(String.valueOf(run));
                                            bowlersScore.setWickets(String.valueOf(wicket));
                                            bowlersScore.setEconomy(economy);

                                            allBowlers.add(bowlersScore);
                                        }
                                        // The whole list is replaced at once, so one malformed
                                        // bowler empties the first-innings bowling list through
                                        // the catch below.
                                        firstinning.setBowlers(allBowlers);
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                    // An empty list keeps the bowling adapter for this innings
                                    // supplied even when the array is missing.
                                    firstinning.setBowlers(new ArrayList<bowlerScore>());
                                }
                                try {
                                    // This check has the same effect as the batting one: a missing
                                    // "fallwicket" key throws instead of skipping the block.
                                    if (jSONObj1st.getJSONArray("fallwicket") != null) {
                                        JSONArray fallWicketArray = jSONObj1st.getJSONArray("fallwicket");
                                        ArrayList<FallOfWicket> fallOfWickets = new ArrayList<>();
                                        for (int i = 0; i < fallWicketArray.length(); i++) {
                                            JSONObject fallWicketObject = fallWicketArray.getJSONObject(i);
                                            String player = fallWicketObject.getString("player");
                                            // Only the score is read as an int and passed on as an
                                            // int; player, wicket and over stay as the server's
                                            // strings.
                                            int score = fallWicketObject.getInt("score");
                                            String wicket = fallWicketObject.getString("wicket");
                                            String over = fallWicketObject.getString("over");

                                            FallOfWicket fallOfWicket = new FallOfWicket();
                                            fallOfWicket.setPlayer(player);
                                            fallOfWicket.setScore(score);
                                            fallOfWicket.setWicket(wicket);
                                            fallOfWicket.setOver(over);
                                            fallOfWickets.add(fallOfWicket);
                                        }
                                        // The home fall-of-wicket list is stored on the
                                        // FullScorecard itself, and the UI reads it from there to
                                        // decide whether to show the section.
                                        fullScorecard.setHomeFallOfWk(fallOfWickets);
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                    // When this block fails, an empty list goes on the innings
                                    // object, while the FullScorecard home list read by the UI is
                                    // left as it was. The UI then hides the section whenever that
                                    // list is null or empty.
                                    firstinning.setFallOfWicketArrayList(new ArrayList<FallOfWicket>());
                                }
                                // Reached once key "1" exists, whatever the inner blocks did, so
                                // the first innings is stored even if its header or lists failed.
                                fullScorecard.setFirstinning(firstinning);
                            } catch (JSONException e) {
                                // A missing innings "1" ends up here, and parsing continues with
                                // innings "2".
                                e.printStackTrace();
                            }

                            try {
                                // Innings "2" is parsed with the same layered try blocks as
                                // innings "1". Its header failure, however, is marked explicitly
                                // with an empty team name.
                                JSONObject jSONObj2nd = jSONObjScore.getJSONObject("2");
                                try {
                                    JSONObject teamScoreObj2nd = jSONObj2nd.getJSONObject("team");
                                    String teamName2nd = teamScoreObj2nd.getString("name");
                                    String teamFlag2nd = teamScoreObj2nd.getString("flag");
                                    // Integer here and int in the first innings produce the same
                                    // text when joined into the score string.
                                    Integer runs2nd = teamScoreObj2nd.getInt("score");
                                    Integer wickets2nd = teamScoreObj2nd.getInt("wicket");
                                    String overs2nd = teamScoreObj2nd.getString("over");
                                    // The extras value is split exactly as for the home side. The
                                    // added space guarantees the indexOf calls find a space.
                                    String getExtra1 = teamScoreObj2nd.getString("extras") + " ";
                                    String extra1 = getExtra1.substring(getExtra1.indexOf(" ")).trim();
                                    String totalcExtra1 = getExtra1.substring(0, getExtra1.indexOf(" "));

                                    // The away name is set only after every header read has
                                    // succeeded. A non-empty name therefore means the score,
                                    // overs, flag and extras were all set as well.
                                    fullScorecard.setAwayTeamName(teamName2nd);
                                    fullScorecard.setAwayScore(wickets2nd + "-" + runs2nd);
                                    fullScorecard.setAwayOvers(overs2nd);
                                    fullScorecard.setAwayFlag(teamFlag2nd);
                                    fullScorecard.setAwayExtras(extra1);
                                    fullScorecard.setAwayTotalExtras(totalcExtra1);
                                } catch (JSONException e) {
                                    // The empty name is the marker the UI uses to hide the whole
                                    // second-innings section. The other away header fields may
                                    // stay unset in this case.
                                    fullScorecard.setAwayTeamName("");
                                    e.printStackTrace();
                                }
                                // Created once key "2" exists. Because the empty-name marker is
                                // only ever set inside this try, a non-empty away name implies
                                // this object is stored too.
                                final scorecard secondinning = new scorecard();
                                try {
                                    // Without the null test used in innings "1", a missing
                                    // "batsman" key behaves the same way: getJSONArray throws and
                                    // the catch installs an empty list.
                                    JSONArray batsmanArray2nd = jSONObj2nd.getJSONArray("batsman");
                                    ArrayList<BatsmanScore> topBatsmen2nd = new ArrayList<>();
                                    for (int i = 0; i < batsmanArray2nd.length(); i++) {
                                        JSONObject batsmanObject = batsmanArray2nd.getJSONObject(i);
                                        String name = batsmanObject.getString("name");
                                        int run = batsmanObject.getInt("run");
                                        int ball = batsmanObject.getInt("ball");
                                        int fours = batsmanObject.getInt("fours");
                                        int sixes = batsmanObject.getInt("sixes");
                                        String strikeRate = batsmanObject.getString("strike_rate");
                                        String outBy = batsmanObject.getString("out_by");

                                        BatsmanScore batsmanScore = new BatsmanScore();
                                        batsmanScore.setName(name);
                                        batsmanScore.setRuns(String.valueOf(run));
                                        batsmanScore.setBalls(String.valueOf(ball));
                                        batsmanScore.setFours(String.valueOf(fours));
                                        batsmanScore.setSixes(String.valueOf(sixes));
                                        batsmanScore.setStrikeRate(strikeRate);
                                        batsmanScore.setHowOut(outBy);
                                        topBatsmen2nd.add(batsmanScore);
                                    }
                                    // The list is assigned only after the loop finishes, so a
                                    // single bad row yields the empty list from the catch instead
                                    // of a partial list.
                                    secondinning.setBatsmen(topBatsmen2nd);
                                }catch (JSONException e){
                                    secondinning.setBatsmen(new ArrayList<BatsmanScore>());
                                    e.printStackTrace();
                                }
                                try {
                                    // The bowlers are read under the same "bolwer" key and
                                    // converted to strings the same way as in the first innings.
                                    JSONArray bowlerArray2nd = jSONObj2nd.getJSONArray("bolwer");
                                    ArrayList<bowlerScore> allBowlers2nd = new ArrayList<>();
                                    for (int i = 0; i < bowlerArray2nd.length(); i++) {
                                        JSONObject bowlerObject = bowlerArray2nd.getJSONObject(i);
                                        String name = bowlerObject.getString("name");
                                        String over = bowlerObject.getString("over");
                                        int maiden = bowlerObject.getInt("maiden");
                                        int run = bowlerObject.getInt("run");
                                        int wicket = bowlerObject.getInt("wicket");
                                        String economy = bowlerObject.getString("economy");
                                        int dotBall = bowlerObject.getInt("dot_ball");

                                        bowlerScore bowlersScore = new bowlerScore();
                                        bowlersScore.setName(name);
                                        bowlersScore.setOvers(over);
                                        bowlersScore.setMaidens(String.valueOf(maiden));
                                        bowlersScore.setRunsConceded(String.valueOf(run));
                                        bowlersScore.setWickets(String.valueOf(wicket));
                                        bowlersScore.setEconomy(economy);
                                        allBowlers2nd.add(bowlersScore);
                                    }
                                    // The second innings' bowling rows feed the bowling list in
                                    // the second section of the UI.
                                    secondinning.setBowlers(allBowlers2nd);
                                } catch (JSONException e) {
                                    // An empty list keeps getBowlers() non-null for the adapter
                                    // built when the away section is shown.
                                    secondinning.setBowlers(new ArrayList<bowlerScore>());
                                    e.printStackTrace();
                                }

                                try {
                                    JSONArray fallWicketArray2nd = jSONObj2nd.getJSONArray("fallwicket");
                                    ArrayList<FallOfWicket> fallOfWickets2nd = new ArrayList<>();
                                    for (int i = 0; i < fallWicketArray2nd.length(); i++) {
                                        JSONObject fallWicketObject = fallWicketArray2nd.getJSONObject(i);
                                        String player = fallWicketObject.getString("player");
                                        int score = fallWicketObject.getInt("score");
                                        String wicket = fallWicketObject.getString("wicket");
                                        String over = fallWicketObject.getString("over");

                                        FallOfWicket fallOfWicket = new FallOfWicket();
                                        fallOfWicket.setPlayer(player);
                                        fallOfWicket.setScore(score);
                                        fallOfWicket.setWicket(wicket);
                                        fallOfWicket.setOver(over);
                                        fallOfWickets2nd.add(fallOfWicket);
                                    }
                                    // The second-innings fall-of-wicket list goes onto the
                                    // FullScorecard's away field, which is the one the UI checks.
                                    fullScorecard.setAwayFallOfWk(fallOfWickets2nd);
                                }catch (JSONException e){
                                    // On failure only the innings object gets an empty list, and
                                    // the away fall-of-wicket field the UI reads keeps its earlier
                                    // value.
                                    secondinning.setFallOfWicketArrayList(new ArrayList<FallOfWicket>());
                                    e.printStackTrace();
                                }

                                // Stored whenever key "2" exists, regardless of whether its header
                                // or lists parsed.
                                fullScorecard.setSecondinning(secondinning);
                            } catch (JSONException e) {
                                // A missing innings "2" ends up here. No away name is set, and the
                                // UI's null-or-empty check hides the section.
                                e.printStackTrace();
                            }
                            // Innings "3" and "4" are parsed only for test matches, and the flag
                            // is read again inside the UI runnable to decide their visibility.
                            if (((LiveMatchDetail) fragment.activity).isTest) {

                                try {
                                    // If key "3" is missing, this throws straight to the outer
                                    // catch, and no third-innings name is set.
                                    JSONObject jSONObj3rd = jSONObjScore.getJSONObject("3");
                                    try {
                                        JSONObject teamScoreObj3rd = jSONObj3rd.getJSONObject("team");
                                        String teamName3rd = teamScoreObj3rd.getString("name");
                                        String teamFlag3rd = teamScoreObj3rd.getString("flag");
                                        // The values are read in the same order as the other
                                        // innings, and any read that throws skips all the
                                        // third-innings header setters.
                                        Integer runs3rd = teamScoreObj3rd.getInt("score");
                                        Integer wickets3rd = teamScoreObj3rd.getInt("wicket");
                                        String overs3rd = teamScoreObj3rd.getString("over");
                                        String getExtra3 = teamScoreObj3rd.getString("extras") + " ";
                                        // This uses the same "total breakdown" split as the first
                                        // innings.
                                        String extra3 = getExtra3.substring(getExtra3.indexOf(" ")).trim();
                                        String totalcExtra3 = getExtra3.substring(0, getExtra3.indexOf(" "));

                                        // The name is set last of the reads, so a non-empty
                                        // third-inning name implies every header read above it
                                        // succeeded.
                                        fullScorecard.setThirdInningName(teamName3rd);
                                        fullScorecard.setThirdInningScore(wickets3rd + "-" + runs3rd);
                                        fullScorecard.setThirdInningOver(overs3rd);
                                        fullScorecard.setThirdInningFlag(teamFlag3rd);
                                        fullScorecard.setThirdInningExtras(extra3);
                                        fullScorecard.setThirdInningTotalExtras(totalcExtra3);
                                    } catch (JSONException e) {
                                        // An empty name tells the UI to hide the third section,
                                        // just as the away side does for the second.
                                        fullScorecard.setThirdInningName("");
                                        e.printStackTrace();
                                    }

                                    // The third-innings scorecard holds only batting and bowling
                                    // rows; its fall-of-wicket list goes on the FullScorecard.
                                    final scorecard thirdInning = new scorecard();
                                    try {
                                        // A missing array throws and the catch installs an empty
                                        // list, so getBatsmen() is never null once this innings is
                                        // stored.
                                        JSONArray batsmanArray3rd = jSONObj3rd.getJSONArray("batsman");

                                        ArrayList<BatsmanScore> topBatsmen3rd = new ArrayList<>();

                                        for (int i = 0; i < batsmanArray3rd.length(); i++) {

                                            JSONObject batsmanObject = batsmanArray3rd.getJSONObject(i);

                                            String name = batsmanObject.getString("name");
                                            int run = batsmanObject.getInt("run");
                                            int ball = batsmanObject.getInt("ball");
                                            int fours = batsmanObject.getInt("fours");
                                            int sixes = batsmanObject.getInt("sixes");
                                            String strikeRate = batsmanObject.getString("strike_rate");
                                            String outBy = batsmanObject.getString("out_by");

                                            BatsmanScore batsmanScore = new BatsmanScore();

                                            batsmanScore.setName(name);
                                            batsmanScore.setRuns(String.valueOf(run));
                                            batsmanScore.setBalls(String.valueOf(ball));
                                            batsmanScore.setFours(String.valueOf(fours));
                                            batsmanScore.setSixes(String.valueOf(sixes));
                                            batsmanScore.setStrikeRate(strikeRate);
                                            batsmanScore.setHowOut(outBy);

                                            topBatsmen3rd.add(batsmanScore);
                                        }
                                        // The list is assigned only once the loop completes, so
                                        // any malformed entry leaves the empty list set in the
                                        // catch.
                                        thirdInning.setBatsmen(topBatsmen3rd);
                                    } catch (JSONException e) {
                                        thirdInning.setBatsmen(new ArrayList<BatsmanScore>());
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The same "bolwer" key and string conversions are used as
                                        // in the earlier innings.
                                        JSONArray bowlerArray3rd = jSONObj3rd.getJSONArray("bolwer");

                                        ArrayList<bowlerScore> allBowlers3rd = new ArrayList<>();

                                        for (int i = 0; i < bowlerArray3rd.length(); i++) {

                                            JSONObject bowlerObject = bowlerArray3rd.getJSONObject(i);

                                            String name = bowlerObject.getString("name");
                                            String over = bowlerObject.getString("over");
                                            int maiden = bowlerObject.getInt("maiden");
                                            int run = bowlerObject.getInt("run");
                                            int wicket = bowlerObject.getInt("wicket");
                                            String economy = bowlerObject.getString("economy");
                                            int dotBall = bowlerObject.getInt("dot_ball");

                                            bowlerScore bowlersScore = new bowlerScore();

                                            bowlersScore.setName(name);
                                            bowlersScore.setOvers(over);
                                            bowlersScore.setMaidens(String.valueOf(maiden));
                                            bowlersScore.setRunsConceded(String.valueOf(run));
                                            bowlersScore.setWickets(String.valueOf(wicket));
                                            bowlersScore.setEconomy(economy);

                                            allBowlers3rd.add(bowlersScore);
                                        }
                                        // The bowling list replaces any earlier value in one
                                        // assignment after the loop.
                                        thirdInning.setBowlers(allBowlers3rd);
                                    } catch (JSONException e) {
                                        thirdInning.setBowlers(new ArrayList<bowlerScore>());
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Each fall-of-wicket row keeps its integer score and
                                        // string wicket and over fields, as in the other innings.
                                        JSONArray fallWicketArray3rd = jSONObj3rd.getJSONArray("fallwicket");

                                        ArrayList<FallOfWicket> fallOfWickets3rd = new ArrayList<>();

                                        for (int i = 0; i < fallWicketArray3rd.length(); i++) {

                                            JSONObject fallWicketObject = fallWicketArray3rd.getJSONObject(i);

                                            String player = fallWicketObject.getString("player");
                                            int score = fallWicketObject.getInt("score");
                                            String wicket = fallWicketObject.getString("wicket");
                                            String over = fallWicketObject.getString("over");

                                            FallOfWicket fallOfWicket = new FallOfWicket();

                                            fallOfWicket.setPlayer(player);
                                            fallOfWicket.setScore(score);
                                            fallOfWicket.setWicket(wicket);
                                            fallOfWicket.setOver(over);

                                            fallOfWickets3rd.add(fallOfWicket);
                                        }
                                        // The UI reads this FullScorecard list to decide whether
                                        // the third fall-of-wicket layout is shown.
                                        fullScorecard.setThirdInningFallOfWkt(fallOfWickets3rd);
                                    } catch (JSONException e) {
                                        // A failure here sets an empty list on the innings object
                                        // only; the third-inning list on the FullScorecard is left
                                        // untouched.
                                        thirdInning.setFallOfWicketArrayList(new ArrayList<FallOfWicket>());
                                        e.printStackTrace();
                                    }
                                    // Stored whenever key "3" exists, which the UI relies on when
                                    // it builds this innings' adapters.
                                    fullScorecard.setThirdInning(thirdInning);
                                } catch (JSONException e) {
                                    // A missing innings "3" ends up here, and the fourth innings
                                    // is still attempted next.
                                    e.printStackTrace();
                                }

                                try {
                                    // The fourth innings is tried even when the third failed,
                                    // since each innings has its own outer try.
                                    JSONObject jSONObj4th = jSONObjScore.getJSONObject("4");
                                    try {
                                        JSONObject teamScoreObj4th = jSONObj4th.getJSONObject("team");
                                        String teamName4th = teamScoreObj4th.getString("name");
                                        String teamFlag4th = teamScoreObj4th.getString("flag");
                                        Integer runs4th = teamScoreObj4th.getInt("score");
                                        Integer wickets4th = teamScoreObj4th.getInt("wicket");
                                        String overs4th = teamScoreObj4th.getString("over");
                                        // The same "total breakdown" extras format is split here
                                        // as in the other innings.
                                        String getExtra4 = teamScoreObj4th.getString("extras") + " ";
                                        // The extras value splits into total and breakdown, as
                                        // above.
                                        String extra4 = getExtra4.substring(getExtra4.indexOf(" ")).trim();
                                        String totalcExtra4 = getExtra4.substring(0, getExtra4.indexOf(" "));

                                        // Set only after every header read has succeeded, so a
                                        // non-empty name means the score string is present for the
                                        // UI's substring call.
                                        fullScorecard.setFourthInningName(teamName4th);
                                        fullScorecard.setFourthInningScore(wickets4th + "-" + runs4th);
                                        fullScorecard.setFourthInningOver(overs4th);
                                        fullScorecard.setFourthInningFlag(teamFlag4th);
                                        fullScorecard.setFourthInningExtras(extra4);
                                        fullScorecard.setFourthInningTotalExtras(totalcExtra4);
                                    } catch (JSONException e) {
                                        // The empty name hides the fourth section in the UI.
                                        fullScorecard.setFourthInningName("");
                                        e.printStackTrace();
                                    }

                                    // Created only once key "4" exists, and stored at the end of
                                    // this block.
                                    final scorecard fourthInning = new scorecard();
                                    try {
                                        // When the key is missing, getJSONArray throws and the
                                        // catch supplies an empty batting list.
                                        JSONArray batsmanArray4th = jSONObj4th.getJSONArray("batsman");

                                        ArrayList<BatsmanScore> topBatsmen4th = new ArrayList<>();

                                        for (int i = 0; i < batsmanArray4th.length(); i++) {

                                            JSONObject batsmanObject = batsmanArray4th.getJSONObject(i);

                                            String name = batsmanObject.getString("name");
                                            int run = batsmanObject.getInt("run");
                                            int ball = batsmanObject.getInt("ball");
                                            int fours = batsmanObject.getInt("fours");
                                            int sixes = batsmanObject.getInt("sixes");
                                            String strikeRate = batsmanObject.getString("strike_rate");
                                            String outBy = batsmanObject.getString("out_by");

                                            BatsmanScore batsmanScore = new BatsmanScore();

                                            batsmanScore.setName(name);
                                            batsmanScore.setRuns(String.valueOf(run));
                                            batsmanScore.setBalls(String.valueOf(ball));
                                            batsmanScore.setFours(String.valueOf(fours));
                                            batsmanScore.setSixes(String.valueOf(sixes));
                                            batsmanScore.setStrikeRate(strikeRate);
                                            batsmanScore.setHowOut(outBy);

                                            topBatsmen4th.add(batsmanScore);
                                        }

                                        // The batting list is assigned once, after all rows
                                        // parsed.
                                        fourthInning.setBatsmen(topBatsmen4th);
                                    } catch (JSONException e) {
                                        fourthInning.setBatsmen(new ArrayList<BatsmanScore>());
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Same "bolwer" key and conversions as the other innings.
                                        JSONArray bowlerArray4th = jSONObj4th.getJSONArray("bolwer");

                                        ArrayList<bowlerScore> allBowlers4th = new ArrayList<>();

                                        for (int i = 0; i < bowlerArray4th.length(); i++) {

                                            JSONObject bowlerObject = bowlerArray4th.getJSONObject(i);

                                            String name = bowlerObject.getString("name");
                                            String over = bowlerObject.getString("over");
                                            int maiden = bowlerObject.getInt("maiden");
                                            int run = bowlerObject.getInt("run");
                                            int wicket = bowlerObject.getInt("wicket");
                                            String economy = bowlerObject.getString("economy");
                                            int dotBall = bowlerObject.getInt("dot_ball");

                                            bowlerScore bowlersScore = new bowlerScore();

                                            bowlersScore.setName(name);
                                            bowlersScore.setOvers(over);
                                            bowlersScore.setMaidens(String.valueOf(maiden));
                                            bowlersScore.setRunsConceded(String.valueOf(run));
                                            bowlersScore.setWickets(String.valueOf(wicket));
                                            bowlersScore.setEconomy(economy);

                                            allBowlers4th.add(bowlersScore);
                                        }

                                        // The fourth-innings bowling list is attached only when
                                        // every entry parsed.
                                        fourthInning.setBowlers(allBowlers4th);
                                    } catch (JSONException e) {
                                        fourthInning.setBowlers(new ArrayList<bowlerScore>());
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Fall-of-wicket rows for the fourth innings follow the
                                        // same format as the other innings.
                                        JSONArray fallWicketArray4th = jSONObj4th.getJSONArray("fallwicket");

                                        ArrayList<FallOfWicket> fallOfWickets4th = new ArrayList<>();

                                        for (int i = 0; i < fallWicketArray4th.length(); i++) {

                                            JSONObject fallWicketObject = fallWicketArray4th.getJSONObject(i);

                                            String player = fallWicketObject.getString("player");
                                            int score = fallWicketObject.getInt("score");
                                            String wicket = fallWicketObject.getString("wicket");
                                            String over = fallWicketObject.getString("over");

                                            FallOfWicket fallOfWicket = new FallOfWicket();

                                            fallOfWicket.setPlayer(player);
                                            fallOfWicket.setScore(score);
                                            fallOfWicket.setWicket(wicket);
                                            fallOfWicket.setOver(over);

                                            fallOfWickets4th.add(fallOfWicket);
                                        }

                                        // The UI reads this FullScorecard list for the fourth
                                        // fall-of-wicket section.
                                        fullScorecard.setFourthInningFallOfWkt(fallOfWickets4th);
                                    } catch (JSONException e) {
                                        // Only the innings object receives this empty list on
                                        // failure.
                                        fourthInning.setFallOfWicketArrayList(new ArrayList<FallOfWicket>());
                                        e.printStackTrace();
                                    }

                                    // Stored whenever key "4" exists, so the fourth section's
                                    // adapters have an innings to read.
                                    fullScorecard.setFourthInning(fourthInning);
                                } catch (JSONException e) {
                                    // A missing innings "4" ends up here, and the UI hides the
                                    // fourth section because no name was set.
                                    e.printStackTrace();
                                }

                            }

                            // All view changes happen in this one UI-thread runnable after parsing
                            // has finished, so the views never show a half-built scorecard.
                            fragment.activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // This is the reverse of the no-record branch below: the
                                    // scorecard is shown and the label is hidden.
                                    fragment.scorecardLayout.setVisibility(View.VISIBLE);
                                    fragment.noRecordLabel1.setVisibility(View.GONE);

                                    // flag1 receives the home team's name as text, while the flag
                                    // image itself goes into teamLogo1.
                                    fragment.flag1.setText(fullScorecard.getHomeTeamName());
                                    if (fragment.activity != null){
                                        // Glide loads the flag from whatever the server gave in
                                        // "flag", using the application context rather than the
                                        // activity.
                                        Glide.with(fragment.activity.getApplicationContext()).load(fullScorecard.getHomeFlag()).into(fragment.teamLogo1);
                                    }
                                    fragment.scoreMain.setText(fullScorecard.getHomeScore());
                                    // Overs are wrapped in parentheses, so "20.0" displays as
                                    // "(20.0)".
                                    fragment.oversMain.setText("(" + fullScorecard.getHomeOvers() + ")");
                                    // extrasMain shows the breakdown and runsMain the total. With
                                    // "12 (b 2, lb 4, w 6)", they read "(b 2, lb 4, w 6)" and
                                    // "12".
                                    fragment.extrasMain.setText(fullScorecard.getHomeExtras());
                                    fragment.runsMain.setText(fullScorecard.getHomeTotalExtras());
                                    // The text after the first "-" of "wickets-runs" is the run
                                    // total. For example, "3-145" displays "145". getHomeScore()
                                    // is null when the first innings header did not parse, and
                                    // the total is then left unset.
                                    if (fullScorecard.getHomeScore() != null) {
                                        fragment.totalRunsMain.setText(fullScorecard.getHomeScore().substring(fullScorecard.getHomeScore().indexOf("-") + 1));
                                    }
                                    // The overs are prefixed with "Over- ", so "20.0" becomes
                                    // "Over- 20.0".
                                    fragment.totalOversMain.setText("Over- " + fullScorecard.getHomeOvers());
                                    // The run-rate view is hidden on every response.
                                    fragment.runRate.setVisibility(View.GONE);

                                    // The section is shown only for a non-null, non-empty list,
                                    // and otherwise hidden, so a previous response's section does
                                    // not linger.
                                    if (fullScorecard.getHomeFallOfWk() != null && !new ArrayList<>(fullScorecard.getHomeFallOfWk()).isEmpty()) {
                                        fragment.fallOfWicketsLayoutMain.setVisibility(View.VISIBLE);
                                        if (fragment.activity != null) {
                                            fragment.fallOfWicketsListMain.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                            // The adapter receives a new ArrayList copied from the
                                            // scorecard's list.
                                            FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getHomeFallOfWk()));
                                            fragment.fallOfWicketsListMain.setAdapter(adapter);
                                        }
                                    } else {
                                        fragment.fallOfWicketsLayoutMain.setVisibility(View.GONE);
                                    }

                                    if (fragment.activity != null && fullScorecard.getFirstinning() != null) {
                                        // getFirstinning() is non-null only when key "1" was
                                        // present, so the list is skipped otherwise. The batting list itself is never
                                        // null once the innings exists, because the catch sets an
                                        // empty one.
                                        fragment.scorecardData = new BatsmanScoreAdapter(fragment.activity, fullScorecard.getFirstinning().getBatsmen());
                                        // Each response installs a new layout manager and adapter,
                                        // replacing whatever the previous response set.
                                        fragment.battingListMain.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                        // The adapter is kept in a fragment field, as is the
                                        // first-innings bowling adapter below.
                                        fragment.battingListMain.setAdapter(fragment.scorecardData);
                                        fragment.battingListMain.setVisibility(View.VISIBLE);
                                    }

                                    // Same guard as the batting list: the bowling list is built
                                    // only when the first innings was stored.
                                    if (fragment.activity != null && fullScorecard.getFirstinning() != null) {
                                        fragment.inningsData = new BowlingAdapter(fragment.activity, fullScorecard.getFirstinning().getBowlers());
                                        fragment.bowlingListMain.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                        fragment.bowlingListMain.setAdapter(fragment.inningsData);
                                        fragment.bowlingListMain.setVisibility(View.VISIBLE);
                                    }

                                    // The first-innings header always gets its toggle listener,
                                    // while sections 2 to 4 get theirs only when they are shown.
                                    fragment.inningsLayout1.setOnClickListener(new FirstSectionToggleListener(fragment));
                                    // The name is null when key "2" was missing and empty when its
                                    // header failed, and both cases hide the second section.
                                    if (fullScorecard.getAwayTeamName() == null || fullScorecard.getAwayTeamName().isEmpty()) {
                                        fragment.inningsLayout2.setVisibility(View.GONE);
                                    } else {
                                        fragment.inningsLayout2.setOnClickListener(new SecondSectionToggleListener(fragment));
                                        fragment.inningsLayout2.setVisibility(View.VISIBLE);

                                        // From here on every away field is present, because a
                                        // non-empty away name is set only after all header reads
                                        // succeed.
                                        fragment.flag2.setText(fullScorecard.getAwayTeamName());
                                        if (fragment.activity != null) {
                                            Glide.with(fragment.activity.getApplicationContext()).load(fullScorecard.getAwayFlag()).into(fragment.teamLogo2);
                                        }
                                        fragment.score1.setText(fullScorecard.getAwayScore());
                                        fragment.overs1.setText("(" + fullScorecard.getAwayOvers() + ")");
                                        fragment.extras1.setText(fullScorecard.getAwayExtras());
                                        fragment.runs1.setText(fullScorecard.getAwayTotalExtras());
                                        // Safe to call substring because getAwayScore() is always
                                        // "wickets-runs" here. For example, "7-212" displays
                                        // "212".
                                        fragment.totalRuns1.setText(fullScorecard.getAwayScore().substring(fullScorecard.getAwayScore().indexOf("-") + 1));
                                        fragment.totalOvers1.setText("Over- " + fullScorecard.getAwayOvers());

                                        // The away fall-of-wicket section follows the same
                                        // show-or-hide rule as the home one.
                                        if (fullScorecard.getAwayFallOfWk() != null && !new ArrayList<>(fullScorecard.getAwayFallOfWk()).isEmpty()) {
                                            fragment.fallOfWicketsLayout1.setVisibility(View.VISIBLE);
                                            if (fragment.activity != null) {
                                                fragment.fallOfWicketsList1.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                                FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getAwayFallOfWk()));
                                                fragment.fallOfWicketsList1.setAdapter(adapter);
                                            }
                                        } else {
                                            fragment.fallOfWicketsLayout1.setVisibility(View.GONE);
                                        }
                                        if (fragment.activity != null) {
                                            // getSecondinning() is non-null here because a
                                            // non-empty away name is only set once key "2" has
                                            // been read, and setSecondinning always follows.
                                            fragment.matchDetailsData = new BatsmanAdapter2(fragment.activity, fullScorecard.getSecondinning().getBatsmen());
                                            fragment.battingList1.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                            fragment.battingList1.setAdapter(fragment.matchDetailsData);
                                            fragment.battingList1.setVisibility(View.VISIBLE);
                                        }
                                        if (fragment.activity != null) {
                                            // The second and later innings use BatsmanAdapter2 and
                                            // BowlingSecondAdapter, while the first uses
                                            // BatsmanScoreAdapter and BowlingAdapter.
                                            fragment.playerData = new BowlingSecondAdapter(fragment.activity, fullScorecard.getSecondinning().getBowlers());
                                            fragment.bowlingList1.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                            fragment.bowlingList1.setAdapter(fragment.playerData);
                                            fragment.bowlingList1.setVisibility(View.VISIBLE);
                                        }

                                    }
                                    // For non-test matches, sections 3 and 4 are hidden whatever
                                    // the response contained, which matches the parser skipping
                                    // keys "3" and "4".
                                    if (!(((LiveMatchDetail) fragment.activity).isTest)) {
                                        fragment.inningsLayout3.setVisibility(View.GONE);
                                        fragment.inningsLayout4.setVisibility(View.GONE);
                                    } else {
                                        // The same null-or-empty name rule as the second innings
                                        // decides whether the third section is shown.
                                        if ((fullScorecard.getThirdInningName() == null) || (fullScorecard.getThirdInningName().isEmpty())) {
                                            fragment.inningsLayout3.setVisibility(View.GONE);
                                        } else {
                                            fragment.inningsLayout3.setOnClickListener(new ThirdSectionToggleListener(fragment));
                                            fragment.inningsLayout3.setVisibility(View.VISIBLE);

                                            // flag3 receives the third innings' team name, and
                                            // teamLogo3 receives the flag image.
                                            fragment.flag3.setText(fullScorecard.getThirdInningName());
                                            if (fragment.activity != null) {
                                                Glide.with(fragment.activity.getApplicationContext()).load(fullScorecard.getThirdInningFlag()).into(fragment.teamLogo3);
                                            }
                                            fragment.score2.setText(fullScorecard.getThirdInningScore());
                                            fragment.overs2.setText("(" + fullScorecard.getThirdInningOver() + ")");
                                            fragment.extras2.setText(fullScorecard.getThirdInningExtras());
                                            fragment.runs2.setText(fullScorecard.getThirdInningTotalExtras());
                                            // A non-empty third-inning name means the score string
                                            // was set, so it is "wickets-runs" and the run total
                                            // after "-" can be shown.
                                            fragment.totalRuns2.setText(fullScorecard.getThirdInningScore().substring(fullScorecard.getThirdInningScore().indexOf("-") + 1));
                                            fragment.totalOvers2.setText("Over- " + fullScorecard.getThirdInningOver());

                                            // The third fall-of-wicket section is shown only for a
                                            // non-null, non-empty list, just like the first two.
                                            if (fullScorecard.getThirdInningFallOfWkt() != null && !new ArrayList<>(fullScorecard.getThirdInningFallOfWkt()).isEmpty()) {
                                                fragment.fallOfWicketsLayout2.setVisibility(View.VISIBLE);
                                                if (fragment.activity != null) {
                                                    fragment.fallOfWicketsList2.setLayoutManager((new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)));
                                                    FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getThirdInningFallOfWkt()));
                                                    fragment.fallOfWicketsList2.setAdapter(adapter);
                                                }
                                            } else {
                                                fragment.fallOfWicketsLayout2.setVisibility(View.GONE);
                                            }
                                            if (fragment.activity != null) {
                                                // getThirdInning() is non-null whenever the name is
                                                // non-empty, since both come from the try that read
                                                // key "3". This adapter stays a local, unlike the
                                                // second-innings adapters stored on the fragment.
                                                BatsmanAdapter2 batsmanAdapter = new BatsmanAdapter2(fragment.activity, fullScorecard.getThirdInning().getBatsmen());
                                                fragment.battingList2.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                                fragment.battingList2.setAdapter(batsmanAdapter);
                                                fragment.battingList2.setVisibility(View.VISIBLE);
                                            }
                                            if (fragment.activity != null) {
                                                // The third-innings bowling adapter is also a local
                                                // and is not kept on the fragment.
                                                BowlingSecondAdapter bowlingAdapter = new BowlingSecondAdapter(fragment.activity, fullScorecard.getThirdInning().getBowlers());
                                                fragment.bowlingList2.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                                fragment.bowlingList2.setAdapter(bowlingAdapter);
                                                fragment.bowlingList2.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // The fourth section uses the same rule: no name or an
                                        // empty name hides it.
                                        if ((fullScorecard.getFourthInningName() == null) || (fullScorecard.getFourthInningName().isEmpty())) {
                                            fragment.inningsLayout4.setVisibility(View.GONE);
                                        } else {
                                            fragment.inningsLayout4.setOnClickListener(new FourthSectionToggleListener(fragment));
                                            fragment.inningsLayout4.setVisibility(View.VISIBLE);

                                            // flag4 receives the fourth innings' team name, and
                                            // teamLogo4 receives the flag.
                                            fragment.flag4.setText(fullScorecard.getFourthInningName());
                                            if (fragment.activity != null) {
                                                Glide.with(fragment.activity.getApplicationContext()).load(fullScorecard.getFourthInningFlag()).into(fragment.teamLogo4);
                                            }
                                            fragment.score3.setText(fullScorecard.getFourthInningScore());
                                            fragment.overs3.setText("(" + fullScorecard.getFourthInningOver() + ")");
                                            fragment.extras3.setText(fullScorecard.getFourthInningExtras());
                                            fragment.runs3.setText(fullScorecard.getFourthInningTotalExtras());
                                            // The run total is taken after the "-" of the fourth
                                            // innings' "wickets-runs" score, set together with the
                                            // non-empty name.
                                            fragment.totalRuns3.setText(fullScorecard.getFourthInningScore().substring(fullScorecard.getFourthInningScore().indexOf("-") + 1));
                                            fragment.totalOvers3.setText("Over- " + fullScorecard.getFourthInningOver());

                                            // The fourth fall-of-wicket section is shown only when
                                            // its list has entries.
                                            if (fullScorecard.getFourthInningFallOfWkt() != null && !new ArrayList<>(fullScorecard.getFourthInningFallOfWkt()).isEmpty()) {
                                                fragment.fallOfWicketsLayout3.setVisibility(View.VISIBLE);
                                                if (fragment.activity != null) {
                                                    fragment.fallOfWicketsList3.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                                    FallOfWicketAdapter adapter = new FallOfWicketAdapter(fragment.activity, new ArrayList<>(fullScorecard.getFourthInningFallOfWkt()));
                                                    fragment.fallOfWicketsList3.setAdapter(adapter);
                                                }
                                            } else {
                                                fragment.fallOfWicketsLayout3.setVisibility(View.GONE);
                                            }
                                            if (fragment.activity != null) {
                                                // getFourthInning() is non-null here for the same
                                                // reason as the third innings, and the adapter is
                                                // again held only locally.
                                                BatsmanAdapter2 batsmanAdapter = new BatsmanAdapter2(fragment.activity, fullScorecard.getFourthInning().getBatsmen());
                                                fragment.battingList3.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                                fragment.battingList3.setAdapter(batsmanAdapter);
                                                fragment.battingList3.setVisibility(View.VISIBLE);
                                            }
                                            if (fragment.activity != null) {
                                                // The bowling list for the fourth section is rebuilt
                                                // on every response, like every other list.
                                                BowlingSecondAdapter bowlingAdapter = new BowlingSecondAdapter(fragment.activity, fullScorecard.getFourthInning().getBowlers());
                                                fragment.bowlingList3.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                                                fragment.bowlingList3.setAdapter(bowlingAdapter);
                                                fragment.bowlingList3.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e2) {
                            // This is reached only when "scorecard" is missing or is not an
                            // object, because every other JSONException in that block has its own
                            // catch.
                            e2.printStackTrace();
                            // With no scorecard data, the scorecard layout is hidden and the
                            // no-record label shown, the reverse of the success path.
                            fragment.activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    fragment.scorecardLayout.setVisibility(View.GONE);
                                    fragment.noRecordLabel1.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } catch (JSONException e3) {
                        // This covers a body that is not a JSON object, a missing or non-boolean
                        // "status", and a missing "data". The dialog is removed again, and the
                        // scorecard views keep their previous state.
                        e3.printStackTrace();
                        fragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                            }
                        });
                    }
                }
            }

            // On a transport failure the only effect is closing the progress dialog; no view is
            // changed and no retry is made.
            @Override
            public final void onFailure(Call call, Throwable t) {
                // As in onResponse, the dialog is dismissed on the UI thread through the activity
                // cast to LiveMatchDetail.
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                    }
                });
            }
        });
    }
}
