/*
 * Handles the lineup response for a SquadFragment. It dismisses the activity's progress dialog,
 * reparses the body with org.json, and appends team_a players to fallOfWicketEntries and team_b
 * players to partnershipEntries. It then hands each list, paired with battingEntries or
 * bowlingEntries from MatchDataCallback, to the two squad child fragments. All state lives on the
 * shared fragment, so both callbacks must target the same SquadFragment instance.
 */
package app.livematch;

import android.util.Log;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LineupCallback implements Callback {
    public final SquadFragment fragment;
    public LineupCallback(SquadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dialog closes first, so it closes on every response, including non-2xx ones, which
     * otherwise change nothing here.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        ((LiveMatchDetail) fragment.activity).removeProgressDialog();

        if (response.isSuccessful()) {
            try {
                // The untyped body is serialised with Gson and read back by key name. A missing
                // "status", "data", "team_a", "team_b" or "player" key throws JSONException, which
                // the catch below logs.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));

                boolean status = jsonObject.getBoolean("status");
                if (status) {

                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject team1Object = data.getJSONObject("team_a");


                    JSONArray jsonArray = team1Object.getJSONArray("player");
                    Log.d("--Data--", "jsonArray_Team1: " + jsonArray.length());

                    // Every entry must have name, play_role, image and player_id. If the third of
                    // eleven lacks image, the first two stay appended and neither child fragment
                    // is updated.
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonProdObject = jsonArray.getJSONObject(i);
                        Player objPlayer = new Player();
                        objPlayer.setName(jsonProdObject.getString("name"));
                        objPlayer.setPlayRole(jsonProdObject.getString("play_role"));
                        objPlayer.setImage(jsonProdObject.getString("image"));
                        objPlayer.setPlayerId(jsonProdObject.getString("player_id"));
                        Log.d("--Data--","Obj_Team1: "+new Gson().toJson(objPlayer));
                        // This only appends and never clears, so a repeated response adds the same
                        // players again.
                        fragment.fallOfWicketEntries.add(objPlayer);
                    }


                    JSONObject team2Object = data.getJSONObject("team_b");

                    JSONArray jsonArray1= team2Object.getJSONArray("player");
                    Log.d("--ABCD--","jsonArray: "+jsonArray1.length());
                    for (int i=0; i<jsonArray1.length(); i++) {
                        JSONObject jsonProdObject = jsonArray1.getJSONObject(i);
                        Player objPlayer = new Player();
                        objPlayer.setName(jsonProdObject.getString("name"));
                        objPlayer.setPlayRole(jsonProdObject.getString("play_role"));
                        objPlayer.setImage(jsonProdObject.getString("image"));
                        Log.d("--ABCD--","objPlayer: "+new Gson().toJson(objPlayer));
                        objPlayer.setPlayerId(jsonProdObject.getString("player_id"));
                        fragment.partnershipEntries.add(objPlayer);
                    }
                    // Team one gets battingEntries as filled by MatchDataCallback so far, plus
                    // this response's team_a list.
                    fragment.team1SquadFragment.setPlayers(fragment.battingEntries,fragment.fallOfWicketEntries);
                    PlayersFragment team2SquadFragment = fragment.team2SquadFragment;
                    // Team two receives new ArrayList copies, so later additions to bowlingEntries
                    // or partnershipEntries don't reach it.
                    team2SquadFragment.teamPlayers = new ArrayList<>(fragment.bowlingEntries);
                    team2SquadFragment.remainingPlayers = new ArrayList<>(fragment.partnershipEntries);

                    // Show the first team's fragment in the child container
                    fragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment.team1SquadFragment).commit();
                } else {
                    Log.d("--ABCD--", "ELSELESlE");
                }
            } catch (Exception e) {
                e.getMessage();
                Log.d("--getDataFromAPI--", "jsonRootObject: " + e.getMessage());
            }
        }
    }

    /**
     * A network or conversion failure only closes the dialog; the lists and child fragments stay
     * as they were.
     */
    @Override
    public final void onFailure(Call call, Throwable e) {
        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
    }
}
