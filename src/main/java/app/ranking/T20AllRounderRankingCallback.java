/*
 * Fills TeamDetailsFragment's list with the reply to the request that its allrounder tab enqueues
 * with type 9. The body is written back out as JSON text with Gson and read with org.json. When
 * "status" is true, a non-empty "data" array becomes a new RankingAdapter and an empty one clears
 * the list. A false status leaves the rows already shown. Both callbacks remove the progress
 * dialog on the hosting RankingPlayer.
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

public final class T20AllRounderRankingCallback implements Callback {

       /**
        * The callback keeps this reference until the call completes, and reads the fragment's
        * views from its public fields when the reply arrives.
        */
       public final TeamDetailsFragment fragment;

       public T20AllRounderRankingCallback(TeamDetailsFragment fragment) {
            this.fragment = fragment;
       }

       @Override
       public final void onResponse(@NonNull Call call, @NonNull Response response) {
            // Gson re-serialises the converted body so that org.json can query it by key. A null
            // body becomes the text null, which the JSONObject constructor rejects.
            String responseString = new Gson().toJson(response.body());
            Log.d("--Team_details--", "onResponse: " + responseString);
            try {
                 JSONObject jsonObject = new JSONObject(responseString);
                 // The dialog is removed in the finally block, whatever the status or parse result.
                 if (jsonObject.getBoolean("status")) {
                      // getJSONArray throws JSONException when "data" is absent or is not an
                      // array, which skips to the catch and leaves the list untouched.
                      JSONArray jsonArray = jsonObject.getJSONArray("data");
                      if (jsonArray.length() != 0) {
                           fragment.emptyRecordView.setVisibility(View.GONE);
                           // The field is updated along with the list, so fragment.adapter always
                           // matches the rows on screen after a reply.
                           fragment.adapter = new RankingAdapter(fragment.getActivity(), jsonArray);
                           fragment.playerList.setAdapter(fragment.adapter);
                           fragment.playerList.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));

                      } else {
                           // An empty array reveals the empty-record view and no rows.
                           fragment.emptyRecordView.setVisibility(View.VISIBLE);
                           fragment.playerList.setAdapter(null);
                      }

                 }
            } catch (JSONException e) {
                 e.printStackTrace();
            } finally {
                 ((RankingPlayer) fragment.requiredActivity).removeProgressDialog();
            }
       }

       /**
        * Retrofit also calls this when startRankingCall cancels the request for a newer tab, so
        * switching tabs removes the dialog as well.
        */
       @Override
       public final void onFailure(@NonNull Call call, @NonNull Throwable t) {

            ((RankingPlayer) fragment.requiredActivity).removeProgressDialog();
       }
  }
