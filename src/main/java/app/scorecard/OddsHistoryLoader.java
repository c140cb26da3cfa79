/*
 * Fetches one match's odds history through the shared ApiClient and turns the entries of the
 * owner's selected inning into per-over lists for the odds RecyclerView. The response body is
 * re-serialized with Gson and read with org.json. The matching entries become liveOddsHistory
 * objects, which are sorted latest over first, stripped of adjacent repeats, and dropped into one
 * bucket per over in owner.oddsItems. The adapter is then built on the UI thread through
 * owner.activity. A false status, a JSONException, an unsuccessful response or an empty result
 * instead shows owner.recordLayout and hides owner.oddsList.
 */
package app.scorecard;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.cyretia.liveline.Model.liveOddsHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.LiveOddsAdapter;
import app.api.ApiClient;

public final class OddsHistoryLoader implements Runnable {
    /**
     * The fragment whose fields the callback reads (selectedInning, activity) and writes
     * (oddsItems, oddsAdapter and the two views).
     */
    public final OddsFragment owner;
    /**
     * Kept as text and converted to an int only when run() builds the request.
     */
    public final String matchId;

    public OddsHistoryLoader(OddsFragment owner, String matchId) {
        this.owner = owner;
        this.matchId = matchId;
    }

    @Override
    public final void run() {
        // matchId must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException here, before any request is queued.
        ApiClient.getInstance().getMyApi()
            .getOddsHistoryByMatchId(ApiClient.token, Integer.valueOf(matchId))
            .enqueue(new Callback() {
            @Override
            public final void onResponse(Call call, Response response) {
                Log.d("--odds_history--", new StringBuilder("onResponse: ").append(new Gson().toJson(response.body())).toString());
                if (response.isSuccessful()) {
                    try {
                        // Gson writes the body back to JSON text so it can be walked with
                        // org.json. A missing "status" or "data" key throws JSONException, which
                        // lands in the catch below.
                        final JSONObject jsonObject =
                                new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject.getBoolean("status")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            Log.d("--size--", "oddsJsonArray: " + jsonArray.length());
                            // A fresh list replaces the previous run's buckets before filtering,
                            // so when no entry matches, oddsItems is left empty.
                            owner.oddsItems = new ArrayList<>();
                            ArrayList<liveOddsHistory> tempOddsArray = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final JSONObject object = jsonArray.getJSONObject(i);
                                final long match_odd_id = object.getLong("match_odd_id");
                                final int inning = object.getInt("inning");
                                // selectedInning is read when the response arrives, not when run()
                                // was called.
                                if (inning == owner.selectedInning) {
                                    final String team = object.getString("team");
                                    final String score = object.getString("score");
                                    final String overs = object.getString("overs");
                                    final String runs = object.getString("runs");
                                    // get plus String.valueOf accepts the rates whether the JSON
                                    // holds them as numbers or as strings.
                                    final String min_rate = String.valueOf(object.get("min_rate"));
                                    final String max_rate = String.valueOf(object.get("max_rate"));
                                    final String s_min = object.getString("s_min");
                                    final String s_max = object.getString("s_max");
                                    // These two values are discarded, but both keys must be
                                    // present: a missing one makes getString throw and sends the
                                    // whole response to the catch branch.
                                    object.getString("date_time");
                                    object.getString("time");

                                    final liveOddsHistory obj = new liveOddsHistory();
                                    obj.setFromAPI(true);
                                    obj.setMatch_odd_id(match_odd_id);
                                    obj.setInning(inning);
                                    obj.setTm(team);
                                    obj.setCurrScore(score);
                                    obj.setOvr(overs);
                                    obj.setRn(runs);
                                    obj.setBk(min_rate);
                                    obj.setLy(max_rate);
                                    obj.setNt1(s_min);
                                    obj.setYes1(s_max);

                                    tempOddsArray.add(obj);
                                    Log.d("--inning_1_over--", "over: " + obj.getOvr() + " ------ " + owner.selectedInning);
                                }
                            }
                            Log.d("--odds--", "temp size: " + tempOddsArray.size());
                            // Returning here means get(0) below is never reached with an empty
                            // list.
                            if (tempOddsArray.isEmpty()) {
                                owner.recordLayout.setVisibility(View.VISIBLE);
                                owner.oddsList.setVisibility(View.GONE);
                                return;
                            }

                            // Sorting ascending and then reversing gives latest over first. For
                            // example, overs 3.2, 10.1 and 0 sort to 0, 3.2, 10.1 and end as 10.1,
                            // 3.2, 0. Entries with equal overs keep their response order through
                            // the stable sort and are then flipped by the reversal.
                            Collections.sort(tempOddsArray, new OddsOverComparator());
                            Collections.reverse(tempOddsArray);

                            Log.d("--sort_array", "over 1: " + tempOddsArray.get(0).getOvr());
                            Log.d("--sort_array", "over end: " + tempOddsArray.get(tempOddsArray.size() - 1).getOvr());
                            ArrayList<liveOddsHistory> uniqArray = new ArrayList<>();
                            // Each entry is compared with the entry just before it in the sorted
                            // list, not with the last entry kept. It is dropped only when both its
                            // over text (ignoring case) and its runs text match. For example,
                            // 5.2/40, 5.2/40, 5.1/38 keeps the first 5.2 and the 5.1. Texts "4"
                            // and "4.0" count as different.
                            for (int i = 0; i < tempOddsArray.size(); i++) {
                                //add first object
                                if (i > 0) {
                                    final liveOddsHistory temp = tempOddsArray.get(i);
                                    final liveOddsHistory preTemp = tempOddsArray.get(i - 1);
                                    if (!temp.getOvr().equalsIgnoreCase(preTemp.getOvr()) || !temp.getRn().equals(preTemp.getRn())) {
                                        Log.d("--match--", "current else: " + temp.getOvr() + " ---- previous:" + preTemp.getOvr() + " ---------runs:" + temp.getRn() + " --- pre rn: " + preTemp.getRn());
                                        uniqArray.add(temp);
                                    } else {
                                        Log.d("--match--", "current: " + temp.getOvr() + " ---- previous:" + preTemp.getOvr() + " ---------runs:" + temp.getRn() + " --- pre rn: " + preTemp.getRn());
                                    }
                                } else {
                                    uniqArray.add(tempOddsArray.get(i));
                                }
                            }
                            Log.d("--odds--", "uniqArray size: " + uniqArray.size());

                            // Index 0 is always added above and tempOddsArray is non-empty here,
                            // so this test always passes.
                            if (uniqArray.size() > 0) {
                                Log.d("--odds--", "over: " + uniqArray.get(0).getOvr());
                                // After the descending sort the first entry has the highest over,
                                // so its ceiling is the bucket count. For example, 12.3 gives 13
                                // buckets and 12.0 gives 12; the floor of 1 gives an over of 0 one
                                // bucket.
                                double doubleOver = Double.parseDouble(uniqArray.get(0).getOvr());
                                int no_of_over = Math.max((int) Math.ceil(doubleOver), 1);
                                Log.d("--odds--", "no_of_over: " + no_of_over);
                                for (int i = 0; i < no_of_over; i++) {
                                    ArrayList<Object> balls = new ArrayList<>();
                                    owner.oddsItems.add(balls);
                                }
                                Log.d("--odds--", "item: " + Arrays.asList(owner.oddsItems.toArray()));
                                for (int i = 0; i < uniqArray.size(); i++) {
                                    Log.d("--log--", "over: " + uniqArray.get(i).getOvr());
                                    // An over value is mapped to a zero-based bucket by ceiling
                                    // minus one: 4.3 goes to 4, and 4.0 goes to 3. A value of 0
                                    // (odds before the first ball) goes to the first bucket.
                                    int over = (int) Math.ceil(Double.parseDouble(uniqArray.get(i).getOvr()));
                                    over = Math.max(over - 1, 0);
                                    Log.d("--log--", "converted: " + over);
                                    // No over exceeds the first entry's, so the index stays within
                                    // the buckets made above. Entries land in each bucket in
                                    // descending over order, and buckets for overs with no entry
                                    // stay empty.
                                    ArrayList balls = (ArrayList) owner.oddsItems.get(over);
                                    balls.add(uniqArray.get(i));

                                    Log.d("--size_ball", "Balls size: " + balls.size());

                                }
                            }
                            // Bucket 0 holds the first over, so reversing puts the latest over at
                            // the top of the list, while the entries inside each bucket keep their
                            // latest-first order.
                            Collections.reverse(owner.oddsItems);
                            // View and adapter changes are posted to the main thread through the
                            // owner's activity.
                            owner.activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    owner.recordLayout.setVisibility(View.GONE);
                                    owner.oddsList.setVisibility(View.VISIBLE);

                                    // The adapter receives a shallow copy, so a later run that
                                    // reassigns owner.oddsItems does not change the outer list
                                    // shown, though the bucket lists themselves are shared.
                                    ArrayList<Object> temp = new ArrayList<>(owner.oddsItems);
                                    owner.oddsAdapter = new LiveOddsAdapter(owner.activity, temp);
                                    owner.oddsAdapter.showBalls = true;
                                    owner.oddsList.setLayoutManager(new LinearLayoutManager(owner.activity, LinearLayoutManager.VERTICAL, false));
                                    owner.oddsList.setAdapter(owner.oddsAdapter);
                                }
                            });
                            // This log can run before the posted Runnable has executed.
                            Log.d("--size--", "item: " + owner.oddsItems.size());
                        } else {
                            // These branches change visibility directly on the Retrofit callback
                            // thread, and they hide oddsList, as the empty case above does.
                            owner.recordLayout.setVisibility(View.VISIBLE);
                            owner.oddsList.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        owner.recordLayout.setVisibility(View.VISIBLE);
                        owner.oddsList.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    owner.recordLayout.setVisibility(View.VISIBLE);
                    owner.oddsList.setVisibility(View.GONE);
                }
            }

            // A network failure changes neither recordLayout nor oddsList.
            @Override
            public final void onFailure(Call call, Throwable t) {

            }
        });
    }
}
