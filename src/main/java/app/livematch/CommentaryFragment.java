/*
 * Hosts the live-match commentary list: onCreateView wires a RecyclerView to an OverAdapter and
 * observes connectionState, whose true value shows the progress dialog on the first load and posts
 * a CommentaryPoller on a new Handler, and whose false value clears that handler. setPageVisible
 * is the shown writer of connectionState. The public fields are shared with CommentaryFetcher,
 * which reads overs and the layouts, and with CommentaryUpdater, which replaces overs and points
 * the adapter at it. parseCommentary turns one over's JSON array into commentary items, and a
 * ConnectivityReceiver toggles the network-error layout apart from polling.
 */
package app.livematch;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.OverModel;
import com.cyretia.liveline.Model.OverSummaryModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.OverAdapter;
import app.connectivity.ConnectivityListener;
import commentary.CommentaryItem;
import app.connectivity.ConnectivityReceiver;
import app.util.ActivityCleaner;

public class CommentaryFragment extends Fragment implements ConnectivityListener {

    /**
     * Index of the newest over in overs and of the first item within an over; the fetcher's
     * reversal and parseCommentary's summary insertion both put the item the updater compares at
     * this index.
     */
    public static final int FIRST_INDEX = 0;

    public FragmentActivity activity;

    public RecyclerView commentaryRecycler;
    public LinearLayout noDataLayout;
    public RelativeLayout networkErrorLayout;
    /**
     * Holds no value until first set; the observer below starts polling on true and stops it on
     * false.
     */
    public MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
    /**
     * Newest-first overs now on screen, shared with the adapter once CommentaryUpdater assigns it;
     * the fetcher shows the no-data view on errors only while this is empty.
     */
    public ArrayList<OverModel> overs = new ArrayList<>();
    public OverAdapter commentaryAdapter;
    /**
     * Replaced by a new Handler on every true value, so the false branch and onDestroyView clear
     * callbacks on the most recent one only.
     */
    public Handler handler;
    private ConnectivityReceiver receiver;

    /**
     * True until the first fetch starts, so the progress dialog shows only for the first one.
     */
    public boolean firstLoad = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commentary, container, false);
        activity = requireActivity();
        receiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // A new receiver is registered on each onCreateView against the activity and is
        // unregistered in onDestroyView.
        activity.registerReceiver(receiver, filter);

        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        commentaryRecycler = view.findViewById(R.id.rcv_commentary_list);
        noDataLayout = view.findViewById(R.id.ll_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        commentaryRecycler.setLayoutManager(layoutManager);
        commentaryAdapter = new OverAdapter(activity, new ArrayList<>());
        commentaryRecycler.setAdapter(commentaryAdapter);

        // Bound to the view's lifecycle, so this observer is dropped with the view and a new one
        // is added on each onCreateView; LiveData then delivers the current value, if set, to the
        // new observer.
        connectionState.observe(getViewLifecycleOwner(), new CommentaryHolder() {
            @Override
            public void onChanged(Boolean isConnected) {
                if (isConnected) {
                    if (firstLoad) {
                        ((LiveMatchDetail) activity).displayProgressDialog();
                    }
                    firstLoad = false;
                    // LiveData calls onChanged on the main thread, so this Handler uses the main
                    // looper and the poller runs there.
                    handler = new Handler();
                    // The poller receives this CommentaryHolder, not the fragment, and reaches the
                    // fragment through its fragment field.
                    handler.post(new CommentaryPoller(this));
                } else if (handler != null) {
                    // Passing null removes every pending callback on this handler, which halts the
                    // poll until the next true value.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });

        return view;
    }

    /** The observer of connectionState; CommentaryPoller reaches the fragment through it. */
    public abstract class CommentaryHolder implements Observer<Boolean> {
        public final CommentaryFragment fragment = CommentaryFragment.this;
    }

    /** Called by LiveMatchDetail as the pager moves; a change of value starts or stops the poll. */
    public void setPageVisible(boolean visible) {
        // Only a change is forwarded, so repeated calls with the same value post no extra pollers.
        // Before any value is set getValue() is null, so the first call always sets it; a first
        // setPageVisible(false) reaches the observer with handler still null and does nothing.
        if (!Boolean.valueOf(visible).equals(connectionState.getValue())) {
            connectionState.setValue(visible);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The receiver is nulled after unregistering because unregistering a receiver that is no
        // longer registered throws IllegalArgumentException.
        if (receiver != null && activity != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    /**
     * Each type-1 entry becomes a ball item and adds its runs, or "W" when its wicket string is
     * non-empty, to a score list; other types are skipped in the loop. If element 0 is type 2, a
     * summary item holding that score list goes first. Example: [summary, ball runs "4" wicket "",
     * ball runs "1" wicket "caught"] gives score ["4", "W"] and items [summary, 4, W].
     */
    public static ArrayList parseCommentary(CommentaryFragment CommentaryFragment, JSONArray overArray) {
        ArrayList score = new ArrayList();
        ArrayList commentaryModelArrayList = new ArrayList();

        for (int j = 0; j < overArray.length(); j++) {
            try {
                JSONObject commentaryJsonObject = overArray.getJSONObject(j);
                int type = commentaryJsonObject.getInt("type");
                JSONObject dataJsonObject = commentaryJsonObject.getJSONObject("data");
                if (type == 1) {
                    // All five fields are read before anything is added, so a ball missing any of
                    // them adds to neither score nor the items.
                    try {
                        String overs1 = dataJsonObject.getString("overs");
                        String wicket = dataJsonObject.getString("wicket");
                        String run = dataJsonObject.getString("runs");
                        String title = dataJsonObject.getString("title");
                        String description = dataJsonObject.getString("description");
                        if (!wicket.isEmpty()) {
                            score.add("W");
                        } else {
                            score.add(run);
                        }
                        CommentaryItem commentaryItem = wicket.isEmpty()
                                ? new CommentaryItem(1, null, null, overs1, wicket, title, run, description)
                                : new CommentaryItem(1, null, null, overs1, wicket, title, "W", description);
                        commentaryModelArrayList.add(commentaryItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The first entry of an over may carry the over summary
        try {
            // For an empty array getJSONObject(0) throws, the catch below swallows it, and an
            // empty list is returned.
            JSONObject overSummaryJsonObject = overArray.getJSONObject(FIRST_INDEX);
            int type = overSummaryJsonObject.getInt("type");
            JSONObject dataJsonObject = overSummaryJsonObject.getJSONObject("data");
            if (type == 2) {
                String overTitle = dataJsonObject.getString("title");
                String overNumber = dataJsonObject.getString("over");
                String runs = dataJsonObject.getString("runs");
                String wickets = dataJsonObject.getString("wickets");
                String team = dataJsonObject.getString("team");
                String teamScore = dataJsonObject.getString("team_score");
                String teamWicket = dataJsonObject.getString("team_wicket");
                String batsman1Name = dataJsonObject.getString("batsman_1_name");
                String batsman1Runs = dataJsonObject.getString("batsman_1_runs");
                String batsman1Balls = dataJsonObject.getString("batsman_1_balls");
                String batsman2Name = dataJsonObject.getString("batsman_2_name");
                String batsman2Runs = dataJsonObject.getString("batsman_2_runs");
                String batsman2Balls = dataJsonObject.getString("batsman_2_balls");
                // These keys must match the response's field names exactly as written here.
                String bowlerName = dataJsonObject.getString("bolwer_name");
                String bowlerOvers = dataJsonObject.getString("bolwer_overs");
                String bowlerMaidens = dataJsonObject.getString("bolwer_maidens");
                String bowlerRuns = dataJsonObject.getString("bolwer_runs");
                String bowlerWickets = dataJsonObject.getString("bolwer_wickets");
                OverSummaryModel overSummaryModel = new OverSummaryModel();
                overSummaryModel.setTitle(overTitle);
                overSummaryModel.setOvers(overNumber);
                overSummaryModel.setRuns(runs);
                overSummaryModel.setWickets(wickets);
                overSummaryModel.setTeam(team);
                overSummaryModel.setTeam_score(teamScore);
                overSummaryModel.setTeam_wicket(teamWicket);
                overSummaryModel.setBatsman_1_name(batsman1Name);
                overSummaryModel.setBatsman_1_runs(batsman1Runs);
                overSummaryModel.setBatsman_1_balls(batsman1Balls);
                overSummaryModel.setBatsman_2_name(batsman2Name);
                overSummaryModel.setBatsman_2_runs(batsman2Runs);
                overSummaryModel.setBatsman_2_balls(batsman2Balls);
                overSummaryModel.setBolwer_name(bowlerName);
                overSummaryModel.setBolwer_overs(bowlerOvers);
                overSummaryModel.setBolwer_maidens(bowlerMaidens);
                overSummaryModel.setBolwer_runs(bowlerRuns);
                overSummaryModel.setBolwer_wickets(bowlerWickets);
                CommentaryItem commentaryItem = new CommentaryItem(2, overSummaryModel, score, null, null, null, null, null);
                // Inserted after the loop so it precedes every ball item and the score list it
                // holds is already complete.
                commentaryModelArrayList.add(FIRST_INDEX, commentaryItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentaryModelArrayList;
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Only visibility changes here; polling is governed separately through connectionState.
        if (isConnected) {
            commentaryRecycler.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            commentaryRecycler.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
