/*
 * Parses the full squad response for a match and hands both teams to the squad screen.
 * SquadFragment.loadPlayers enqueues it after PlayingXiCallback has filled the playing lists, so
 * on success each team's playing XI and full squad are both ready for the child fragments. The
 * JSON expected is status, then data.team_a and data.team_b, each holding a player array whose
 * items carry name, play_role, image and player_id. Any parsing failure is logged and the screen
 * is left as it was.
 */
package app.scorecard;

import android.util.Log;

import app.livematch.PlayersFragment;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlayerListCallback implements Callback<Object> {
    public final SquadFragment squadFragment;

    public PlayerListCallback(SquadFragment squadFragment) {
        this.squadFragment = squadFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ((RecentMatchDetail) squadFragment.activity).removeProgressDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        ((RecentMatchDetail) squadFragment.activity).removeProgressDialog();
        if (response.isSuccessful()) {
            try {
                // Retrofit hands back an untyped body, so Gson writes it as JSON text and org.json
                // parses it again; a null body becomes the text null, which JSONObject rejects,
                // and the catch logs it.
                JSONObject jsonRootObject = new JSONObject(new Gson().toJson(response.body()));
                if (jsonRootObject.getBoolean("status")) {
                    JSONObject jsonObject = jsonRootObject.getJSONObject("data");
                    JSONObject jsonObjectTeam1 = jsonObject.getJSONObject("team_a");
                    JSONArray jsonArray = jsonObjectTeam1.getJSONArray("player");
                    Log.d("--Data--", "jsonArray_Team1: " + jsonArray.length());
                    Log.d("--Data--", "jsonArray_Team1: " + jsonArray.length());
                    int i = 0;
                    Gson objGson = new Gson();
                    while (i < jsonArray.length()) {
                        JSONObject objPlayerTeam1 = jsonArray.getJSONObject(i);
                        Player objPlayer = new Player();
                        objPlayer.setName(objPlayerTeam1.getString("name"));
                        objPlayer.setPlayRole(objPlayerTeam1.getString("play_role"));
                        objPlayer.setImage(objPlayerTeam1.getString("image"));
                        objPlayer.setPlayerId(objPlayerTeam1.getString("player_id"));
                        Log.d("--Data--", "Obj_Team1: " + objGson.toJson(objPlayer));
                        // Players are appended to team A's squad list in the order the response
                        // lists them.
                        squadFragment.squadTeam1.add(objPlayer);
                        i++;
                    }
                    JSONObject jsonObjectTeam11 = jsonObject.getJSONObject("team_b");
                    JSONArray jsonArray11 = jsonObjectTeam11.getJSONArray("player");
                    Log.d("--ABCD--", "jsonArray: " + jsonArray11.length());

                    for (int i1 = 0; i1 < jsonArray11.length(); ++i1) {
                        JSONObject objPlayerTeam111 = jsonArray11.getJSONObject(i1);
                        Player objPlayer = new Player();
                        objPlayer.setName(objPlayerTeam111.getString("name"));
                        objPlayer.setPlayRole(objPlayerTeam111.getString("play_role"));
                        objPlayer.setImage(objPlayerTeam111.getString("image"));
                        Log.d("--ABCD--", "objPlayer: " + objGson.toJson(objPlayer));
                        objPlayer.setPlayerId(objPlayerTeam111.getString("player_id"));
                        squadFragment.squadTeam2.add(objPlayer);
                    }

                    // Team A's fragment gets both lists through setPlayers, while team B's
                    // fragment gets new copies of its playing and squad lists assigned straight to
                    // its fields.
                    squadFragment.team1Fragment.setPlayers(squadFragment.playingTeam1, squadFragment.squadTeam1);
                    PlayersFragment team2Fragment = squadFragment.team2Fragment;
                    team2Fragment.teamPlayers = new ArrayList<>(squadFragment.playingTeam2);
                    team2Fragment.remainingPlayers = new ArrayList<>(squadFragment.squadTeam2);
                    // Team A is shown first, matching inning's starting value of 1 in
                    // SquadFragment.
                    squadFragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, squadFragment.team1Fragment).commit();

                } else {
                    Log.d("--ABCD--", "ELSELESlE");
                }
            } catch (Exception e) {
                e.getMessage();
                Log.d("--getDataFromAPI--", "jsonRootObject: " + e.getMessage());
            }
        }
    }
}
