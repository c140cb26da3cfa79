/*
 * Shows player rankings in one list switched by three tab labels. onCreateView binds the views
 * into public fields and requests type 4 straight away; the tabs request type 4, 5 or 6 and
 * restyle the labels so the pressed one stands out. startRankingCall cancels the previous request
 * before each new one. Replies go to loadPlayerRanking's inline callback, BowlerRankingCallback or
 * AllRounderRankingCallback, and each of them writes the shared adapter, list and no-record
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

public class PlayerRankingFragment extends Fragment {
    /**
     * Public so the callback classes can show it for an empty data array and hide it when rows
     * arrive.
     */
    public RelativeLayout lay_norecord;
    public NestedScrollView scroll;
    public RecyclerView lstplayer;
    public TextView txt_batsman, txt_bowler, txt_allrounder;

    /**
     * Replaced by each non-empty reply; an empty reply only detaches it from lstplayer.
     */
    public RankingAdapter adapter;
    /** The latest ranking request. Starting a new one cancels it, so only the selected tab fills the list. */
    private Call<JsonElement> rankingCall;
    /**
     * Null until onCreateView runs; the listeners, callbacks and onPause all read it.
     */
    public FragmentActivity activity;

    /**
     * Views are bound before loadPlayerRanking runs, since its reply writes lay_norecord and
     * lstplayer.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainview = inflater.inflate(R.layout.odiplayer_fragment, container, false);
        activity = getActivity();

        txt_batsman = mainview.findViewById(R.id.batsman);
        txt_bowler = mainview.findViewById(R.id.bowler);
        txt_allrounder = mainview.findViewById(R.id.allrounder);

        scroll = mainview.findViewById(R.id.scroll);
        lstplayer = mainview.findViewById(R.id.lstplayer);
        lay_norecord = mainview.findViewById(R.id.relrecord);
        /*********** Analytics ***********/
        AnalyticsTracker.getInstance().track("odibatsmenplayerranking");
        // Together with the events around it, sent on each view creation, whichever tab is pressed
        // later.
        AnalyticsTracker.getInstance().track("odibowlerplayerranking");
        AnalyticsTracker.getInstance().track("odiallrounderplayerranking");
        /*********** Analytics ***********/
        scroll.fullScroll(View.FOCUS_UP);
        scroll.setFocusableInTouchMode(true);
        lstplayer.setFocusable(true);
        // The list has not been laid out yet, so getTop() is 0 and this scrolls to the top as
        // well.
        int recycletop = lstplayer.getTop();
        scroll.scrollTo(0, recycletop);

        // Type 4 fills the list on first view; the batsman tab sends the same request again.
        loadPlayerRanking();

        // The three listeners differ only in which label they highlight and which request and
        // callback they start.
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

                // Shares loadPlayerRanking with the first view, so type 4 always uses the inline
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

                // Type 5 is the bowler list. Starting it cancels any earlier ranking request, so
                // a reply for a tab that is no longer selected does not fill the list.
                Call<JsonElement> call_a = startRankingCall(5);
                // BowlerRankingCallback takes this fragment so it can write the fragment's adapter
                // and views.
                call_a.enqueue(new BowlerRankingCallback(PlayerRankingFragment.this));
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

                // Type 6 goes to AllRounderRankingCallback; any earlier request, such as a pending
                // type 5, is cancelled first.
                Call<JsonElement> call_a = startRankingCall(6);
                call_a.enqueue(new AllRounderRankingCallback(PlayerRankingFragment.this));
            }
        });
        return mainview;
    }

    /**
     * Requests type 4 and parses the reply inline with the same steps as the callback classes.
     */
    public void loadPlayerRanking() {
        Call<JsonElement> call_a = startRankingCall(4);
        call_a.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
                try {
                    // Parsing a null body or reading a missing key throws JSONException; the catch
                    // below prints it and changes nothing.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsondata = jsonObject.getJSONArray("data");

                        // An empty array shows the no-record view and no rows.
                        if (jsondata.length() != 0) {
                            lay_norecord.setVisibility(View.GONE);

                            adapter = new RankingAdapter(getActivity(), jsondata);
                            // The adapter is set before the layout manager; both are replaced on
                            // every non-empty reply.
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

            // Empty, so a request cancelled for a newer tab, or one that fails, leaves the screen
            // as it was.
            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Cancels the request in flight, if any, so a slow reply for an earlier tab cannot overwrite
     * the list. Example: bowler then all-rounder pressed quickly cancels the type 5 call, and
     * Retrofit sends it to onFailure instead of onResponse.
     */
    private Call<JsonElement> startRankingCall(int type) {
        if (rankingCall != null) {
            rankingCall.cancel();
        }
        // The token is read from ApiClient when each request is built, not when the fragment is
        // created.
        rankingCall = ApiClient.getInstance().getMyApi().getPlayerRanking(ApiClient.token, type);
        return rankingCall;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Called on every pause; the null check covers a pause before onCreateView has stored the
        // activity.
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
