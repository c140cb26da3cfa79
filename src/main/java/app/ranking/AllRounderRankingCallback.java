/*
 * Fills a PlayerRankingFragment's list from the reply to its all-rounder ranking request. On
 * success Retrofit calls onResponse, which turns the Gson body back into text, parses it with
 * org.json and writes the fragment's public adapter, list and no-record view. The fragment must
 * have bound those views in onCreateView before any reply arrives.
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

public final class AllRounderRankingCallback implements Callback<JsonElement> {
    /**
     * Kept for the callback's whole life; each reply reads its views and replaces its adapter.
     */
    public final PlayerRankingFragment fragment;

    @Override
    public final void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

        Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
        try {
            // A null body, as Retrofit gives for non-2xx replies, serializes to the text null,
            // which is not a JSON object, so this throws and the catch leaves the screen
            // unchanged.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
            if (jsonObject.getBoolean("status")) {
                JSONArray jsondata = jsonObject.getJSONArray("data");

                // An empty array shows the no-record view and no rows.
                if (jsondata.length() != 0) {
                    this.fragment.lay_norecord.setVisibility(View.GONE);

                    fragment.adapter = new RankingAdapter(fragment.getActivity(), jsondata);
                    fragment.lstplayer.setAdapter(fragment.adapter);
                    fragment.lstplayer.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                } else {
                    this.fragment.lay_norecord.setVisibility(View.VISIBLE);
                    fragment.lstplayer.setAdapter(null);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so network errors and calls cancelled by the fragment leave the list as it was.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
    }

    public AllRounderRankingCallback(PlayerRankingFragment fragment) {
        this.fragment = fragment;
    }
}
