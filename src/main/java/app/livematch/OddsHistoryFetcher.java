/*
 * Fetches the odds history for one match and turns it into per-over groups for the OddsFragment
 * that started it. run only enqueues a Retrofit call. The callback converts the body to JSON text
 * with Gson and keeps entries whose inning equals OddsFragment.inning and whose over parses to a
 * positive finite number. It sorts them by over from highest to lowest, drops adjacent repeats and
 * buckets them by over. The buckets replace fragment.oddsList and, on the UI thread, feed a new
 * LiveOddsAdapter; each outcome removes the host's progress dialog.
 */
package app.livematch;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.liveOddsHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.LiveOddsAdapter;
import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OddsHistoryFetcher
        implements Runnable {
    /**
     * This fragment's fields are read and written directly, so its views and activity must be
     * bound before run.
     */
    public final OddsFragment fragment;
    public final String matchId;

    public OddsHistoryFetcher(OddsFragment fragment, String matchId) {
        this.fragment = fragment;
        this.matchId = matchId;
    }

    @Override
    public void run() {
        // matchId must be a decimal integer; otherwise Integer.valueOf throws
        // NumberFormatException before any request is made. The callback is raw, so the body's
        // type is unknown here.
        ApiClient.getInstance().getMyApi().getOddsHistoryByMatchId(ApiClient.token, Integer.valueOf(matchId)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.d("--odds_history--", "onResponse: " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    try {
                        // The body is turned back into JSON text and reparsed with org.json, which
                        // expects a boolean status and a data array; a missing key throws
                        // JSONException, handled below as no records.
                        JSONObject mainObject = new JSONObject(new Gson().toJson(response.body()));
                        boolean status = mainObject.getBoolean("status");
                        if (status) {
                            JSONArray oddsJsonArray = mainObject.getJSONArray("data");

                            Log.d("--size--", "oddsJsonArray: " + oddsJsonArray.length());
                            // A fresh list, so entries from an earlier fetch or inning never mix
                            // in.
                            fragment.oddsList = new ArrayList();
                            ArrayList<liveOddsHistory> temp = new ArrayList();

                            for (int i = 0; i < oddsJsonArray.length(); i++) {
                                JSONObject odd = oddsJsonArray.getJSONObject(i);
                                long match_odd_id = odd.getLong("match_odd_id");
                                int inning = odd.getInt("inning");
                                // OddsFragment.inning is read when the response is parsed, not
                                // when the request was sent, so a tab tapped in between decides
                                // which entries are kept.
                                if (inning == OddsFragment.inning) {
                                    String team = odd.getString("team");
                                    String score = odd.getString("score");
                                    String over = odd.getString("overs");
                                    double overValue;
                                    try {
                                        overValue = Double.parseDouble(over);
                                    } catch (NumberFormatException e) {
                                        // An entry whose over isn't a number is skipped.
                                        continue;
                                    }
                                    // Only positive finite overs pass. An over of 0 would give
                                    // bucket index -1 below, and both the comparator and the
                                    // bucketing parse this same string again, so this filter keeps
                                    // them from throwing.
                                    if (Double.isNaN(overValue) || Double.isInfinite(overValue) || overValue <= 0) {
                                        continue;
                                    }
                                    String run = odd.getString("runs");
                                    // String.valueOf over get accepts the rate whether the JSON
                                    // holds it as a number or as a string.
                                    String bk = String.valueOf(odd.get("min_rate"));
                                    String ly = String.valueOf(odd.get("max_rate"));
                                    String nty_min = odd.getString("s_min");
                                    String yes = odd.getString("s_max");
                                    String date = odd.getString("date_time");
                                    String time = odd.getString("time");


                                    liveOddsHistory odds_history_model = new liveOddsHistory();
                                    odds_history_model.setFromAPI(true);
                                    odds_history_model.setMatch_odd_id(match_odd_id);
                                    odds_history_model.setInning(inning);
                                    odds_history_model.setTm(team);
                                    odds_history_model.setCurrScore(score);
                                    odds_history_model.setOvr(over);
                                    odds_history_model.setRn(run);
                                    odds_history_model.setBk(bk);
                                    odds_history_model.setLy(ly);
                                    odds_history_model.setNt1(nty_min);
                                    odds_history_model.setYes1(yes);
                                    odds_history_model.setTime(time);
                                    temp.add(odds_history_model);
                                    Log.d("--inning_1_over--", "over: " + over + " ------ " + OddsFragment.inning);
                                }
                            }
                            Log.d("--odds--", "temp size: " + temp.size());

                            if (!temp.isEmpty()) {

                                // Sorting ascending and then reversing puts the highest over
                                // first, e.g. 0.3, 12.4, 5.1 becomes 12.4, 5.1, 0.3.
                                // Collections.sort is stable, so equal overs end up in the reverse
                                // of their response order.
                                Collections.sort(temp, new OddsOverComparator());
                                Collections.reverse(temp);

                                Log.d("--sort_array", "over 1: " + temp.get(0).getOvr());
                                Log.d("--sort_array", "over end: " + temp.get(temp.size() - 1).getOvr());


                                ArrayList<liveOddsHistory> uniqArray = new ArrayList();

                                // skip entries that repeat the previous entry's over and runs
                                for (int i = 0; i < temp.size(); i++) {

                                    liveOddsHistory current;
                                    if (i > 0) {
                                        current = temp.get(i);
                                        liveOddsHistory previous = temp.get(i - 1);
                                        // Only neighbours are compared, so an entry counts as a
                                        // repeat only when it directly follows its match. The over
                                        // check compares text, so 5 and 5.0 differ even though
                                        // they sort together.
                                        if (current.getOvr().equalsIgnoreCase(previous.getOvr()) && current.getRn().equals(previous.getRn())) {
                                            Log.d("--match--", "current: " + current.getOvr() + " ---- previous:" + previous.getOvr() + " ---------runs:" + current.getRn() + " --- pre rn: " + previous.getRn());
                                            continue;
                                        }
                                        Log.d("--match--", "current else: " + current.getOvr() + " ---- previous:" + previous.getOvr() + " ---------runs:" + current.getRn() + " --- pre rn: " + previous.getRn());
                                    } else {
                                        current = temp.get(i);
                                    }
                                    uniqArray.add(current);
                                }
                                Log.d("--odds--", "uniqArray size: " + uniqArray.size());
                                if (uniqArray.size() > 0) {
                                    Log.d("--odds--", "over: " + uniqArray.get(0).getOvr());
                                    // one bucket per over, up to the highest over seen
                                    int no_of_over = (int) Math.ceil(Double.parseDouble(uniqArray.get(0).getOvr()));
                                    Log.d("--odds--", "no_of_over: " + no_of_over);
                                    for (int j = 0; j < no_of_over; j++) {
                                        ArrayList<liveOddsHistory> items = new ArrayList();
                                        fragment.oddsList.add(items);
                                    }
                                    Log.d("--odds--", "item: " + Arrays.asList(fragment.oddsList.toArray()));

                                    for (int i = 0; i < uniqArray.size(); i = i + 1) {
                                        Log.d("--log--", "over: " + uniqArray.get(i).getOvr());
                                        // Each entry goes to bucket ceil(over) - 1, e.g. 0.5 goes
                                        // to 0, 5.0 to 4 and 5.1 to 5. No index exceeds the count
                                        // set above, because the first entry has the highest over.
                                        int j = (int) Math.ceil(Double.parseDouble(uniqArray.get(i).getOvr()));
                                        j--;
                                        Log.d("--log--", "converted: " + j);
                                        ((ArrayList) fragment.oddsList.get(j)).add(uniqArray.get(i));
                                        Log.d("--size_ball", "Balls size: " + ((ArrayList) fragment.oddsList.get(j)).size());
                                    }
                                }
                                // Reversing puts the bucket of the latest over first; overs with
                                // no entries stay as empty lists.
                                Collections.reverse(fragment.oddsList);

                                // Views and the adapter are only touched on the UI thread.
                                fragment.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                        if (fragment.oddsList.isEmpty()) {
                                            fragment.noRecordLayout.setVisibility(View.VISIBLE);
                                            fragment.recyclerView.setVisibility(View.GONE);
                                            fragment.scrollView.setVisibility(View.VISIBLE);
                                        } else {
                                            fragment.noRecordLayout.setVisibility(View.GONE);
                                            fragment.recyclerView.setVisibility(View.VISIBLE);
                                            fragment.scrollView.setVisibility(View.VISIBLE);
                                            // The adapter gets a copy of the outer list, so later
                                            // replacements of oddsList don't change what it shows;
                                            // showBalls is set before the adapter is attached.
                                            fragment.oddsAdapter = new LiveOddsAdapter(fragment.activity, new ArrayList(fragment.oddsList));
                                            fragment.oddsAdapter.showBalls = true;
                                            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));
                                            fragment.recyclerView.setAdapter(fragment.oddsAdapter);
                                        }
                                    }
                                });
                                Log.d("--size--", "item: " + fragment.oddsList.size());
                            } else {
                                // No entry passed the filters: the dialog is removed on the UI
                                // thread, and the no-records panel is shown with the list hidden.
                                fragment.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                    }
                                });
                                fragment.noRecordLayout.setVisibility(View.VISIBLE);
                                fragment.recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // A false status is handled as no records.
                            fragment.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                }
                            });

                            fragment.noRecordLayout.setVisibility(View.VISIBLE);
                            fragment.recyclerView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing field ends here and also shows the
                        // no-records panel.
                        fragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                            }
                        });

                        fragment.noRecordLayout.setVisibility(View.VISIBLE);
                        fragment.recyclerView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    // A response outside the 2xx range shows no records too.
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                        }
                    });
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network failure only the dialog is removed; the layouts keep what they
                // showed before.
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                    }
                });
            }
        });
    }
}
