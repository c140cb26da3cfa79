/*
 * Shows one of three player ranking lists on a tab strip, fetched through ApiClient with one type
 * number per tab: 13 for the batsman tab, 14 for the bowler tab and 15 for the allrounder tab.
 * onCreateView binds the views and loads type 13 at once. It then wires each tab to restyle the
 * strip, scroll to the top, show the RankingPlayer progress dialog and start its request.
 * startRankingCall cancels the previous request first, so only the newest is left uncancelled. The
 * reply's callback writes the adapter and the empty-view visibility into this fragment's public
 * fields.
 */
package app.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RankingPlayer;
import com.cyretia.liveline.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RankingAdapter;
import app.api.ApiClient;
import app.util.ActivityCleaner;

/**
 * The fields are public because TeamRankingBatsmanCallback and TeamRankingAllrounderCallback read
 * and write them directly.
 */
public class TeamRankingFragment extends Fragment {

    public RecyclerView playerList;
    public RelativeLayout emptyRecordView;
    public TextView batsmanTab;
    public TextView bowlerTab;
    public TextView allrounderTab;
    /**
     * This is captured once from getActivity() in onCreateView. It is null if the fragment was not
     * attached then, and it stays set after the fragment detaches.
     */
    public FragmentActivity activity;
    public NestedScrollView scrollView;
    public RankingAdapter adapter;
    /** The latest ranking request. Starting a new one cancels it, so only the selected tab fills the list. */
    private Call rankingCall;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t20player_fragment, container, false);


        emptyRecordView = view.findViewById(R.id.relrecord);
        bowlerTab = view.findViewById(R.id.bowler);
        scrollView = view.findViewById(R.id.scroll);
        allrounderTab = view.findViewById(R.id.allrounder);
        playerList = view.findViewById(R.id.lstplayer);
        batsmanTab = view.findViewById(R.id.batsman);


        // This must be set before loadRanking below, which casts it to show the dialog.
        activity = getActivity();

        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.setFocusableInTouchMode(true);
        playerList.setFocusable(true);

        // The view has not been laid out yet, so getTop() is 0 and this scroll lands at the top.
        int top = playerList.getTop();
        scrollView.scrollTo(0, top);

        // Type 13 loads before any listener exists, so the batsman tab's list appears without a
        // tap.
        loadRanking();
        // No selected-tab state is kept, so tapping this tab restarts type 13 even when that list
        // is already shown.
        batsmanTab.setOnClickListener(view1 -> {

            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int top1 = playerList.getTop();
            scrollView.scrollTo(0, top1);


            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));

            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            allrounderTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            allrounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            loadRanking();
        });

        bowlerTab.setOnClickListener(view1 -> {

            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));


            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            allrounderTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            allrounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int top12 = playerList.getTop();
            scrollView.scrollTo(0, top12);

            ((RankingPlayer) activity).displayProgressDialog();
            // TeamRankingBatsmanCallback receives the bowler tab's type 14 reply and fills the
            // same list.
            startRankingCall(14).enqueue(new TeamRankingBatsmanCallback(this));

        });


        allrounderTab.setOnClickListener(view1 -> {
            allrounderTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            allrounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));

            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int top13 = playerList.getTop();
            scrollView.scrollTo(0, top13);

            ((RankingPlayer) activity).displayProgressDialog();

            // TeamRankingAllrounderCallback fills the list when type 15 answers.
            startRankingCall(15).enqueue(new TeamRankingAllrounderCallback(this));

        });


        return view;
    }

    // Loads the ranking shown by the batsman tab (type 13).
    public final void loadRanking() {

        ((RankingPlayer) activity).displayProgressDialog();
        // If another tab is tapped first, startRankingCall cancels this request and Retrofit
        // routes it to onFailure instead of onResponse.
        startRankingCall(13).enqueue(new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull Throwable t) {

                ((RankingPlayer) activity).removeProgressDialog();

            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                // A null body becomes the text null, which the JSONObject constructor rejects, so
                // control lands in the catch.
                String responseString = new Gson().toJson(response.body());
                Log.d("--Team_details--", "onResponse: " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() != 0) {
                            emptyRecordView.setVisibility(View.GONE);
                            // Each reply installs a new adapter, so the previous tab's rows are
                            // dropped rather than merged.
                            adapter = new RankingAdapter(activity, jsonArray);
                            playerList.setAdapter(adapter);
                            // The stored activity field stays set even if the fragment has
                            // detached before the response arrives.
                            playerList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        } else {
                            // An empty array shows the empty view and no rows.
                            emptyRecordView.setVisibility(View.VISIBLE);
                            playerList.setAdapter(null);
                        }
                    }
                    ((RankingPlayer) activity).removeProgressDialog();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((RankingPlayer) activity).removeProgressDialog();
                }

            }
        });


    }

    /**
     * Cancels any outstanding request, then creates and stores one for the given type, leaving
     * enqueuing to the caller. Cancelling a call that has already finished has no effect, so
     * rankingCall is never cleared. Example: with type 13 still loading, tapping allrounder
     * cancels 13, and 15 becomes rankingCall.
     */
    private Call startRankingCall(int type) {
        if (rankingCall != null) {
            rankingCall.cancel();
        }
        // ApiClient.token is read each time a request is built, so a changed token applies to the
        // next tab tap.
        rankingCall = ApiClient.getInstance().getMyApi().getPlayerRanking(ApiClient.token, type);
        return rankingCall;
    }

    /**
     * This runs on every pause, including when the fragment only goes to the background. The null
     * check skips the clearing if getActivity() returned null in onCreateView.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);

        }
    }
}
