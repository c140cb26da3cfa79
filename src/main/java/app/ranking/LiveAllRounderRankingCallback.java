/*
 * Renders the reply to a LivePlayerRankingFragment's all-rounder request into that fragment's
 * list, or shows its no-record view when the data array is empty. The reply is re-serialized with
 * Gson, parsed with org.json, and written into the fragment's public fields, which onCreateView
 * must already have bound.
 */
package app.ranking;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RankingAdapter;

public final class LiveAllRounderRankingCallback implements Callback<com.google.gson.JsonElement> {
    public final LivePlayerRankingFragment fragment;

    @Override
    public final void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
        Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
        try {
            // Parsing a null body, or reading a missing status or data key, throws JSONException;
            // the catch prints it and leaves the screen unchanged.
            org.json.JSONObject jsonObject = new org.json.JSONObject(new Gson().toJson(response.body()));
            if (jsonObject.getBoolean("status")) {
                JSONArray jsondata = jsonObject.getJSONArray("data");

                // An empty result shows the no-record view and no rows.
                if (jsondata.length() != 0) {
                    fragment.lay_norecord.setVisibility(View.GONE);

                    fragment.adapter = new RankingAdapter(fragment.getActivity(), jsondata);
                    fragment.lstplayer.setAdapter(fragment.adapter);
                    // A fresh vertical layout manager is attached on every non-empty reply,
                    // replacing the one the previous tab set.
                    fragment.lstplayer.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                } else {
                    fragment.lay_norecord.setVisibility(View.VISIBLE);
                    fragment.lstplayer.setAdapter(null);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public LiveAllRounderRankingCallback(LivePlayerRankingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No-op: a failed or cancelled request keeps whatever the list already shows.
     */
    @Override
    public final void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
    }
}
