/*
 * A Runnable, started on its own thread for each listed match, that requests that match's live
 * details by match_id and hands the reply to a MatchDetailCallback, which fills in match.
 */
package app.fragment;

import com.cyretia.liveline.Model.AllCricketMatch;

import org.json.JSONObject;

import app.api.ApiClient;

public final class MatchDetailTask implements Runnable {
    public final MatchListCallback listCallback;

    public final JSONObject matchJson;

    public final AllCricketMatch match;

    public MatchDetailTask(MatchListCallback listCallback, JSONObject matchJson, AllCricketMatch match) {
        this.listCallback = listCallback;
        this.matchJson = matchJson;
        this.match = match;
    }

    @Override
    public final void run() {
        // getInt throws if match_id is missing or not an integer; that error, or any other thrown
        // while building or enqueuing the call, only closes the progress dialog.
        try {
            ApiClient.getInstance().getMyApi()
                    .getLiveMatchDetails(ApiClient.token, matchJson.getInt("match_id"))
                    .enqueue(new MatchDetailCallback(this));
        } catch (Exception exc) {
            exc.printStackTrace();
            listCallback.refresher.fragment.activity
                    .runOnUiThread(new RemoveProgressAfterDetailError(this));
        }
    }
}
