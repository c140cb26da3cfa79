/*
 * Receives the live bowler ranking reply for a LivePlayerRankingFragment and rebuilds its list
 * from the data array. The callback holds only the fragment reference. The adapter, list and
 * no-record view it changes are the fragment's public fields, set in onCreateView.
 */
package app.ranking;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RankingAdapter;

public final class LiveBowlerRankingCallback implements Callback<JsonElement> {
    public final LivePlayerRankingFragment fragment;

    @Override
    public final void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
        Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
            // A false status leaves the list as it was. So does a reply whose status or data key
            // is missing, since the JSONException is caught below.
            if (jsonObject.getBoolean("status")) {
                JSONArray jsondata = jsonObject.getJSONArray("data");

                if (jsondata.length() != 0) {
                    this.fragment.lay_norecord.setVisibility(View.GONE);

                    // A new adapter is built for each reply rather than the old one being given
                    // fresh data.
                    this.fragment.adapter = new RankingAdapter(this.fragment.getActivity(), jsondata);
                    this.fragment.lstplayer.setAdapter(this.fragment.adapter);
                    this.fragment.lstplayer.setLayoutManager(new LinearLayoutManager(this.fragment.activity, LinearLayoutManager.VERTICAL, false));
                } else {
                    this.fragment.lay_norecord.setVisibility(View.VISIBLE);
                    this.fragment.lstplayer.setAdapter(null);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so a network error or a cancellation by startRankingCall leaves the screen unchanged.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
    }

    public LiveBowlerRankingCallback(LivePlayerRankingFragment fragment) {
        this.fragment = fragment;
    }
}
