/*
 * Fills TeamRankingFragment's list with the reply to the request that its bowler tab enqueues with
 * type 14. Gson writes the body back out as JSON text, and org.json reads "status" and "data" from
 * it. A non-empty array becomes a fresh RankingAdapter, and an empty one hides the rows behind the
 * empty view. A false status changes nothing on screen. After a parsed reply, a parse error or a
 * failure, the progress dialog is removed through the fragment's stored activity.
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

public final class TeamRankingBatsmanCallback implements Callback {

       /**
        * The callback keeps this reference until the call completes and reads the fragment's
        * public fields when the reply arrives.
        */
       public final TeamRankingFragment fragment;

       public TeamRankingBatsmanCallback(TeamRankingFragment fragment) {
            this.fragment = fragment;
       }

       @Override
       public final void onResponse(@NonNull Call call, @NonNull Response response) {
            // A null body serialises as the text null, and the JSONObject constructor rejects it
            // with JSONException.
            String responseString = new Gson().toJson(response.body());
            Log.d("--Team_details--", "onResponse: " + responseString);
            try {
                 JSONObject jsonObject = new JSONObject(responseString);
                 // getBoolean throws when "status" is absent, which skips the list update and goes
                 // straight to the catch.
                 if (jsonObject.getBoolean("status")) {
                      JSONArray jsonArray = jsonObject.getJSONArray("data");
                      if (jsonArray.length() != 0) {
                           fragment.emptyRecordView.setVisibility(View.GONE);
                           fragment.adapter = new RankingAdapter(fragment.getActivity(), jsonArray);
                           fragment.playerList.setAdapter(fragment.adapter);
                           // The list's own context stays valid even if the fragment detached while
                           // the request was in flight.
                           fragment.playerList.setLayoutManager(new LinearLayoutManager(fragment.playerList.getContext(), RecyclerView.VERTICAL, false));

                      } else {
                           // No rows: the empty view appears and the list is emptied.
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
        * When the fragment's startRankingCall cancels this request, Retrofit reports it here as a
        * failure, so switching tabs also removes the dialog.
        */
       @Override
       public final void onFailure(@NonNull Call call, @NonNull Throwable t) {
            ((RankingPlayer) fragment.activity).removeProgressDialog();
       }
  }
