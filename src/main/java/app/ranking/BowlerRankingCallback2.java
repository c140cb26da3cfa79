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

/**
 * Response handler for the type-8 request from TeamDetailsFragment's bowler tab. It fills the
 * fragment's shared list the same way loadRanking does.
 */
public final class BowlerRankingCallback2 implements Callback {

       public final TeamDetailsFragment fragment;

       public BowlerRankingCallback2(TeamDetailsFragment fragment) {
            this.fragment = fragment;
       }

       @Override
       public final void onResponse(@NonNull Call call, @NonNull Response response) {
            // A null body serialises to "null", which throws JSONException. The dialog is removed
            // in the finally block, whatever the status or parse result.
            String responseString = new Gson().toJson(response.body());
            Log.d("--Team_details--", "onResponse: " + responseString);
            try {
                 JSONObject jsonObject = new JSONObject(responseString);
                 if (jsonObject.getBoolean("status")) {
                      JSONArray jsonArray = jsonObject.getJSONArray("data");
                      if (jsonArray.length() != 0) {
                           fragment.emptyRecordView.setVisibility(View.GONE);
                           // A tab switch cancels this request, so only the selected tab's
                           // reply replaces fragment.adapter.
                           fragment.adapter = new RankingAdapter(fragment.getActivity(), jsonArray);
                           fragment.playerList.setAdapter(fragment.adapter);
                           fragment.playerList.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false));

                      } else {
                           // With no rows, the empty view is shown and the list is emptied.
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
        * The dialog comes from the host activity, so the fragment must still be hosted by a
        * RankingPlayer when the call ends.
        */
       @Override
       public final void onFailure(@NonNull Call call, @NonNull Throwable t) {
            ((RankingPlayer) fragment.requiredActivity).removeProgressDialog();
       }
  }
