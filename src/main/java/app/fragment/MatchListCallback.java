/*
 * Handles the live-match list reply. Each entry of "data" becomes a new AllCricketMatch filled
 * with ids, series, date, time, status and both teams. A new thread then runs a MatchDetailTask
 * for that entry, so the detail requests for all entries run side by side and merge into the
 * fragment's matchList through MatchDetailCallback. After the loop the empty-state text is shown
 * or hidden; each failure path closes the progress dialog instead.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.AllCricketMatch;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatchListCallback implements Callback {
    public final MatchListRefresher refresher;

    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable t) {
        // Network or conversion failure: only the progress dialog is closed, via
        // ShowListFailureToast, and the message is logged; matches already listed stay listed.
        this.refresher.fragment.activity.runOnUiThread(new ShowListFailureToast(this));
        String tag = "--response--";
        String message = "onFailure: " + t.getMessage();
        android.util.Log.d(tag, message);
    }

    public MatchListCallback(MatchListRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        if (response.isSuccessful()) {
            android.util.Log.i("onSuccess", (new Gson()).toJson(response.body()));
            try {
                // The body is re-serialised with Gson so org.json can read fields by key; a
                // missing or non-boolean "status" throws into the catch below.
                JSONObject object = new JSONObject(String.valueOf((new Gson()).toJson(response.body())));
                if (object.getBoolean("status")) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    // A JSONException on any entry aborts the whole loop, and entries after it get
                    // no detail fetch.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        AllCricketMatch match = new AllCricketMatch();
                        match.setFromAPI(true);
                        // match_id serves both as the string key and as the numeric id.
                        match.setKey(String.valueOf(jsonObject.getInt("match_id")));
                        match.setMatch_id((long) jsonObject.getInt("match_id"));
                        match.setSeries_id((long) jsonObject.getInt("series_id"));
                        match.setsNm(jsonObject.getString("series"));
                        match.setmDt(jsonObject.getString("match_date"));
                        match.setmTm(jsonObject.getString("match_time"));
                        match.setmNo(jsonObject.getString("matchs"));
                        match.setMatchType(jsonObject.getString("match_type"));
                        // The same status fills both status fields, and the detail reply does not
                        // change either of them.
                        match.setmSts(jsonObject.getString("match_status"));
                        match.setmCurSts(jsonObject.getString("match_status"));
                        // These three values are discarded, but the keys must still be present as
                        // strings or the entry throws.
                        jsonObject.getString("s_ovr");
                        jsonObject.getString("s_min");
                        jsonObject.getString("s_max");
                        match.setTeam_a_id(String.valueOf(jsonObject.getInt("team_a_id")));
                        match.setT1(jsonObject.getString("team_a"));
                        match.setT1_short(jsonObject.getString("team_a_short"));
                        match.setImg_team_1(jsonObject.getString("team_a_img"));
                        match.setTeam_b_id(String.valueOf(jsonObject.getInt("team_b_id")));
                        match.setT2(jsonObject.getString("team_b"));
                        match.setT2_short(jsonObject.getString("team_b_short"));
                        match.setImg_team_2(jsonObject.getString("team_b_img"));
                        // The field is overwritten on each pass, so afterwards it refers only to
                        // the last thread started; the earlier threads keep running on their own.
                        this.refresher.fragment.refreshThread = new Thread(new MatchDetailTask(this, jsonObject, match));
                        this.refresher.fragment.refreshThread.start();
                    }
                    // With no match live the empty state shows and the dialog closes; a reply that
                    // lists matches hides it again.
                    LiveMatchFragment fragment = this.refresher.fragment;
                    // The flag is computed before posting so the lambda captures a fixed value.
                    boolean empty = jsonArray.length() == 0;
                    fragment.activity.runOnUiThread(() -> {
                        fragment.noMatchText.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // When matches exist, the dialog stays open for the detail callbacks to
                        // close.
                        if (empty) ((MainNewActivity) fragment.activity).removeProgressDialog();
                    });
                    // This list may not yet hold this poll's new matches, which are added only by
                    // the detail callbacks.
                    Log.d("--match_array--", "onResponse: " + Arrays.toString(this.refresher.fragment.matchList.toArray()));
                } else {
                    // A false status closes the dialog and leaves matchList and the empty-state
                    // text unchanged.
                    this.refresher.fragment.activity.runOnUiThread(new RemoveProgressAfterListStatusFailure(this));
                }
            } catch (JSONException ex) {
                // A parse error, including one on a single entry, closes the dialog, though
                // threads already started for earlier entries carry on.
                this.refresher.fragment.activity.runOnUiThread(new ShowListParseError(this));
                Log.d("--response--", "onResponse: " + ex.getMessage());
                ex.printStackTrace();
            }

        } else {
            // A non-2xx HTTP status means nothing is parsed; only the dialog is closed.
            this.refresher.fragment.activity.runOnUiThread(new RemoveProgressAfterListNullBody(this));
        }

    }
}
