/*
 * Fills the list of the hosting TestPlayerRankingFragment from an all-rounder ranking response
 * (request type 3), writing straight into the fragment's public list, adapter and no-record
 * fields. The fragment cancels its previous call before each new one, so a call cancelled before
 * completion goes to onFailure, not here.
 */
package app.ranking;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RankingAdapter;

public final class TestAllRounderRankingCallback implements Callback {

    public final TestPlayerRankingFragment fragment;

    public TestAllRounderRankingCallback(TestPlayerRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        Log.d("--Team_details--", "onResponse: " + new Gson().toJson(response.body()));
        try {
            // Gson turns the body back into a JSON string for org.json. A null body becomes
            // "null", which JSONObject rejects with a JSONException, and a missing or non-boolean
            // status throws too; both end in the catch below.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
            if (jsonObject.getBoolean("status")) {
                JSONArray data = jsonObject.getJSONArray("data");
                // An empty array shows the no-record view and no rows. When status is false,
                // nothing is updated.
                if (data.length() != 0) {
                    fragment.noRecordLayout.setVisibility(View.GONE);
                    fragment.adapter = new RankingAdapter(fragment.getActivity(), data);
                    fragment.playerList.setAdapter(fragment.adapter);
                    fragment.playerList.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false));
                } else {
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                    fragment.playerList.setAdapter(null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures, including calls cancelled by the fragment, leave the list and dialog state as they
     * are.
     */
    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable t) {

    }
}
