/*
 * Shows a match's ball-by-ball commentary as a list of overs. Once the view exists, it requests
 * the commentary for the host activity's match and walks each innings object in the reply.
 * parseOvers turns every over array into CommentaryItem entries, which are collected as OverModel
 * objects in the shared overs list. Innings 1 and 2 are looked up for every match, and innings 3
 * and 4 only for test matches. The list is then reversed and handed to the adapter on the UI
 * thread by CommentaryUiUpdater. A connectivity receiver, registered with the view and removed
 * with it, swaps between the list and the no-data layout.
 */
package app.scorecard;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livematch.ConnectivityLogger;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.OverModel;
import com.cyretia.liveline.Model.OverSummaryModel;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import adapter.OverAdapter;
import commentary.CommentaryItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.connectivity.ConnectivityReceiver;
import app.connectivity.ConnectivityListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;
import app.util.ActivityCleaner;

public class CommentaryFragment extends Fragment implements ConnectivityListener {

    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public OverAdapter adapter;
    /**
     * Filled in the response callback and published by CommentaryUiUpdater, which assigns this
     * same list object to adapter.overs before notifying the adapter.
     */
    public ArrayList<OverModel> overs = new ArrayList<>();
    /**
     * Read from the host RecentMatchDetail in onCreateView. Its match id picks the commentary to
     * fetch, and its match type decides whether innings 3 and 4 are read.
     */
    public RecentCricket match;
    public FragmentActivity activity;
    /**
     * Kept in a field so that the instance registered in onCreateView is the one unregistered in
     * onDestroyView.
     */
    private ConnectivityReceiver connectivityReceiver;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_commentary, container, false);

        activity = requireActivity();
        recyclerView = view.findViewById(R.id.rcv_commentary_list);
        noDataLayout = view.findViewById(R.id.ll_no_data);

        connectivityReceiver = new ConnectivityReceiver(this);
        // Paired with unregisterReceiver in onDestroyView, so each created view registers one
        // receiver with this fragment as its listener.
        activity.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The cast ties this fragment to RecentMatchDetail as its host; any other activity makes
        // it throw ClassCastException.
        match = ((RecentMatchDetail)activity).match;
        return view;
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Only visibility changes here. Regaining the connection does not refetch the commentary,
        // so the list shows whatever the last response filled in.
        if (isConnected) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Cleared before the adapter is built, because the fragment instance and this list can
        // outlive a destroyed view and would otherwise keep overs from an earlier load.
        overs.clear();
        adapter = new OverAdapter(activity, overs);
        recyclerView.setAdapter(adapter);

        // The request is only enqueued from this thread; enqueue runs the call asynchronously and
        // reports back through the Callback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    // Math.toIntExact throws ArithmeticException when the match id lies outside
                    // int range.
                    ApiClient.getInstance()
                            .getMyApi()
                            .getCommentaryList(ApiClient.token,
                                    Math.toIntExact(match.getMatch_id()))
                            .enqueue(new Callback() {
                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) {
                                    if (response.isSuccessful()) {
                                        // The body is serialized back to JSON text with Gson so it
                                        // can be walked with org.json. A status of false leaves
                                        // the list and the views untouched.
                                        String body = new Gson().toJson(response.body());
                                        Log.i("commentary", body);
                                        try {
                                            JSONObject jo_commentary = new JSONObject(body);
                                            boolean status = jo_commentary.getBoolean("status");
                                            if (status) {
                                                JSONObject data = jo_commentary.getJSONObject("data");
                                                // counts the overs appended so far, across all innings
                                                int inning1 = 0;
                                                try {
                                                    JSONObject jo_inning = data.getJSONObject("1 Inning");
                                                    // Keys are tried from "0 over" to "399 over". A
                                                    // missing key throws inside the loop and is skipped,
                                                    // so gaps in the numbering do not stop later overs
                                                    // from being read.
                                                    for (int i = 0; i < 400; i++) {
                                                        try {
                                                            JSONArray jo_a_over = jo_inning.getJSONArray(i + " over");
                                                            ArrayList<CommentaryItem> overs_obj = parseOvers(CommentaryFragment.this, jo_a_over);

                                                            // OverModel is given the loop index i as its number,
                                                            // so over numbers restart at 0 in each innings.
                                                            OverModel overModel = new OverModel(i, overs_obj);
                                                            // The list holds exactly i + 1 entries only when
                                                            // this over already has a slot, so it is replaced
                                                            // rather than appended twice.
                                                            if (overs.size() == i + 1) {
                                                                overs.set(i, overModel);
                                                            } else {
                                                                overs.add(overModel);
                                                                inning1++;
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    noDataLayout.setVisibility(View.VISIBLE);
                                                    recyclerView.setVisibility(View.GONE);
                                                }
                                                Log.d("--inning_list--", "inning1_list: " + overs.size());
                                                try {
                                                    JSONObject jo_inning2 = data.getJSONObject("2 Inning");
                                                    for (int i = 0; i < 400; i++) {
                                                        try {
                                                            JSONArray jo_a_over = jo_inning2.getJSONArray(i + " over");
                                                            ArrayList<CommentaryItem> overs_obj = parseOvers(CommentaryFragment.this, jo_a_over);

                                                            OverModel overModel = new OverModel(i, overs_obj);
                                                            // Here the slot check is offset by the running
                                                            // count. With 20 overs from innings 1, i = 0
                                                            // compares size 20 with 21, takes the add branch,
                                                            // and inning1 becomes 21.
                                                            if (overs.size() == (i + inning1 + 1)) {
                                                                overs.set(i, overModel);
                                                            } else {
                                                                overs.add(overModel);
                                                                inning1++;
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    noDataLayout.setVisibility(View.VISIBLE);
                                                    recyclerView.setVisibility(View.GONE);
                                                }
                                                Log.d("--inning_list--", "inning2_list: " + overs.size());
                                                // Innings 3 and 4 are only looked up when the match
                                                // type is "test", ignoring case; for other types the
                                                // walk ends after innings 2.
                                                if (match.getMatchType().equalsIgnoreCase("test")) {
                                                    try {
                                                        // Same walk as innings 2, with each new over
                                                        // appended after every over collected so far.
                                                        JSONObject jo_inning3 = data.getJSONObject("3 Inning");
                                                        for (int i = 0; i < 400; i++) {
                                                            try {
                                                                JSONArray jo_a_over = jo_inning3.getJSONArray(i + " over");
                                                                ArrayList<CommentaryItem> overs_obj = parseOvers(CommentaryFragment.this, jo_a_over);
                                                                OverModel overModel = new OverModel(i, overs_obj);
                                                                if (overs.size() == (i + inning1 + 1)) {
                                                                    overs.set(i, overModel);
                                                                } else {
                                                                    overs.add(overModel);
                                                                    inning1++;
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        noDataLayout.setVisibility(View.VISIBLE);
                                                        recyclerView.setVisibility(View.GONE);
                                                    }
                                                    Log.d("--inning_list--", "inning3_list: " + overs.size());
                                                    try {
                                                        JSONObject jo_inning4 = data.getJSONObject("4 Inning");
                                                        for (int i = 0; i < 400; i++) {
                                                            try {
                                                                JSONArray jo_a_over = jo_inning4.getJSONArray(i + " over");
                                                                ArrayList<CommentaryItem> overs_obj = parseOvers(CommentaryFragment.this, jo_a_over);
                                                                OverModel overModel = new OverModel(i, overs_obj);
                                                                if (overs.size() == (i + inning1 + 1)) {
                                                                    overs.set(i, overModel);
                                                                } else {
                                                                    overs.add(overModel);
                                                                    inning1++;
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        noDataLayout.setVisibility(View.VISIBLE);
                                                        recyclerView.setVisibility(View.GONE);
                                                    }
                                                    Log.d("--inning_list--", "inning4_list: " + overs.size());
                                                }
                                                // Reversal puts the last over read first. With
                                                // innings 1 overs 0 to 19 followed by innings 2
                                                // overs 0 to 4, innings 2 over 4 leads the list and
                                                // innings 1 over 0 ends it.
                                                Collections.reverse(overs);
                                                // The adapter learns of the new contents only
                                                // through runOnUiThread, because RecyclerView
                                                // adapters must be notified on the main thread.
                                                activity.runOnUiThread(new CommentaryUiUpdater(CommentaryFragment.this));
                                            }
                                        } catch (JSONException e) {
                                            // Reached when status or data is missing or has the
                                            // wrong type. Errors for single overs or innings are
                                            // caught inside and never get here.
                                            noDataLayout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                            Log.d("--exception--", "onResponse: " + e.getMessage());
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A reply outside the 2xx range shows the no-data layout,
                                        // and the raw HTTP status message is logged.
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        Log.d("--response--", "onResponse: " + response.raw().message());
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                                    // Called when no usable response was obtained, for example on
                                    // a network error. The list stays hidden.
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    Log.d("--response--", "onFailure: " + t.getMessage());
                                }
                            });
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        // The null checks, and clearing the field afterwards, keep a repeated onDestroyView from
        // unregistering the same receiver twice, which would throw IllegalArgumentException.
        if (activity != null && connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity != null){
            ActivityCleaner.clear(activity);
        }
    }

    /**
     * Builds the item list for one over array. Each type 1 entry becomes a ball item in array
     * order, and when element 0 is a type 2 entry, a summary item carrying the over's ball results
     * is put in front. Example: [summary, ball with runs "4" and empty wicket, ball with wicket
     * text] gives oversBall ["4", "W"] and items [summary, ball "4", ball "W"]. An empty array
     * returns an empty list, because reading element 0 throws and is caught.
     */
    public static ArrayList parseOvers(CommentaryFragment commentaryFragment,
                                        JSONArray jo_a_over)
    {
        ArrayList<String>oversBall = new ArrayList<>();
        ArrayList commentaries = new ArrayList<>();
        // Each element is parsed on its own, so a malformed element is logged and skipped without
        // affecting the others.
        for (int j = 0; j < jo_a_over.length(); j++) {
            try {
                JSONObject jo_commentary_obj = jo_a_over.getJSONObject(j);
                int type = jo_commentary_obj.getInt("type");
                JSONObject jo_ball = jo_commentary_obj.getJSONObject("data");
                if (type == 1) {
                    // All five fields are read before anything is added, so a ball missing any of
                    // them adds neither a ball result nor an item.
                    try {
                        String ball = jo_ball.getString("overs");
                        String wicket = jo_ball.getString("wicket");
                        String runs = jo_ball.getString("runs");
                        String title= jo_ball.getString("title");
                        String desc= jo_ball.getString("description");
                        // Any non-empty wicket text counts as a wicket: the ball result is "W",
                        // and the item's runs field also holds "W" instead of the runs value.
                        if(!wicket.isEmpty())
                        {
                            oversBall.add("W");
                        }
                        else {
                            oversBall.add(runs);
                        }
                        CommentaryItem commentaryItem = wicket.isEmpty()?
                                new CommentaryItem(type, null
                                ,null
                                , ball, wicket, title, runs, desc)
                                : new CommentaryItem(type, null
                                ,null
                                , ball, wicket, title, "W", desc)
                                ;
                        commentaries.add(commentaryItem);

                    } catch (JSONException e) {
                        e.printStackTrace();}
                }

            } catch(JSONException e){
                e.printStackTrace();
            }
        }
        try {
        // Only element 0 is checked for the type 2 summary; a type 2 entry anywhere else in the
        // array is not turned into an item.
        JSONObject jo_commentary_obj = jo_a_over.getJSONObject(0);
        int type = jo_commentary_obj.getInt("type");
        JSONObject jo_ball = jo_commentary_obj.getJSONObject("data");
        if(type==2)
        {
            String title = jo_ball.getString("title");
            String over = jo_ball.getString("over");
            String runs = jo_ball.getString("runs");
            String wickets = jo_ball.getString("wickets");
            String team = jo_ball.getString("team");
            String team_score = jo_ball.getString("team_score");
            String team_wicket = jo_ball.getString("team_wicket");
            String batsman_1_name = jo_ball.getString("batsman_1_name");
            String batsman_1_runs = jo_ball.getString("batsman_1_runs");
            String batsman_1_balls = jo_ball.getString("batsman_1_balls");
            String batsman_2_name = jo_ball.getString("batsman_2_name");
            String batsman_2_runs = jo_ball.getString("batsman_2_runs");
            String batsman_2_balls = jo_ball.getString("batsman_2_balls");
            String bolwer_name = jo_ball.getString("bolwer_name");
            String bolwer_overs = jo_ball.getString("bolwer_overs");
            String bolwer_maidens = jo_ball.getString("bolwer_maidens");
            String bolwer_runs = jo_ball.getString("bolwer_runs");
            String bolwer_wickets = jo_ball.getString("bolwer_wickets");
            OverSummaryModel overSummaryModel = new OverSummaryModel();
            overSummaryModel.setTitle(title);
            overSummaryModel.setOvers(over);
            overSummaryModel.setRuns(runs);
            overSummaryModel.setWickets(wickets);
            overSummaryModel.setTeam(team);
            overSummaryModel.setTeam_score(team_score);
            overSummaryModel.setTeam_wicket(team_wicket);
            overSummaryModel.setBatsman_1_name(batsman_1_name);
            overSummaryModel.setBatsman_1_runs(batsman_1_runs);
            overSummaryModel.setBatsman_1_balls(batsman_1_balls);
            overSummaryModel.setBatsman_2_name(batsman_2_name);
            overSummaryModel.setBatsman_2_runs(batsman_2_runs);
            overSummaryModel.setBatsman_2_balls(batsman_2_balls);
            overSummaryModel.setBolwer_name(bolwer_name);
            overSummaryModel.setBolwer_overs(bolwer_overs);
            overSummaryModel.setBolwer_maidens(bolwer_maidens);
            overSummaryModel.setBolwer_runs(bolwer_runs);
            overSummaryModel.setBolwer_wickets(bolwer_wickets);
            // The summary item gets the oversBall list built above, so it holds the result of
            // every ball parsed in this over. Inserting it at index 0 puts it before the balls.
            CommentaryItem commentaryItem = new CommentaryItem(type,
                    overSummaryModel
                   , oversBall, null, null, null, null, null);
           commentaries.add(0,commentaryItem);
        }
        } catch (JSONException e) {
            e.printStackTrace();}
        return commentaries;
    }
}
