/*
 * Turns one match's live-detail reply into fields on the AllCricketMatch held by its
 * MatchDetailTask, then merges that match into the fragment's matchList and asks the adapter to
 * redraw. The reply's "data" object is read with org.json. Test matches copy three back/lay rate
 * pairs and the raw score strings. Other formats split "runs-wickets" scores into per-team fields
 * and derive the non-favourite team's rates from the favourite's. The fragment, its list, its
 * adapter and its activity are all reached through task.listCallback.refresher.fragment, the same
 * chain the Runnables here follow. Every way out, from network failure to a finished update, posts
 * a Runnable that closes the activity's progress dialog.
 */
package app.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.cyretia.liveline.Model.AllCricketMatch;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.MatchComparator;
import app.util.TeamMatchUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatchDetailCallback implements Callback {
    /**
     * Source of the match being filled in and of the fragment and activity every result is posted
     * to; MatchDetailTask creates one callback per detail request.
     */
    public final MatchDetailTask task;

    public MatchDetailCallback(MatchDetailTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Transport or conversion failure: the match is left as it was, and only the progress
        // dialog is closed, through ShowDetailFailureToast, before the message is logged.
        this.task.listCallback.refresher.fragment.activity
                .runOnUiThread(new ShowDetailFailureToast(this));
        String tag = "--response--";
        String message = "onFailure: " + t.getMessage();
        Log.d(tag, message);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String tag = "--response--";
            StringBuilder message = (new StringBuilder()).append("onResponse: ");
            Gson gson = new Gson();
            // The body is serialised back to JSON with Gson for the log, and again below for
            // parsing, so fields can be read by key whatever type Retrofit converted it to.
            String body = gson.toJson(response.body());
            message = message.append(body);
            Log.d(tag, message.toString());
            // An HTTP status outside 200–299 skips all parsing; the dialog is still closed, via
            // RemoveProgressAfterNullBody.
            if (response.isSuccessful()) {
                try {
                    // A body that does not serialise to a JSON object makes this constructor throw
                    // JSONException, which is handled by the catch that closes the dialog.
                    JSONObject object = new JSONObject(String.valueOf((new Gson()).toJson(response.body())));
                    // A missing or non-boolean "status" also throws JSONException; a false status
                    // skips the update entirely.
                    if (object.getBoolean("status")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        // fav_team is optional; when it is absent the match keeps the favourite it
                        // already had, which the rate branch below relies on.
                        if (jsonObject.has("fav_team")) {
                            this.task.match.setFavTm(jsonObject.getString("fav_team"));
                        }

                        // From here every getString or getInt needs its key. A missing "toss",
                        // "team_a_id", "current_inning" or "match_over" throws JSONException and
                        // abandons the update, though setters that have already run stay applied.
                        this.task.match.setIng(jsonObject.getString("toss"));
                        Integer team_a_id = jsonObject.getInt("team_a_id");
                        // The team_b_id and balling_team values are discarded, yet these reads
                        // still throw if either key is missing or not an integer.
                        jsonObject.getInt("team_b_id");
                        Integer current_inning = jsonObject.getInt("current_inning");
                        jsonObject.getInt("balling_team");
                        // One match_over value is stored as the total overs of both teams.
                        this.task.match.setT1TotOvr(jsonObject.getString("match_over"));
                        this.task.match.setT2TotOvr(jsonObject.getString("match_over"));
                        this.task.match.setCurrent_inning(current_inning);
                        // The type is compared case-insensitively, so "Test" and "TEST" also take
                        // this branch; any other type goes to the score-splitting branch.
                        if (jsonObject.getString("match_type").equalsIgnoreCase("test")) {
                            // String.valueOf(get(...)) keeps numbers and strings alike as text, so
                            // 1.5 and "1.5" both become "1.5". get throws if a key is absent, so
                            // all six rate keys are required for test matches.
                            this.task.match.setT1Back(String.valueOf(jsonObject.get("min_rate")));
                            this.task.match.setT1Lay(String.valueOf(jsonObject.get("max_rate")));
                            this.task.match.setT2Back(String.valueOf(jsonObject.get("min_rate_1")));
                            this.task.match.setT2Lay(String.valueOf(jsonObject.get("max_rate_1")));
                            this.task.match.setT3Back(String.valueOf(jsonObject.get("min_rate_2")));
                            this.task.match.setT3Lay(String.valueOf(jsonObject.get("max_rate_2")));

                            // Each score and over field sits in its own try, so a missing key
                            // skips only that field and is logged; the others are still stored
                            // unsplit.
                            try {
                                String scores = jsonObject.getString("team_a_scores");
                                this.task.match.setTeam_a_scores(scores);
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_a_scores: " + e.getMessage());
                            }

                            try {
                                String scores = jsonObject.getString("team_b_scores");
                                this.task.match.setTeam_b_scores(scores);
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_b_scores: " + e.getMessage());
                            }

                            try {
                                String overs = jsonObject.getString("team_a_over");
                                this.task.match.setTeam_a_overs(overs);
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_a_over: " + e.getMessage());
                            }

                            try {
                                String overs = jsonObject.getString("team_b_over");
                                this.task.match.setTeam_b_overs(overs);
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_b_over: " + e.getMessage());
                            }
                        } else {
                            // First innings: only the batting team's runs, wickets and overs are
                            // filled, and on a non-empty score the other team's three fields are
                            // blanked.
                            if (current_inning == 1) {
                                // batting_team is boxed and compared by value with team_a_id, so
                                // any id other than team A's is treated as team B batting.
                                if (Integer.valueOf(jsonObject.getInt("batting_team")).equals(team_a_id)) {
                                    try {
                                        String scores = jsonObject.getString("team_a_scores");
                                        if (!scores.isEmpty()) {
                                            // Scores are "runs-wickets": "145-3" gives index 3,
                                            // runs "145" and wickets "3", each trimmed. A score
                                            // without a hyphen gives index -1, and substring(0,
                                            // -1) then throws StringIndexOutOfBoundsException,
                                            // which is not a JSONException and lands in the outer
                                            // catch.
                                            int abc1 = scores.indexOf("-");
                                            String team_a_runs = scores.substring(0, abc1).trim();
                                            String teAWicket = scores.substring(scores.indexOf("-") + 1).trim();
                                            // The over count is required only when a score is
                                            // present; if it is missing, the JSONException reaches
                                            // the catch below before any setter in this block has
                                            // run.
                                            String team_a_overs = jsonObject.getString("team_a_over");
                                            Log.d("--scores--", "team_a_scores: " + team_a_runs + "/" + teAWicket + ", " + team_a_overs);
                                            this.task.match.setT1Rn(team_a_runs);
                                            this.task.match.setT1Wkt(teAWicket);
                                            this.task.match.setT1CurOvr(team_a_overs);
                                            this.task.match.setT2Rn("");
                                            this.task.match.setT2Wkt("");
                                            this.task.match.setT2CurOvr("");
                                        } else {
                                            // An empty score string blanks the batting team's
                                            // fields and leaves the other team's as they were.
                                            this.task.match.setT1Rn("");
                                            this.task.match.setT1Wkt("");
                                            this.task.match.setT1CurOvr("");
                                        }
                                    } catch (JSONException e) {
                                        this.task.match.setT2Rn("");
                                        this.task.match.setT2Wkt("");
                                        this.task.match.setT2CurOvr("");
                                        Log.d("--json--", "onResponse team_a_scores: " + e.getMessage());
                                    }
                                } else {
                                    // Team B batting mirrors the team A case with the sides
                                    // swapped.
                                    try {
                                        String scores = jsonObject.getString("team_b_scores");
                                        if (!scores.isEmpty()) {
                                            int abc1 = scores.indexOf("-");
                                            String team_b_runs = scores.substring(0, abc1).trim();
                                            String teBWicket = scores.substring(scores.indexOf("-") + 1).trim();
                                            String team_b_overs = jsonObject.getString("team_b_over");
                                            this.task.match.setT2Rn(team_b_runs);
                                            this.task.match.setT2Wkt(teBWicket);
                                            this.task.match.setT2CurOvr(team_b_overs);
                                            this.task.match.setT1Rn("");
                                            this.task.match.setT1Wkt("");
                                            this.task.match.setT1CurOvr("");
                                            Log.d("--scores--", "team_b_scores: " + team_b_runs + "/" + teBWicket + ", " + team_b_overs);
                                        } else {
                                            this.task.match.setT2Rn("");
                                            this.task.match.setT2Wkt("");
                                            this.task.match.setT2CurOvr("");
                                        }
                                    } catch (JSONException e) {
                                        this.task.match.setT2Rn("");
                                        this.task.match.setT2Wkt("");
                                        this.task.match.setT2CurOvr("");
                                        Log.d("--json--", "onResponse team_b_scores: " + e.getMessage());
                                    }
                                }
                            } else {
                                // Later innings: both teams are parsed independently, so a failure
                                // on one side leaves the other side's update in place, and neither
                                // side is blanked by the other.
                                try {
                                    String scores = jsonObject.getString("team_a_scores");
                                    if (!scores.isEmpty()) {
                                        int abc1 = scores.indexOf("-");
                                        String team_a_runs = scores.substring(0, abc1).trim();
                                        String teAWicket = scores.substring(scores.indexOf("-") + 1).trim();
                                        String team_a_overs = jsonObject.getString("team_a_over");
                                        Log.d("--scores--", "team_a_scores: " + team_a_runs + "/" + teAWicket + ", " + team_a_overs);
                                        this.task.match.setT1Rn(team_a_runs);
                                        this.task.match.setT1Wkt(teAWicket);
                                        this.task.match.setT1CurOvr(team_a_overs);
                                    } else {
                                        this.task.match.setT1Rn("");
                                        this.task.match.setT1Wkt("");
                                        this.task.match.setT1CurOvr("");
                                    }
                                } catch (JSONException e) {
                                    Log.d("--json--", "onResponse team_a_scores: " + e.getMessage());
                                }

                                try {
                                    String scores = jsonObject.getString("team_b_scores");
                                    if (!scores.isEmpty()) {
                                        int abc1 = scores.indexOf("-");
                                        String team_b_runs = scores.substring(0, abc1).trim();
                                        String teBWicket = scores.substring(scores.indexOf("-") + 1).trim();
                                        String team_b_overs = jsonObject.getString("team_b_over");
                                        this.task.match.setT2Rn(team_b_runs);
                                        this.task.match.setT2Wkt(teBWicket);
                                        this.task.match.setT2CurOvr(team_b_overs);
                                        Log.d("--scores--", "team_b_scores: " + team_b_runs + "/" + teBWicket + ", " + team_b_overs);
                                    } else {
                                        this.task.match.setT2Rn("");
                                        this.task.match.setT2Wkt("");
                                        this.task.match.setT2CurOvr("");
                                    }
                                } catch (JSONException e) {
                                    Log.d("--json--", "onResponse team_b_scores: " + e.getMessage());
                                }
                            }

                            // the favourite team keeps the server rates, the other team gets values derived from their fractional parts
                            if (TeamMatchUtils.isTeamMatch(task.match.getFavTm(), task.match.getT2(), task.match.getT2_short())) {
                                // Worked example: min_rate 1.4 gives the text "1.4" and the
                                // fraction "4", then 1 / 4 = 0.25 and 0.25 × 100 + 1 = "26.0".
                                // Only the digits after the point count, so a string "1.40" gives
                                // the fraction "40" and roughly 3.5. A rate with no point uses the
                                // whole string, since indexOf returns -1, so "2" gives 51.0. A
                                // fraction of zero yields Infinity rather than an exception, while
                                // a non-numeric one throws NumberFormatException into the outer
                                // catch.
                                String strRate = String.valueOf(jsonObject.get("min_rate"));
                                String strLayRate = String.valueOf(jsonObject.get("max_rate"));
                                int intBackRate = strRate.indexOf(".");
                                String backRate = strRate.substring(intBackRate + 1);
                                String layRate = strLayRate.substring(strLayRate.indexOf(".") + 1);
                                String strBackRate = String.valueOf(1.0 / Double.parseDouble(backRate));
                                String strBack = String.valueOf(Double.parseDouble(strBackRate) * (double) 100.0F + (double) 1);
                                double dblLayRate = 1.0 / Double.parseDouble(layRate) * (double) 100.0F;
                                String strLay = String.valueOf(dblLayRate + (double) 1);
                                // With team B the favourite, team A gets the crossed derived pair:
                                // the value from min_rate becomes its lay and the one from
                                // max_rate its back, while team B keeps the server rates
                                // unchanged.
                                this.task.match.setT1Lay(strBack);
                                this.task.match.setT1Back(strLay);
                                this.task.match.setT2Back(strRate);
                                this.task.match.setT2Lay(strLayRate);
                            } else if (TeamMatchUtils.isTeamMatch(task.match.getFavTm(), task.match.getT1(), task.match.getT1_short())) {
                                String strRate = String.valueOf(jsonObject.get("min_rate"));
                                String strLayRate = String.valueOf(jsonObject.get("max_rate"));
                                this.task.match.setT1Back(String.valueOf(jsonObject.get("min_rate")));
                                this.task.match.setT1Lay(String.valueOf(jsonObject.get("max_rate")));
                                int intBackRate = strRate.indexOf(".");
                                String backRate = strRate.substring(intBackRate + 1);
                                String layRate = strLayRate.substring(strLayRate.indexOf(".") + 1);
                                String strBackRate = String.valueOf(1.0 / Double.parseDouble(backRate));
                                String strBack = String.valueOf(Double.parseDouble(strBackRate) * (double) 100.0F + (double) 1);
                                double dblLayRate = 1.0 / Double.parseDouble(layRate);
                                String strLay = String.valueOf(dblLayRate * (double) 100.0F + (double) 1);
                                // Here team A keeps the server rates, and team B gets the same
                                // crossed pair: min_rate's derived value as lay and max_rate's as
                                // back.
                                this.task.match.setT2Lay(strBack);
                                this.task.match.setT2Back(strLay);
                            }

                            // logs the integer and fractional parts of a fixed sample value
                            DecimalFormat df = new DecimalFormat(".");
                            df.setGroupingUsed(false);
                            df.setDecimalSeparatorAlwaysShown(false);
                            double value = 32024.2345;
                            String strNumber = df.format(32024.2345);
                            Log.d("--va--", "year: " + strNumber);
                            double year = Double.parseDouble(strNumber);
                            double finalVal = (value - year) * (double) 100.0F;
                            int year1 = Integer.parseInt(df.format(finalVal));
                            Log.d("--va--", "year: " + (value - year));
                            Log.d("--va--", "finalVal: " + finalVal);
                            Log.d("--va--", "finalVal: " + year1);

                            // isSameMatch below compares the raw score fields, so they are kept here
                            // too, or a new score would count as no change
                            this.task.match.setTeam_a_scores(jsonObject.optString("team_a_scores"));
                            this.task.match.setTeam_b_scores(jsonObject.optString("team_b_scores"));
                            this.task.match.setTeam_a_overs(jsonObject.optString("team_a_over"));
                            this.task.match.setTeam_b_overs(jsonObject.optString("team_b_over"));
                        }

                        // This is the position of the match in matchList as found by
                        // LiveMatchFragment.indexOfMatch. The branches below treat 0 or more as
                        // present and exactly -1 as absent, so any other negative value neither
                        // updates nor adds.
                        int indexOfMatch = LiveMatchFragment.indexOfMatch(this.task.listCallback.refresher.fragment, this.task.match);
                        if (indexOfMatch >= 0) {
                            Log.d("TAG", "Match Index : " + indexOfMatch);
                            AllCricketMatch oldMatch = this.task.listCallback.refresher.fragment.matchList.get(indexOfMatch);
                            // The stored match is replaced only when MatchComparator reports a
                            // difference, so a poll with no change causes no redraw; the whole
                            // object is swapped, not merged.
                            if (!MatchComparator.isSameMatch(this.task.match, oldMatch)) {
                                this.task.listCallback.refresher.fragment.matchList.set(indexOfMatch, this.task.match);
                                // Redraws just this row on the UI thread, with the new match
                                // passed as the change payload.
                                this.task.listCallback.refresher.fragment.activity
                                        .runOnUiThread(new UpdateMatchItemRunnable(this, indexOfMatch));
                            }
                        } else if (indexOfMatch == -1) {
                            // A match not yet listed is appended and the whole list redrawn, which
                            // also hides the empty-state text.
                            this.task.listCallback.refresher.fragment.matchList.add(this.task.match);
                            this.task.listCallback.refresher.fragment.activity
                                    .runOnUiThread(new ShowMatchListRunnable(this));
                        }

                        // Runs after every parsed reply with a true status, whether anything
                        // changed or not, so whichever detail reply finishes first closes the
                        // dialog.
                        this.task
                                .listCallback
                                .refresher
                                .fragment
                                .activity
                                .runOnUiThread(new RemoveProgressAfterUpdate(this));
                    } else {
                        this.task
                                .listCallback
                                .refresher
                                .fragment
                                .activity
                                .runOnUiThread(new RemoveProgressAfterStatusFailure(this));
                    }
                } catch (JSONException e) {
                    // Reached on any missing required key or malformed JSON; fields already set on
                    // the match stay set.
                    this.task
                            .listCallback
                            .refresher
                            .fragment
                            .activity
                            .runOnUiThread(new RemoveProgressAfterDetailFailure(this));
                    e.printStackTrace();
                }
            } else {
                this.task.listCallback.refresher.fragment.activity
                        .runOnUiThread(new RemoveProgressAfterNullBody(this));
            }
        } catch (Exception e) {
            // Catches everything else, such as the substring and number-parsing errors above, and
            // still closes the dialog.
            this.task.listCallback.refresher.fragment.activity
                    .runOnUiThread(new RemoveProgressAfterException(this));
            e.getMessage();
        }

    }
}
