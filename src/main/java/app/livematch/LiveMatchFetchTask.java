/*
 * Fetches one live cricket match snapshot from the remote API and turns it into a LiveCricket
 * model for the live-score fragment. run() enqueues an asynchronous request keyed by the hosting
 * LiveMatchDetail activity's matchId. A failure only dismisses that activity's progress dialog on
 * the main thread. A successful body is re-serialised with Gson, read as org.json objects and
 * copied field by field into a fresh LiveCricket. Most fields sit in their own try blocks, so a
 * missing or malformed value leaves only that field unset, but keys read outside those blocks end
 * the parse. The finished model is handed to LiveScoreFragment.updateScore on the main looper.
 */
package app.livematch;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.LiveCricket;
import com.cyretia.liveline.Model.RecentOverModel;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;
import app.util.TeamMatchUtils;

/**
 * Holds no per-request state besides the fragment, so each call to run starts an independent
 * request and builds a new model of its own.
 */
public final class LiveMatchFetchTask implements Runnable {

    /**
     * The fragment whose activity field must hold a LiveMatchDetail. Both the request and the
     * failure path cast it, so any other host throws ClassCastException. The same fragment is
     * passed back to updateScore together with the parsed model.
     */
    public final LiveScoreFragment fetcher;

    public LiveMatchFetchTask(LiveScoreFragment liveScoreFragment) {
        this.fetcher = liveScoreFragment;
    }

    @Override
    public final void run() {
        // The request is keyed by the host activity's matchId passed through Integer.valueOf,
        // together with the shared ApiClient token. enqueue returns at once, so run itself yields
        // nothing. Everything below runs later in one of the two callbacks.
        ApiClient.getInstance().getMyApi().getLiveMatchDetails(ApiClient.token, Integer.valueOf(((LiveMatchDetail) this.fetcher.activity).matchId)).enqueue(new Callback<Object>() {

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // Posting to the main looper keeps the dialog call on the UI thread whichever
                // thread delivers the callback. Only the dialog is touched here; no model is built
                // or sent on failure.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override // java.lang.Runnable
                    public void run() {
                        ((LiveMatchDetail) LiveMatchFetchTask.this.fetcher.activity).removeProgressDialog();
                    }
                });
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                // Only a successful HTTP response is parsed. Otherwise the method ends with
                // nothing posted, so neither the dialog nor the score is changed by this callback.
                if (response.isSuccessful()) {
                    try {
                        // The body arrives as a generic Object, so it is turned back into JSON
                        // text and reparsed with org.json for key-by-key access. The trailing ".0"
                        // stripping and int casts further down handle numbers written in decimal
                        // form such as "5.0".
                        JSONObject root = new JSONObject(new Gson().toJson(response.body()));
                        // A false status ends the parse quietly, and a missing status key throws
                        // into the outer catch. In both cases no update is posted.
                        if (!root.getBoolean("status")) {
                            return;
                        }
                        Log.d("--fragment_live--", "status okk");
                        // match_id, series_id, match_over and match_type are read without a try of
                        // their own. A missing or non-numeric value among them ends the whole
                        // parse through the outer catch.
                        JSONObject data = root.getJSONObject("data");
                        LiveCricket liveCricket = new LiveCricket();
                        liveCricket.setFromAPI(true);
                        // The key is the match id as plain decimal text, so a match_id of 1234 is
                        // stored as "1234".
                        liveCricket.setKey(String.valueOf(data.getInt("match_id")));
                        liveCricket.setSeries_id((long) data.getInt("series_id"));
                        liveCricket.setMatch_overs(data.getInt("match_over"));
                        liveCricket.setMatchType(data.getString("match_type"));
                        // toss, fav_team and powerplay are optional. Each has its own try, so a
                        // missing key only leaves that field at the model's default. powerplay
                        // drops a trailing ".0", so 6.0 is stored as "6".
                        try {
                            liveCricket.setIng(data.getString("toss"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            liveCricket.setFavTm(data.getString("fav_team"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            liveCricket.setPowerplay(String.valueOf(data.get("powerplay")).replaceAll("\\.0$", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both sides' total overs come from the single match_over value, read
                        // again here as text.
                        liveCricket.setT1TotOvr(data.getString("match_over"));
                        liveCricket.setT2TotOvr(data.getString("match_over"));
                        // The current score message prefers second_circle when it is present and
                        // non-empty. An empty value falls back to first_circle, and so does a
                        // missing second_circle through the catch below. Whichever value is used
                        // is stored both in its own field and as curScMsg. A missing first_circle
                        // on the fallback path leaves all of them unset.
                        try {
                            String secondCircle = data.getString("second_circle");
                            if (secondCircle.isEmpty()) {
                                try {
                                    String firstCircle = data.getString("first_circle");
                                    liveCricket.setFirst_circle(firstCircle);
                                    liveCricket.setCurScMsg(firstCircle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                liveCricket.setSecond_circle(secondCircle);
                                liveCricket.setCurScMsg(secondCircle);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                String firstCircle = data.getString("first_circle");
                                liveCricket.setFirst_circle(firstCircle);
                                liveCricket.setCurScMsg(firstCircle);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        try {
                            // Each session value is parsed as a double and cut to an int, so
                            // "12.0" becomes "12" and "0.5" becomes "0". All five reads come
                            // before the first setter, so any missing key or non-numeric value
                            // skips every session setter together.
                            String sessionRun = String.valueOf((int) Double.parseDouble(data.getString("s_run")));
                            String sessionBall = String.valueOf((int) Double.parseDouble(data.getString("s_ball")));
                            String sessionOver = String.valueOf((int) Double.parseDouble(data.getString("s_ovr")));
                            String sessionMin = String.valueOf((int) Double.parseDouble(data.getString("s_min")));
                            String sessionMax = String.valueOf((int) Double.parseDouble(data.getString("s_max")));
                            // The session fields and flag are set only for a non-zero session
                            // over. Otherwise they keep whatever the new model defaults to; the
                            // flag is set to false only when a key is missing or a value is not
                            // numeric.
                            if (!sessionOver.equals("0") && !sessionOver.equals("")) {
                                liveCricket.setS_run(sessionRun);
                                liveCricket.setS_ball(sessionBall);
                                liveCricket.setS_ovr(sessionOver);
                                liveCricket.setS_min(sessionMin);
                                liveCricket.setS_max(sessionMax);
                                liveCricket.setSessionOvrForS(!sessionOver.isEmpty());
                            }
                        } catch (JSONException | NumberFormatException e) {
                            liveCricket.setSessionOvrForS(false);
                            e.printStackTrace();
                        }
                        try {
                            // Lambi values are truncated the same way, and the line is kept only
                            // when both min and max are non-zero. For example, lambi_min "0.4"
                            // truncates to "0", so the flag is set false and the lambi fields stay
                            // unset. A lambi_ovr of zero is still accepted, since only min and max
                            // are tested.
                            String lambiOver = String.valueOf((int) Double.parseDouble(data.getString("lambi_ovr")));
                            String lambiMin = String.valueOf((int) Double.parseDouble(data.getString("lambi_min")));
                            String lambiMax = String.valueOf((int) Double.parseDouble(data.getString("lambi_max")));
                            if (lambiMin.equals("") || lambiMin.equals("0") || lambiMax.equals("") || lambiMax.equals("0")) {
                                liveCricket.setSessionOvrForL(false);
                            } else {
                                liveCricket.setLambi_ovr(lambiOver);
                                liveCricket.setLambi_min(lambiMin);
                                liveCricket.setLambi_max(lambiMax);
                                liveCricket.setSessionOvrForL(true);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            liveCricket.setSessionOvrForL(false);
                            e.printStackTrace();
                        }
                        // Team ids go through the same int conversion, so a numeric 7.0 is stored
                        // as "7", the form battingTeam is compared against below. These team reads
                        // have no try of their own, so missing team data ends the parse before
                        // anything is posted.
                        liveCricket.setTeam_a_id(String.valueOf((int) Double.parseDouble(String.valueOf(data.get("team_a_id")))));
                        liveCricket.setTeam_b_id(String.valueOf((int) Double.parseDouble(String.valueOf(data.get("team_b_id")))));
                        liveCricket.setTeam_a_short(data.getString("team_a_short"));
                        liveCricket.setTeam_b_short(data.getString("team_b_short"));
                        liveCricket.setT1(data.getString("team_a"));
                        liveCricket.setT2(data.getString("team_b"));
                        liveCricket.setTeam_a_img(data.getString("team_a_img"));
                        liveCricket.setTeam_b_img(data.getString("team_b_img"));
                        data.getString("next_batsman");
                        liveCricket.setCurrent_inning(data.getInt("current_inning"));
                        // batting_team is put in the same integer text as the team ids ("5.0"
                        // becomes "5"), so onBt names the batting side.
                        String battingTeam = String.valueOf(data.get("batting_team")).replaceAll("\\.0$", "");
                        String ballingTeam = String.valueOf(data.get("balling_team"));
                        liveCricket.setBatting_team(battingTeam);
                        liveCricket.setBalling_team(ballingTeam);
                        // onBt gets the full name of the side whose id equals the normalised
                        // batting_team, or an empty string when neither id matches. Example:
                        // team_a_id 5.0 and batting_team 5.0 both become "5", so onBt is T1.
                        if (liveCricket.getTeam_a_id().equals(battingTeam)) {
                            liveCricket.setOnBt(liveCricket.getT1());
                        } else if (liveCricket.getTeam_b_id().equals(battingTeam)) {
                            liveCricket.setOnBt(liveCricket.getT2());
                        } else {
                            liveCricket.setOnBt("");
                        }
                        try {
                            liveCricket.setCurRnRt(data.getString("curr_rate"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // rr_rate, target, run_need and ball_rem are each optional and copied as
                        // text unchanged. A missing key leaves only that field unset.
                        try {
                            liveCricket.setRqRnRt(data.getString("rr_rate"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This is filled from the lastwicket block further down. It stays empty
                        // when that block or its player key is missing, and an empty value
                        // suppresses the last-wicket line.
                        String lastWicketPlayer = "";
                        try {
                            liveCricket.setTrgt(data.getString("target"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            liveCricket.setRnNd(data.getString("run_need"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            liveCricket.setBlRem(data.getString("ball_rem"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Test matches take three back/lay pairs straight from the raw rate keys
                        // without conversion. They keep each team's score and over strings whole
                        // instead of splitting runs from wickets. The rate reads have no try, so a
                        // missing rate key ends the parse.
                        if (liveCricket.getMatchType().equalsIgnoreCase("test")) {
                            Log.d("--match_type--", "type: Test");
                            liveCricket.setT1Back(String.valueOf(data.get("min_rate")));
                            liveCricket.setT1Lay(String.valueOf(data.get("max_rate")));
                            liveCricket.setT2Back(String.valueOf(data.get("min_rate_1")));
                            liveCricket.setT2Lay(String.valueOf(data.get("max_rate_1")));
                            liveCricket.setT3Back(String.valueOf(data.get("min_rate_2")));
                            liveCricket.setT3Lay(String.valueOf(data.get("max_rate_2")));
                            try {
                                // Each of the score, over and trail_lead strings is optional. An
                                // empty value is stored as "", while a missing key only logs and
                                // leaves the field at the model default.
                                String teamAScores = data.getString("team_a_scores");
                                Log.d("--test--", "score a: " + teamAScores);
                                if (!teamAScores.isEmpty()) {
                                    liveCricket.setTeam_a_scores(teamAScores);
                                } else {
                                    liveCricket.setTeam_a_scores("");
                                }
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_a_scores: " + e.getMessage());
                            }
                            try {
                                String teamBScores = data.getString("team_b_scores");
                                Log.d("--test--", "score b: " + teamBScores);
                                if (!teamBScores.isEmpty()) {
                                    liveCricket.setTeam_b_scores(teamBScores);
                                } else {
                                    liveCricket.setTeam_b_scores("");
                                }
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_b_scores: " + e.getMessage());
                            }
                            try {
                                String teamAOver = data.getString("team_a_over");
                                Log.d("--test--", "overs a: " + teamAOver);
                                if (!teamAOver.isEmpty()) {
                                    liveCricket.setTeam_a_overs(teamAOver);
                                } else {
                                    liveCricket.setTeam_a_overs("");
                                }
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_a_over: " + e.getMessage());
                            }
                            try {
                                String teamBOver = data.getString("team_b_over");
                                Log.d("--test--", "overs b: " + teamBOver);
                                if (!teamBOver.isEmpty()) {
                                    liveCricket.setTeam_b_overs(teamBOver);
                                } else {
                                    liveCricket.setTeam_b_overs("");
                                }
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse team_b_over: " + e.getMessage());
                            }
                            try {
                                String trailLead = data.getString("trail_lead");
                                Log.d("--test--", "trail_lead: " + trailLead);
                                if (!trailLead.isEmpty()) {
                                    liveCricket.setTrail_lead(trailLead);
                                } else {
                                    liveCricket.setTrail_lead("");
                                }
                                liveCricket.setTrail_lead(trailLead);
                            } catch (JSONException e) {
                                Log.d("--json--", "onResponse trail_lead: " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // Limited-overs rates depend on which side fav_team names. The code
                            // checks team B first, then team A, through TeamMatchUtils.isTeamMatch
                            // with that side's full and short names. If neither check matches, no
                            // rate fields are set at all.
                            if (TeamMatchUtils.isTeamMatch(liveCricket.getFavTm(), liveCricket.getT2(), liveCricket.getTeam_b_short())) {
                                String minRate = String.valueOf(data.get("min_rate"));
                                String maxRate = String.valueOf(data.get("max_rate"));
                                // When either rate has no decimal point, both are copied
                                // unconverted: min to T1Lay and max to T1Back.
                                if (!minRate.contains(".") || !maxRate.contains(".")) {
                                    liveCricket.setT1Lay(minRate);
                                    liveCricket.setT1Back(maxRate);
                                } else {
                                    // pad one-digit decimals so the fraction reads as a percentage
                                    if (minRate.substring(minRate.indexOf(".") + 1).trim().length() == 1) {
                                        minRate = minRate + "0";
                                    }

                                    if (maxRate.substring(maxRate.indexOf(".") + 1).trim().length() == 1) {
                                        maxRate = maxRate + "0";
                                    }

                                    // The digits after the point are read as a whole number p and
                                    // turned into 1/p*100+1, formatted with two decimals. Example:
                                    // min_rate "1.5" is padded to "1.50", so p = 50 and the result
                                    // is 3.00. A max_rate of "0.75" gives p = 75 and 2.33. The
                                    // integer part is ignored, so "2.5" also yields 3.00.
                                    Format decimalFormat = new DecimalFormat("#.00");
                                    Double lay = 1.0 / Double.parseDouble(minRate.substring(minRate.indexOf(".") + 1)) * 100.0 + 1.0;
                                    Double back = 1.0 / Double.parseDouble(maxRate.substring(maxRate.indexOf(".") + 1)) * 100.0 + 1.0;
                                    // A zero fraction such as "2.00" makes the divisions above
                                    // give Infinity rather than throw. In that case, if either
                                    // fraction is zero, both values are replaced with the fixed
                                    // pair lay 0 and back 1000.
                                    if (Double.parseDouble(minRate.substring(minRate.indexOf(".") + 1)) == 0.0 || Double.parseDouble(maxRate.substring(maxRate.indexOf(".") + 1)) == 0.0) {
                                        liveCricket.setT1Lay(String.valueOf(0));
                                        liveCricket.setT1Back(String.valueOf(1000));
                                    } else {
                                        liveCricket.setT1Lay(String.valueOf(decimalFormat.format(lay)));
                                        liveCricket.setT1Back(String.valueOf(decimalFormat.format(back)));
                                    }
                                }
                                // Team B's own pair is the rate text after any padding, with min
                                // as back and max as lay, so "1.5" is stored here as "1.50".
                                liveCricket.setT2Back(minRate);
                                liveCricket.setT2Lay(maxRate);
                            } else if (TeamMatchUtils.isTeamMatch(liveCricket.getFavTm(), liveCricket.getT1(), liveCricket.getTeam_a_short())) {
                                String minRate = String.valueOf(data.get("min_rate"));
                                String maxRate = String.valueOf(data.get("max_rate"));
                                // For a team A favourite, the raw min and max rates become T1 back
                                // and lay directly, which is the reverse of the team B pairing.
                                // These are read fresh from data, so they are never padded. Team
                                // B's pair is then derived with the fractional conversion.
                                liveCricket.setT1Back(String.valueOf(data.get("min_rate")));
                                liveCricket.setT1Lay(String.valueOf(data.get("max_rate")));
                                // When either rate has no decimal point, team B gets the raw rates
                                // unchanged: min as lay and max as back.
                                if (!maxRate.contains(".") || !minRate.contains(".")) {
                                    liveCricket.setT2Lay(minRate);
                                    liveCricket.setT2Back(maxRate);
                                } else {
                                    // This uses the same fractional-digit conversion and one-digit
                                    // padding as the team B branch, so "1.5" is read as fraction
                                    // 50 and gives 1/50*100+1 = 3.00.
                                    if (minRate.substring(minRate.indexOf(".") + 1).trim().length() == 1) {
                                        minRate = minRate + "0";
                                    }
                                    if (maxRate.substring(maxRate.indexOf(".") + 1).trim().length() == 1) {
                                        maxRate = maxRate + "0";
                                    }
                                    Format decimalFormat2 = new DecimalFormat("#.00");
                                    Double lay2 = 1.0 / Double.parseDouble(minRate.substring(minRate.indexOf(".") + 1)) * 100.0 + 1.0;
                                    Double back2 = 1.0 / Double.parseDouble(maxRate.substring(maxRate.indexOf(".") + 1)) * 100.0 + 1.0;
                                    if (Double.parseDouble(minRate.substring(minRate.indexOf(".") + 1)) == 0.0 || Double.parseDouble(maxRate.substring(maxRate.indexOf(".") + 1)) == 0.0) {
                                        // As in the team B branch, a zero fraction on either side
                                        // sets the fixed pair lay 0 and back 1000 instead of the
                                        // Infinity results.
                                        liveCricket.setT2Lay(String.valueOf(0));
                                        liveCricket.setT2Back(String.valueOf(1000));
                                    } else {
                                        liveCricket.setT2Lay(String.valueOf(decimalFormat2.format(lay2)));
                                        liveCricket.setT2Back(String.valueOf(decimalFormat2.format(back2)));
                                    }
                                }
                            }
                            // In the first innings only the batting side's score is parsed. When
                            // that side has a non-empty score, the other side's run, wicket and
                            // over fields are cleared. Later innings fill both sides.
                            if (liveCricket.getCurrent_inning() == 1) {
                                Log.d("--fragment_live--", "check 13");
                                // This compares the normalised integer text, so "5" and "5.0"
                                // match. A non-numeric batting_team takes the team B side.
                                if (liveCricket.getTeam_a_id().equals(battingTeam)) {
                                    try {
                                        String scores = data.getString("team_a_scores");
                                        if (scores.isEmpty()) {
                                            liveCricket.setT1Rn("");
                                            liveCricket.setT1Wkt("");
                                            liveCricket.setT1CurOvr("");
                                        } else {
                                            // Scores are split at the first "-", runs before it
                                            // and wickets after, each trimmed, so "120 - 3" gives
                                            // runs "120" and wickets "3". Overs then come from the
                                            // matching over key, and a missing over key lands in
                                            // the catch before any run field is set.
                                            String runs = scores.substring(0, scores.indexOf("-")).trim();
                                            String wickets = scores.substring(scores.indexOf("-") + 1).trim();
                                            String overs = data.getString("team_a_over");
                                            Log.d("--scores--", "team_a_scores: " + runs + "/" + wickets + ", " + overs);
                                            liveCricket.setT1Rn(runs);
                                            liveCricket.setT1Wkt(wickets);
                                            liveCricket.setT1CurOvr(overs);
                                            liveCricket.setT2Rn("");
                                            liveCricket.setT2Wkt("");
                                            liveCricket.setT2CurOvr("");
                                        }
                                    } catch (JSONException e) {
                                        liveCricket.setT2Rn("");
                                        liveCricket.setT2Wkt("");
                                        liveCricket.setT2CurOvr("");
                                        Log.d("--json--", "onResponse team_a_scores: " + e.getMessage());
                                    }
                                } else {
                                    try {
                                        String scores = data.getString("team_b_scores");
                                        if (scores.isEmpty()) {
                                            liveCricket.setT2Rn("");
                                            liveCricket.setT2Wkt("");
                                            liveCricket.setT2CurOvr("");
                                        } else {
                                            // Same split as for team A: "85-2" gives runs "85" and
                                            // wickets "2", with overs read from team_b_over.
                                            String runs = scores.substring(0, scores.indexOf("-")).trim();
                                            String wickets = scores.substring(scores.indexOf("-") + 1).trim();
                                            String overs = data.getString("team_b_over");
                                            liveCricket.setT2Rn(runs);
                                            liveCricket.setT2Wkt(wickets);
                                            liveCricket.setT2CurOvr(overs);
                                            liveCricket.setT1Rn("");
                                            liveCricket.setT1Wkt("");
                                            liveCricket.setT1CurOvr("");
                                            Log.d("--scores--", "team_b_scores: " + runs + "/" + wickets + ", " + overs);
                                        }
                                    } catch (JSONException e) {
                                        liveCricket.setT2Rn("");
                                        liveCricket.setT2Wkt("");
                                        liveCricket.setT2CurOvr("");
                                        Log.d("--json--", "onResponse team_b_scores: " + e.getMessage());
                                    }
                                }
                            } else {
                                // After the first innings both sides are filled independently. An
                                // empty team A score clears team A's fields, but an empty team B
                                // score leaves team B's fields at the model default. A missing
                                // score or over key clears that team's fields.
                                try {
                                    String scores = data.getString("team_a_scores");
                                    if (scores.isEmpty()) {
                                        liveCricket.setT1Rn("");
                                        liveCricket.setT1Wkt("");
                                        liveCricket.setT1CurOvr("");
                                    } else {
                                        String runs = scores.substring(0, scores.indexOf("-")).trim();
                                        String wickets = scores.substring(scores.indexOf("-") + 1).trim();
                                        String overs = data.getString("team_a_over");
                                        Log.d("--scores--", "team_a_scores: " + runs + "/" + wickets + ", " + overs);
                                        liveCricket.setT1Rn(runs);
                                        liveCricket.setT1Wkt(wickets);
                                        liveCricket.setT1CurOvr(overs);
                                    }
                                } catch (JSONException e) {
                                    Log.d("--json--", "onResponse team_a_scores: " + e.getMessage());
                                    liveCricket.setT1Rn("");
                                    liveCricket.setT1Wkt("");
                                    liveCricket.setT1CurOvr("");
                                }
                                try {
                                    String scores = data.getString("team_b_scores");
                                    if (!scores.isEmpty()) {
                                        String runs = scores.substring(0, scores.indexOf("-")).trim();
                                        String wickets = scores.substring(scores.indexOf("-") + 1).trim();
                                        String overs = data.getString("team_b_over");
                                        liveCricket.setT2Rn(runs);
                                        liveCricket.setT2Wkt(wickets);
                                        liveCricket.setT2CurOvr(overs);
                                        Log.d("--scores--", "team_b_scores: " + runs + "/" + wickets + ", " + overs);
                                    }
                                } catch (JSONException e) {
                                    Log.d("--json--", "onResponse team_b_scores: " + e.getMessage());
                                    liveCricket.setT2Rn("");
                                    liveCricket.setT2Wkt("");
                                    liveCricket.setT2CurOvr("");
                                }
                            }
                        }
                        try {
                            // The bowler block is read from the key "bolwer" as spelled in the
                            // payload. A missing block skips every bowler field. Inside it each
                            // field has its own try, and only maiden falls back to "0" when
                            // absent.
                            JSONObject bowler = data.getJSONObject("bolwer");
                            try {
                                liveCricket.setBwl(bowler.getString("name"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                liveCricket.setBwlOvr(bowler.getString("over"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                liveCricket.setBwlRn(bowler.getString("run"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                liveCricket.setBwlWkt(bowler.getString("wicket"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                liveCricket.setBowlerEconomy(bowler.getString("economy"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                liveCricket.setBowlerMaiden(bowler.getString("maiden"));
                            } catch (Exception e) {
                                liveCricket.setBowlerMaiden("0");
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Partnership is shown as runs followed by balls in brackets, each cut
                            // to an int, so run "34.0" and ball "20.0" give "34(20)". A missing
                            // key or non-numeric value leaves it unset.
                            JSONObject partnership = data.getJSONObject("partnership");
                            String runs = partnership.getString("run");
                            String balls = partnership.getString("ball");
                            liveCricket.setPartnership(((int) Double.parseDouble(runs)) + "(" + ((int) Double.parseDouble(balls)) + ")");
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Only the first two batsman entries are used, each in its own try, so
                            // a one-entry array still fills batsman 1. The four counts are
                            // truncated to int text while strike_rate is kept as received. Every
                            // read comes before the setters, so one bad value drops that whole
                            // entry.
                            JSONArray batsmen = data.getJSONArray("batsman");
                            try {
                                JSONObject firstBatsman = batsmen.getJSONObject(0);
                                String name = firstBatsman.getString("name");
                                String runs = String.valueOf((int) Double.parseDouble(firstBatsman.getString("run")));
                                String balls = String.valueOf((int) Double.parseDouble(firstBatsman.getString("ball")));
                                String fours = String.valueOf((int) Double.parseDouble(firstBatsman.getString("fours")));
                                String sixes = String.valueOf((int) Double.parseDouble(firstBatsman.getString("sixes")));
                                String strikeRate = firstBatsman.getString("strike_rate");
                                liveCricket.setBtsM1(name);
                                liveCricket.setBtsM1Bls(balls);
                                liveCricket.setBtsM1Rn(runs);
                                liveCricket.setPlayer1Fours(fours);
                                liveCricket.setPlayer1Sixes(sixes);
                                liveCricket.setPlayer1SR(strikeRate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject secondBatsman = batsmen.getJSONObject(1);
                                String name = secondBatsman.getString("name");
                                String runs = String.valueOf((int) Double.parseDouble(secondBatsman.getString("run")));
                                String balls = String.valueOf((int) Double.parseDouble(secondBatsman.getString("ball")));
                                String fours = String.valueOf((int) Double.parseDouble(secondBatsman.getString("fours")));
                                String sixes = String.valueOf((int) Double.parseDouble(secondBatsman.getString("sixes")));
                                String strikeRate = secondBatsman.getString("strike_rate");
                                liveCricket.setBtsM2(name);
                                liveCricket.setBtsM2Bls(balls);
                                liveCricket.setBtsM2Rn(runs);
                                liveCricket.setPlayer2Fours(fours);
                                liveCricket.setPlayer2Sixes(sixes);
                                liveCricket.setPlayer2SR(strikeRate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Here next_batsman is optional, and a missing key only leaves the
                            // field unset.
                            liveCricket.setNext_batsman(data.getString("next_batsman"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Runs and balls default to 0 when absent, but the line is set only
                            // when a player name was read. Example: player "A", run 12, ball 9
                            // gives "A 12(9)".
                            JSONObject lastWicket = data.getJSONObject("lastwicket");
                            try {
                                lastWicketPlayer = lastWicket.getString("player");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            int runs = 0;
                            try {
                                runs = lastWicket.getInt("run");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            int balls = 0;
                            try {
                                balls = lastWicket.getInt("ball");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!lastWicketPlayer.isEmpty()) {
                                liveCricket.setLstWkt(lastWicketPlayer + " " + runs + "(" + balls + ")");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Each ball entry is kept in order, both as a list and joined with no
                            // separator into lst6Bl, so entries "1", "4", "0" become "140". An
                            // empty or missing array leaves both fields untouched.
                            JSONArray lastBalls = data.getJSONArray("last36ball");
                            if (lastBalls.length() != 0) {
                                StringBuilder sb = new StringBuilder();
                                ArrayList<String> ballsList = new ArrayList<>();

                                for (int i = 0; i < lastBalls.length(); i++) {
                                    String ball = String.valueOf(lastBalls.get(i));
                                    sb.append(ball);
                                    ballsList.add(ball);
                                    Log.d("--6_balls--", "onResponse: " + ball);
                                }
                                liveCricket.setLst6Bl(sb.toString());
                                liveCricket.setRecentBallsList(ballsList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Each over object needs over, runs and a balls array. One malformed
                            // entry throws out of the loop before setRecentOverModelList, so the
                            // whole recent-overs list is dropped, not only that entry. An empty
                            // array still sets an empty list.
                            JSONArray lastOvers = data.getJSONArray("last4overs");
                            ArrayList<RecentOverModel> overList = new ArrayList<>();
                            for (int i = 0; i < lastOvers.length(); i++) {
                                JSONObject overObject = lastOvers.getJSONObject(i);
                                int over = overObject.getInt("over");
                                int runs = overObject.getInt("runs");
                                ArrayList<String> balls = new ArrayList<>();
                                JSONArray ballsArray = overObject.getJSONArray("balls");
                                for (int j = 0; j < ballsArray.length(); j++) {
                                    balls.add(ballsArray.getString(j));
                                }
                                Log.d("--recent-------", "Over: " + over + " Runs:" + runs);
                                RecentOverModel recentOverModel = new RecentOverModel();
                                recentOverModel.setOver(over);
                                recentOverModel.setRuns(runs);
                                recentOverModel.setBallsList(balls);
                                overList.add(recentOverModel);
                            }
                            liveCricket.setRecentOverModelList(overList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        Log.d("--test/--", "team a score: " + liveCricket.getTeam_a_scores());
                        Log.d("--test/--", "team b score: " + liveCricket.getTeam_b_scores());
                        Log.d("--test/--", "team a overs: " + liveCricket.getTeam_a_overs());
                        Log.d("--test/--", "team b overs: " + liveCricket.getTeam_b_overs());

                        // The model is handed over on the main looper so updateScore runs on the
                        // UI thread. This is the only path that delivers a snapshot; every early
                        // return or exception caught above skips it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override // java.lang.Runnable
                            public final void run() {
                                LiveScoreFragment.updateScore(LiveMatchFetchTask.this.fetcher, liveCricket);
                            }
                        });


                    } catch (JSONException e) {
                        // A JSONException from any key read outside its own try lands here. The
                        // snapshot built so far is discarded and nothing is posted.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
