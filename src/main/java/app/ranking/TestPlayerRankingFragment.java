/*
 * Shows test-format player rankings under three tabs that each fetch one ranking type into a
 * single RecyclerView. The first load and the batsman tab go through loadPlayers (type 1), which
 * shows the host's progress dialog and handles the response inline. The bowler tab (type 2) and
 * all-rounder tab (type 3) enqueue TestBowlerRankingCallback and TestAllRounderRankingCallback,
 * which write the public view and adapter fields directly. Every request passes through
 * startRankingCall, so a new one cancels the one still pending and only the latest tab's rows land
 * in the list.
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
import analytics.AnalyticsTracker;
import app.util.ActivityCleaner;

public class TestPlayerRankingFragment extends Fragment {

    /**
     * Set in onCreateView and used as the layout manager's context; stays null until the view is
     * created, which onPause checks.
     */
    public FragmentActivity activity;
    public NestedScrollView scrollView;
    /**
     * Public so the separate callback classes can swap its adapter and layout manager.
     */
    public RecyclerView playerList;
    public RelativeLayout noRecordLayout;
    public TextView allRounderTab, bowlerTab, batsmanTab;
    /**
     * Replaced by a new instance on each non-empty response, never updated in place.
     */
    public RankingAdapter adapter;
    /** The latest ranking request. Starting a new one cancels it, so only the selected tab fills the list. */
    private Call rankingCall;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.testplayer_fragment, container, false);
        activity = requireActivity();
        scrollView = inflate.findViewById(R.id.scroll);
        playerList = inflate.findViewById(R.id.lstplayer);
        noRecordLayout = inflate.findViewById(R.id.relrecord);

        allRounderTab = inflate.findViewById(R.id.allrounder);
        bowlerTab = inflate.findViewById(R.id.bowler);
        batsmanTab = inflate.findViewById(R.id.batsman);

        // All three screen names are reported together when the view is created, whichever tab is
        // picked later.
        AnalyticsTracker.getInstance().sendCurrentScreen("testbatsmenplayerranking");
        AnalyticsTracker.getInstance().sendCurrentScreen("testbowlerplayerranking");
        AnalyticsTracker.getInstance().sendCurrentScreen("testallrounderplayerranking");

        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.setFocusableInTouchMode(true);
        playerList.setFocusable(true);

        // Before the first layout pass getTop() is still 0, so together with fullScroll this
        // starts the scroll view at the top.
        int topPosition1 = playerList.getTop();
        scrollView.scrollTo(0, topPosition1);

        // The initial load requests type 1, the same request the batsman tab makes, and shows the
        // progress dialog.
        loadPlayers();

        batsmanTab.setOnClickListener(view -> {
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);


            int topPosition = playerList.getTop();
            scrollView.scrollTo(0, topPosition);
            // The chosen tab gets white text and the odd_shape background; the other two go back
            // to the info colour and flag_transparent.
            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));
            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
            allRounderTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            allRounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
            // Unlike the other two tabs, this path shows the progress dialog and uses the inline
            // callback in loadPlayers.
            loadPlayers();
        });

        bowlerTab.setOnClickListener(view -> {

            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);
            int topPosition = playerList.getTop();
            scrollView.scrollTo(0, topPosition);
            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));
            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
            allRounderTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            allRounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

            // Type 2. No progress dialog is shown on this path, and TestBowlerRankingCallback
            // applies the response.
            startRankingCall(2)
                    .enqueue(new TestBowlerRankingCallback(TestPlayerRankingFragment.this));

        });

        allRounderTab.setOnClickListener(view -> {
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int topPosition = playerList.getTop();
            scrollView.scrollTo(0, topPosition);
            allRounderTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            allRounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));
            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

            // Type 3, applied by TestAllRounderRankingCallback, also without a progress dialog.
            startRankingCall(3)
                    .enqueue(new TestAllRounderRankingCallback(TestPlayerRankingFragment.this));
        });
        return inflate;
    }

    /**
     * Requires the host activity to be a RankingPlayer, or the casts throw ClassCastException. The
     * dialog is removed on every outcome: rows, empty data, status false, JSONException and
     * failure, including a cancel caused by a later startRankingCall.
     */
    public final void loadPlayers() {
        ((RankingPlayer) activity).displayProgressDialog();
        startRankingCall(1).
                enqueue(new Callback() {
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
                        try {
                            // A null body serialises to "null", which JSONObject cannot parse, so
                            // it lands in the catch and the dialog is still removed.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            if (jsonObject.getBoolean("status")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // An empty array shows the no-record view and no rows.
                                if (data.length() != 0) {
                                    noRecordLayout.setVisibility(View.GONE);
                                    adapter = new RankingAdapter(getActivity(), data);
                                    playerList.setAdapter(adapter);
                                    // Each new adapter is paired with a fresh vertical,
                                    // non-reversed layout manager.
                                    playerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                                } else {
                                    noRecordLayout.setVisibility(View.VISIBLE);
                                    playerList.setAdapter(null);
                                }
                            }
                            ((RankingPlayer) activity).removeProgressDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((RankingPlayer) activity).removeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                        ((RankingPlayer) activity).removeProgressDialog();
                    }
                });
    }

    /**
     * Cancelling the pending call before replacing it makes Retrofit send that call to onFailure,
     * so an older tab's response cannot overwrite a newer one. Example: tapping bowler then
     * all-rounder quickly cancels the type 2 call, and only the type 3 rows appear.
     */
    private Call startRankingCall(int type) {
        if (rankingCall != null) {
            rankingCall.cancel();
        }
        rankingCall = ApiClient.getInstance().getMyApi().getPlayerRanking(ApiClient.token, type);
        return rankingCall;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // activity is null only if onCreateView never ran, and then clear is skipped.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
