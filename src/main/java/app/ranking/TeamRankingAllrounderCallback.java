/*
 * Fills TeamRankingFragment's list with the reply to the request that its allrounder tab enqueues
 * with type 15. The body is rewritten to JSON text with Gson and read with org.json. When "status"
 * is true, a non-empty "data" array becomes a new RankingAdapter and an empty one clears the list.
 * A false status keeps the rows already shown. After a parsed reply, a parse error or a failure,
 * the progress dialog is removed through the fragment's activity cast to RankingPlayer.
 */
package app.ranking;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RankingPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RankingAdapter;

public final class TeamRankingAllrounderCallback implements Callback {

       /**
        * The views and the activity are read from this fragment when the reply arrives, not when
        * the callback is built.
        */
       public final TeamRankingFragment fragment;

       public TeamRankingAllrounderCallback(TeamRankingFragment fragment) {
            this.fragment = fragment;
       }

       @Override
       public final void onResponse(@NonNull Call call, @NonNull Response response) {
            // A null body becomes the text null, which the JSONObject constructor rejects, so
            // control lands in the catch.
            String responseString = new Gson().toJson(response.body());
            Log.d("--Team_details--", "onResponse: " + responseString);
            try {
                 JSONObject jsonObject = new JSONObject(responseString);
                 // The dialog is removed after this branch, whatever the status.
                 if (jsonObject.getBoolean("status")) {
                      // This throws when "data" is missing or is not an array. The catch then
                      // removes the dialog without touching the list.
                      JSONArray jsonArray = jsonObject.getJSONArray("data");
                      if (jsonArray.length() != 0) {
                           fragment.emptyRecordView.setVisibility(View.GONE);
                           fragment.adapter = new RankingAdapter(fragment.getActivity(), jsonArray);
                           fragment.playerList.setAdapter(fragment.adapter);
                           // getActivity() returns null if the fragment is no longer attached when
                           // the response arrives.
                           fragment.playerList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.VERTICAL, false));

                      } else {
                           // An empty array reveals the empty view and no rows.
                           fragment.emptyRecordView.setVisibility(View.VISIBLE);
                           fragment.playerList.setAdapter(null);
                      }

                 }
                 ((RankingPlayer) fragment.activity).removeProgressDialog();
            } catch (JSONException e) {
                 e.printStackTrace();
                 ((RankingPlayer) fragment.activity).removeProgressDialog();

            }
       }

       /**
        * This is also reached when the fragment cancels the request to start another tab's
        * request, so the dialog is removed then too.
        */
       @Override
       public final void onFailure(@NonNull Call call, @NonNull Throwable t) {
            ((RankingPlayer) fragment.activity).removeProgressDialog();

       }
  }
