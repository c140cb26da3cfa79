/*
 * Handles the match-data response for a SquadFragment. On a true status it shows the data layout
 * and puts each team's short_name on its button. It appends team_a players to battingEntries and
 * team_b players to bowlingEntries, then calls SquadFragment.loadPlayers with the activity's match
 * id, leaving the progress dialog open. Every other outcome (false status, parse error, non-2xx
 * reply or failed call) closes the dialog and shows noDataText in place of constraintData.
 */
package app.livematch;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatchDataCallback implements Callback {
    public final SquadFragment fragment;

    public MatchDataCallback(SquadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                boolean status=jsonObject.getBoolean("status");
                if (status) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject team1Object = data.getJSONObject("team_a");

                    JSONObject team2Object = data.getJSONObject("team_b");

                    // Visibility flips before any parsing below. If a later key is missing, the
                    // catch flips it back, but button texts already set remain.
                    fragment.noDataText.setVisibility(View.GONE);
                    fragment.constraintData.setVisibility(View.VISIBLE);


                    fragment.team1ShortName = team1Object.getString("short_name");
                    fragment.team1Button.setText(fragment.team1ShortName);

                    fragment.team2ShortName = team2Object.getString("short_name");
                    fragment.team2Button.setText(fragment.team2ShortName);

                    JSONArray jsonArray = team1Object.getJSONArray("player");
                    Log.d("--ABCD--","jsonArray: "+jsonArray.length());
                    // Every player must have name, play_role, image and player_id. A missing one
                    // throws, which leaves earlier players in the list and skips loadPlayers.
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonProdObject = jsonArray.getJSONObject(i);
                        Player objPlayer = new Player();
                        objPlayer.setName(jsonProdObject.getString("name"));
                        objPlayer.setPlayRole(jsonProdObject.getString("play_role"));
                        objPlayer.setImage(jsonProdObject.getString("image"));
                        objPlayer.setPlayerId(jsonProdObject.getString("player_id"));
                        Log.d("--ABCD--","objPlayer: "+new Gson().toJson(objPlayer));
                        // This only appends and never clears. LineupCallback later passes this
                        // list to team1SquadFragment.setPlayers.
                        fragment.battingEntries.add(objPlayer);
                    }


                    JSONArray jsonArray1 = team2Object.getJSONArray("player");
                    Log.d("--ABCD--","jsonArray: "+jsonArray1.length());
                    for (int i=0; i<jsonArray1.length(); i++) {
                        JSONObject jsonProdObject = jsonArray1.getJSONObject(i);
                        Player objPlayer = new Player();
                        objPlayer.setName(jsonProdObject.getString("name"));
                        objPlayer.setPlayRole(jsonProdObject.getString("play_role"));
                        objPlayer.setImage(jsonProdObject.getString("image"));
                        objPlayer.setPlayerId(jsonProdObject.getString("player_id"));
                        Log.d("--ABCD--","objPlayer: "+new Gson().toJson(objPlayer));
                        // LineupCallback copies this list into team2SquadFragment.teamPlayers.
                        fragment.bowlingEntries.add(objPlayer);
                    }


                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // matchId such as "12a". The catch below handles that like a parse error and
                    // shows the no-data view.
                    SquadFragment.loadPlayers(fragment, Integer.parseInt(((LiveMatchDetail) fragment.requireActivity()).matchId));

                } else {
                    // The server answered but reported no data, so the dialog closes and the
                    // layout is swapped for noDataText.
                    Log.d("--ABCD--", "ELSELESlE");
                    ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                    fragment.noDataText.setVisibility(View.VISIBLE);
                    fragment.constraintData.setVisibility(View.GONE);
                }
            }catch (Exception e) {
                ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                // This also runs when players were already appended and the buttons relabelled;
                // those changes stay behind the no-data view.
                fragment.noDataText.setVisibility(View.VISIBLE);
                fragment.constraintData.setVisibility(View.GONE);
                e.getMessage();
                Log.d("--getDataFromAPI--", "jsonRootObject: " + e.getMessage());
            }
        } else {
            ((LiveMatchDetail) fragment.activity).removeProgressDialog();
            // Non-2xx replies get the same no-data view without reading the body.
            fragment.noDataText.setVisibility(View.VISIBLE);
            fragment.constraintData.setVisibility(View.GONE);
        }
    }

    /**
     * A transport or conversion failure gets the same handling as a false status.
     */
    @Override
    public final void onFailure(Call call, Throwable e) {
        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.constraintData.setVisibility(View.GONE);
    }
}
