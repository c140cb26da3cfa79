/*
 * Fetches both squads for one match id and pushes them into a MatchSquadFragment. run enqueues a
 * Retrofit call. Its callback turns the body back into JSON text with Gson and reads it with
 * org.json, expecting a status flag and data.team_a.player and data.team_b.player arrays of
 * objects with name, play_role and image. Team one is parsed first and posted to the main thread,
 * which removes the progress dialog, hands the players to team1Fragment and shows that fragment.
 * Team two is then parsed and only stored in team2Fragment.allPlayers, ready for when that tab is
 * opened. HTTP errors, network failures and parse exceptions also remove the dialog on the main
 * thread.
 */
package app.squad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SquadLoader implements Runnable{
    /**
     * The callback appends to this fragment's player lists and reads its activity and child
     * fragments.
     */
    public final MatchSquadFragment fragment;
    public final int matchId;

    public SquadLoader (MatchSquadFragment fragment, int matchId){
        this.fragment=fragment;
        this.matchId=matchId;
    }

    @Override
    public void run() {

        // enqueue runs the request away from this thread, so run returns as soon as the call is
        // queued.
        Call call = ApiClient.getInstance().getMyApi().getPlayerByMatchId(ApiClient.token,matchId);

        Log.e("--Data--","ClsRegistrationParams: "+call.request().url());

        // Execute the call asynchronously
        call.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    Object obj = response.body();

                    try {
                            // The untyped body is serialized back to text so org.json can walk it.
                            // A missing key or a wrong type throws JSONException and lands in the
                            // catch below.
                            JSONObject jsonRootObject = new JSONObject(new Gson().toJson(obj));

                            if (jsonRootObject.getBoolean("status")) {

                                JSONObject data = jsonRootObject.getJSONObject("data");
                                JSONObject team1Obj = data.getJSONObject("team_a");
                                JSONArray jsonArray = team1Obj.getJSONArray("player");
                                Log.d("--Data--","jsonArray_Team1: "+jsonArray.length());
                                Log.d("--Data--","jsonArray_Team1: "+jsonArray.length());

                                // Each getString throws if its key is absent, which ends parsing
                                // at that entry. Players added before it stay in team1Players.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Player objPlayer = new Player();
                                    objPlayer.setName(jsonObject.getString("name"));
                                    objPlayer.setPlayRole(jsonObject.getString("play_role"));
                                    objPlayer.setImage(jsonObject.getString("image"));
                                    Log.d("--Data--", "Obj_Team1: " + new Gson().toJson(objPlayer));
                                    // Appends to whatever the list already holds.
                                    fragment.team1Players.add(objPlayer);
                                }
                                // Posted before team_b is read, so team one appears even if the
                                // team_b section fails. The transaction is skipped once the
                                // fragment is no longer added.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
                                        fragment.team1Fragment.updatePlayers(fragment.team1Players);
                                        if (fragment.activity != null && fragment.isAdded()) {
                                            fragment.getChildFragmentManager().beginTransaction()
                                                    .replace(R.id.fragment_container, fragment.team1Fragment)
                                                    .commit();
                                        }
                                    }
                                });
                                // Example: if team_a holds 11 players and team_b is missing, this
                                // line throws after the team-one post is already queued. The catch
                                // then posts a second update with the same 11 players.
                                JSONObject team2Obj = data.getJSONObject("team_b");

                                JSONArray jsonArray1 = team2Obj.getJSONArray("player");

                                Log.d("--ABCD--","jsonArray: "+jsonArray1.length());


                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                    Player objPlayer = new Player();
                                    objPlayer.setName(jsonObject.getString("name"));
                                    objPlayer.setPlayRole(jsonObject.getString("play_role"));
                                    objPlayer.setImage(jsonObject.getString("image"));
                                    Log.d("--ABCD--", "objPlayer: " + new Gson().toJson(objPlayer));
                                    fragment.team2Players.add(objPlayer);
                                }
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the field is set here. The list appears when the
                                        // team-two label is tapped and that fragment's view is
                                        // built from it.
                                        fragment.team2Fragment.allPlayers = new ArrayList<>(fragment.team2Players);
                                    }
                                });


                            } else {
                                // A false status only logs, and no list is updated on this path.
                                Log.d("--ABCD--","ELSELESlE");

                            }
                    } catch (Exception e) {
                        // Shows whatever team-one players were parsed before the exception,
                        // possibly none, and removes the progress dialog.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ((UpcomingMatchDetail)fragment.activity).removeProgressDialog();
                                fragment.team1Fragment.updatePlayers(fragment.team1Players);
                                if (fragment.isAdded()){
                                    if (fragment.activity!=null){
                                        fragment.getChildFragmentManager().beginTransaction()
                                                .replace(R.id.fragment_container, fragment.team1Fragment)
                                                .commit();
                                    }

                                }
                            }
                        });
                        String str=e.getMessage();
                        Log.d("--getDataFromAPI--","jsonRootObject: "+e.getMessage());
                    }
                } else {
                    // A non-2xx response has no body to parse, so only the code is logged before
                    // the dialog is removed.
                    Log.e("--getDataFromAPI--","HTTP error: "+response.code());
                    removeProgressDialogOnMainThread();
                }
            }

            // Network failures are logged and the progress dialog is removed on this path.
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                Log.e("--getDataFromAPI--","Request failed: "+t.getMessage());
                removeProgressDialogOnMainThread();
            }
        });
    }

    /**
     * Posting to the main looper runs the dialog removal on the main thread whatever thread calls
     * this, and the cast requires the host activity to be an UpcomingMatchDetail.
     */
    private void removeProgressDialogOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
            }
        });
    }
}
