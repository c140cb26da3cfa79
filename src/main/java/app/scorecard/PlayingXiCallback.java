/*
 * Handles the playing XI response that SquadFragment requests when its view is created, the first
 * step of a two-call chain. On success it reveals the data layout, puts each team's short name on
 * its tab button, fills the fragment's playing lists for team A and team B, then starts the full
 * squad request whose PlayerListCallback finishes the screen. Every failure path, whether network
 * error, non-2xx reply, false status or bad JSON, removes the progress dialog and swaps the data
 * layout for the no-data text.
 */
package app.scorecard;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlayingXiCallback implements Callback<Object> {
    public final SquadFragment squadFragment;

    public PlayingXiCallback(SquadFragment squadFragment) {
        this.squadFragment = squadFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ((RecentMatchDetail) squadFragment.activity).removeProgressDialog();
        // A network failure gets the same no-data view as a false status.
        squadFragment.noDataText.setVisibility(View.VISIBLE);
        squadFragment.dataLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Non-2xx responses show the no-data text. No squad request follows.
        if (response.isSuccessful()) {
            try {
                // The untyped Retrofit body is turned back into JSON text with Gson so org.json
                // can walk it by key.
                JSONObject jsonRootObject = new JSONObject(new Gson().toJson(response.body()));
                if (jsonRootObject.getBoolean("status")) {
                    JSONObject jsonObject = jsonRootObject.getJSONObject("data");
                    JSONObject jsonObjectTeam1 = jsonObject.getJSONObject("team_a");
                    JSONObject jsonObjectTeam2 = jsonObject.getJSONObject("team_b");
                    // The layout is shown before the players are parsed; if a later key is
                    // missing, the catch hides it again.
                    squadFragment.noDataText.setVisibility(View.GONE);
                    squadFragment.dataLayout.setVisibility(View.VISIBLE);
                    // Team A's short name labels the first tab and team B's the second, and both
                    // are also kept on the fragment.
                    squadFragment.team1Short = jsonObjectTeam1.getString("short_name");
                    squadFragment.team1Button.setText(squadFragment.team1Short);
                    squadFragment.team2Short = jsonObjectTeam2.getString("short_name");
                    squadFragment.team2Button.setText(squadFragment.team2Short);
                    JSONArray jsonArray = jsonObjectTeam1.getJSONArray("player");

                    Log.d("--ABCD--", "jsonArray: " + jsonArray.length());
                    Gson objGson = new Gson();
                    // Each entry must carry name, play_role, image and player_id; a missing key
                    // throws JSONException and sends the whole response to the catch, even if some
                    // players were already added.
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject objPlayerTeam2 = jsonArray.getJSONObject(i);
                        Player objPlayerTeam1 = new Player();
                        objPlayerTeam1.setName(objPlayerTeam2.getString("name"));
                        objPlayerTeam1.setPlayRole(objPlayerTeam2.getString("play_role"));
                        objPlayerTeam1.setImage(objPlayerTeam2.getString("image"));
                        objPlayerTeam1.setPlayerId(objPlayerTeam2.getString("player_id"));
                        Log.d("--ABCD--", "objPlayer: " + objGson.toJson(objPlayerTeam1));
                        squadFragment.playingTeam1.add(objPlayerTeam1);
                    }

                    JSONArray jsonArray11 = jsonObjectTeam2.getJSONArray("player");
                    Log.d("--ABCD--", "jsonArray: " + jsonArray11.length());

                    for (int i1 = 0; i1 < jsonArray11.length(); ++i1) {
                        JSONObject objPlayerTeam211 = jsonArray11.getJSONObject(i1);
                        Player objPlayerTeam11 = new Player();
                        objPlayerTeam11.setName(objPlayerTeam211.getString("name"));
                        objPlayerTeam11.setPlayRole(objPlayerTeam211.getString("play_role"));
                        objPlayerTeam11.setImage(objPlayerTeam211.getString("image"));
                        objPlayerTeam11.setPlayerId(objPlayerTeam211.getString("player_id"));
                        Log.d("--ABCD--", "objPlayer: " + objGson.toJson(objPlayerTeam11));
                        // This path never removes the progress dialog; PlayerListCallback does so
                        // when the squad reply arrives.
                        squadFragment.playingTeam2.add(objPlayerTeam11);
                    }

                    // The full squads are requested once the playing XI is known
                    SquadFragment.loadPlayers(squadFragment, Math.toIntExact(squadFragment.match.getMatch_id()));
                } else {
                    // A false status shows the no-data text and makes no squad request.
                    Log.d("--ABCD--", "ELSELESlE");
                    ((RecentMatchDetail) squadFragment.activity).removeProgressDialog();
                    squadFragment.noDataText.setVisibility(View.VISIBLE);
                    squadFragment.dataLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ((RecentMatchDetail) squadFragment.activity).removeProgressDialog();
                // Reached on parse errors, including Math.toIntExact throwing ArithmeticException
                // for a match id outside int range; the view falls back to the no-data text.
                squadFragment.noDataText.setVisibility(View.VISIBLE);
                squadFragment.dataLayout.setVisibility(View.GONE);
                e.getMessage();
                Log.d("--getDataFromAPI--", "jsonRootObject: " + e.getMessage());
            }
        } else {
            ((RecentMatchDetail) squadFragment.activity).removeProgressDialog();
            squadFragment.noDataText.setVisibility(View.VISIBLE);
            squadFragment.dataLayout.setVisibility(View.GONE);
        }
    }
}
