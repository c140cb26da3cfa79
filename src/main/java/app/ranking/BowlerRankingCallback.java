/*
 * Handles the reply to the bowler request a PlayerRankingFragment starts from its bowler tab, and
 * renders the data array into that fragment's list. It keeps no state of its own; everything it
 * changes lives in the fragment's public fields.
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

public final class BowlerRankingCallback implements Callback<JsonElement> {
    public final PlayerRankingFragment fragment;

    @Override
    public final void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
        Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
            // Only a true status goes on. A false status leaves the list unchanged, and a missing
            // status or data key throws JSONException, which is caught below.
            if (jsonObject.getBoolean("status")) {
                JSONArray jsondata = jsonObject.getJSONArray("data");

                // An empty array shows the no-record view and detaches the adapter, so rows from
                // an earlier tab do not stay on screen.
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
     * Nothing runs on failure, including when startRankingCall cancels this call for a newer tab.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
    }

    public BowlerRankingCallback(PlayerRankingFragment fragment) {
        this.fragment = fragment;
    }
}
