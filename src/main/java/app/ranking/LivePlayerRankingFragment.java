/*
 * Shows live player rankings in one list switched by three tab labels. onCreateView binds the
 * views into public fields and at once requests type 10; each tab press restyles the labels and
 * requests type 10, 11 or 12. Every request goes through startRankingCall, which cancels the one
 * before it. The reply is handled by loadPlayerRanking's inline callback or by
 * LiveBowlerRankingCallback or LiveAllRounderRankingCallback, and all three write the same
 * adapter, list and no-record fields.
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
import com.google.gson.JsonElement;
import com.cyretia.liveline.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import adapter.RankingAdapter;
import analytics.AnalyticsTracker;
import app.util.ActivityCleaner;
import app.api.ApiClient;

public class LivePlayerRankingFragment extends Fragment {
    /**
     * Public so the ranking callbacks in this package can show it when a reply's data array is
     * empty and hide it otherwise.
     */
    public RelativeLayout lay_norecord;
    public TextView txt_batsman, txt_bowler, txt_allrounder;
    public NestedScrollView scroll;
    public RecyclerView lstplayer;
    /**
     * Replaced by each non-empty reply; an empty reply detaches it from lstplayer but leaves this
     * field holding the old adapter.
     */
    public RankingAdapter adapter;
    /**
     * Set in onCreateView and null until then, which onPause checks before using it.
     */
    public FragmentActivity activity;
    /** The latest ranking request. Starting a new one cancels it, so only the selected tab fills the list. */
    private Call<JsonElement> rankingCall;

    /**
     * Binds every view before loadPlayerRanking is called, because that request's reply writes
     * lay_norecord and lstplayer.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mainview = inflater.inflate(R.layout.odiplayer_fragment, container, false);
        // Cached so the click listeners, the inline callback and the callback classes can resolve
        // colors and build layout managers from one reference.
        activity = getActivity();

        lay_norecord = mainview.findViewById(R.id.relrecord);
        RelativeLayout lay_networkerror = mainview.findViewById(R.id.relnetworkerror);
        RelativeLayout lay_livematch = mainview.findViewById(R.id.rellivematch);
        lstplayer = mainview.findViewById(R.id.lstplayer);
        scroll = mainview.findViewById(R.id.scroll);
        txt_allrounder = mainview.findViewById(R.id.allrounder);
        txt_bowler = mainview.findViewById(R.id.bowler);
        txt_batsman = mainview.findViewById(R.id.batsman);
        /*********** Analytics ***********/
        AnalyticsTracker.getInstance().track("odibatsmenplayerranking");
        // Like the event above, this and the next are sent on every view creation, before any tab
        // is pressed.
        AnalyticsTracker.getInstance().track("odibowlerplayerranking");
        AnalyticsTracker.getInstance().track("odiallrounderplayerranking");
        /*********** Analytics ***********/
        scroll.fullScroll(View.FOCUS_UP);
        scroll.setFocusableInTouchMode(true);
        lstplayer.setFocusable(true);
        // Before the first layout pass getTop() returns 0, so this scroll also lands at the top.
        int recycletop = lstplayer.getTop();
        scroll.scrollTo(0, recycletop);

        // Fills the list without waiting for a tab press; the batsman tab later repeats this same
        // request.
        loadPlayerRanking();
        // Each tab listener repeats the scroll reset, gives its own label white text on odd_shape
        // and the other two the info color on a transparent background, then starts its request.
        txt_batsman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(View.FOCUS_UP);
                scroll.setFocusableInTouchMode(true);
                lstplayer.setFocusable(true);
                int recycletop = lstplayer.getTop();
                scroll.scrollTo(0, recycletop);

                txt_batsman.setTextColor(ContextCompat.getColor(activity, R.color.white));
                txt_batsman.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));

                txt_bowler.setTextColor(ContextCompat.getColor(activity, R.color.info));
                txt_bowler.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                txt_allrounder.setTextColor(ContextCompat.getColor(activity, R.color.info));
                txt_allrounder.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                // Reuses loadPlayerRanking, so the first view and the batsman tab share one inline
                // callback.
                loadPlayerRanking();
            }
        });

        txt_bowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(View.FOCUS_UP);
                scroll.setFocusableInTouchMode(true);
                lstplayer.setFocusable(true);
                int recycletop = lstplayer.getTop();
                scroll.scrollTo(0, recycletop);

                txt_bowler.setTextColor(ContextCompat.getColor(activity, R.color.white));
                txt_bowler.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));

                txt_batsman.setTextColor(ContextCompat.getColor(activity, R.color.info));
                txt_batsman.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                txt_allrounder.setTextColor(ContextCompat.getColor(activity, R.color.info));
                txt_allrounder.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                // Type 11 is the live bowler list. Any earlier request is cancelled, so only the
                // reply for the latest tab is shown.
                Call<JsonElement> call_a = startRankingCall(11);
                // The callback gets this fragment because it writes the fragment's public view and
                // adapter fields.
                call_a.enqueue(new LiveBowlerRankingCallback(LivePlayerRankingFragment.this));
            }
        });

        txt_allrounder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(View.FOCUS_UP);
                scroll.setFocusableInTouchMode(true);
                lstplayer.setFocusable(true);
                int recycletop = lstplayer.getTop();
                scroll.scrollTo(0, recycletop);

                txt_allrounder.setTextColor(ContextCompat.getColor(activity, R.color.white));
                txt_allrounder.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));

                txt_bowler.setTextColor(ContextCompat.getColor(activity, R.color.info));
                txt_bowler.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                txt_batsman.setTextColor(ContextCompat.getColor(activity, R.color.info));
                txt_batsman.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                // Type 12 goes to LiveAllRounderRankingCallback; as with the other tabs, the
                // previous request is cancelled first.
                Call<JsonElement> call_a = startRankingCall(12);
                call_a.enqueue(new LiveAllRounderRankingCallback(LivePlayerRankingFragment.this));
            }
        });
        return mainview;
    }

    /**
     * Starts the type 10 request and handles its reply inline with the same parse and fill steps
     * as the callback classes.
     */
    public void loadPlayerRanking() {
        Call<JsonElement> call_a = startRankingCall(10);
        call_a.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
                try {
                    // A null body, or a reply missing status or data, throws JSONException, which
                    // is caught below and leaves the list unchanged.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsondata = jsonObject.getJSONArray("data");

                        // An empty array shows the no-record view and no rows.
                        if (jsondata.length() != 0) {
                            lay_norecord.setVisibility(View.GONE);

                            // getActivity() is read when the reply arrives, while the layout
                            // manager below uses the activity cached in onCreateView.
                            adapter = new RankingAdapter(getActivity(), jsondata);
                            lstplayer.setAdapter(adapter);
                            lstplayer.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        } else {
                            lay_norecord.setVisibility(View.VISIBLE);
                            lstplayer.setAdapter(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Empty, so network errors and requests cancelled by startRankingCall leave the list
            // and no-record view as they are.
            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Keeps at most one ranking request outstanding per fragment. Example: pressing bowler and
     * then all-rounder quickly cancels the type 11 call, and Retrofit sends a cancelled call to
     * onFailure, so only the type 12 reply fills the list.
     */
    private Call<JsonElement> startRankingCall(int type) {
        if (rankingCall != null) {
            rankingCall.cancel();
        }
        // ApiClient.token is read when each request is created, so each tab press uses the token
        // current at that moment.
        rankingCall = ApiClient.getInstance().getMyApi().getPlayerRanking(ApiClient.token, type);
        return rankingCall;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when leaving; activity stays null until onCreateView has
        // run.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
