/*
 * Handles the match-info API reply for a MatchInfoFragment. The body is turned back into JSON text
 * with Gson and parsed as an org.json object. Official names found under data are copied onto the
 * fragment's shared matchInfo object, and the umpire, referee and third-umpire views are then
 * filled from it. A false status flag or any parse error instead sets the six match-detail views
 * to "-" and returns before the official views are touched, while unsuccessful HTTP responses and
 * call failures change nothing.
 */
package app.scorecard;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatchInfoCallback implements Callback
{
    /**
     * Target whose public views and matchInfo this callback writes; set once in the constructor.
     */
    public final MatchInfoFragment fragment;

    @Override
    public final void onFailure(Call call1, Throwable t) {
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        // A non-2xx response skips all of the handling below, leaving every view as it was.
        if (response.isSuccessful()) {
            Log.d("--match_info--", "onResponse: " + new Gson().toJson(response.body()));
            try {
                // Serializes the body back to JSON text so it can be read by key; a body that is
                // not a JSON object, or that lacks status or data, throws and lands in the outer
                // catch.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                // A false status overwrites the six detail fields with "-", replacing what the
                // fragment's onViewCreated wrote, but leaves the three official views untouched.
                if (!jsonObject.getBoolean("status")) {
                    this.fragment.seriesText.setText("-");
                    this.fragment.matchText.setText("-");
                    this.fragment.venueText.setText("-");
                    this.fragment.dateText.setText("-");
                    this.fragment.weatherText.setText("-");
                    this.fragment.tossText.setText("-");
                    return;
                }
                // Each official is optional; a missing key leaves the current value.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                try {
                    String string = jsonObject1.getString("umpire");
                    // The setter changes the RecentCricket instance the fragment took from its
                    // host activity, so the new name is also held there.
                    this.fragment.matchInfo.setUmpire(string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String string = jsonObject1.getString("third_umpire");
                    this.fragment.matchInfo.setThird_umpire(string);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                try {
                    String string = jsonObject1.getString("referee");
                    this.fragment.matchInfo.setReferee(string);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Same reset as the false-status branch; the return means the official views are
                // never filled after a parse error.
                this.fragment.seriesText.setText("-");
                this.fragment.matchText.setText("-");
                this.fragment.venueText.setText("-");
                this.fragment.dateText.setText("-");
                this.fragment.weatherText.setText("-");
                this.fragment.tossText.setText("-");
                return;
            }
            try {
                // Null or empty shows "-"; for example, a payload with no umpire key keeps the
                // earlier value, and if that was null the view shows "-".
                if (this.fragment.matchInfo.getUmpire() == null || this.fragment.matchInfo.getUmpire().isEmpty()) {
                    this.fragment.umpireText.setText("-");
                } else {
                    this.fragment.umpireText.setText(this.fragment.matchInfo.getUmpire());
                }
            } catch (Exception e4) {
                this.fragment.umpireText.setText(this.fragment.matchInfo.getUmpire());
                e4.printStackTrace();
            }
            try {
                if (this.fragment.matchInfo.getReferee() == null || this.fragment.matchInfo.getReferee().isEmpty()) {
                    this.fragment.refereeText.setText("-");
                } else {
                    this.fragment.refereeText.setText(this.fragment.matchInfo.getReferee());
                }
            } catch (Exception e42) {
                e42.printStackTrace();
            }
            try {
                if (this.fragment.matchInfo.getThird_umpire() == null || this.fragment.matchInfo.getThird_umpire().isEmpty()) {
                    this.fragment.thirdUmpireText.setText("-");
                } else {
                    this.fragment.thirdUmpireText.setText(this.fragment.matchInfo.getThird_umpire());
                }
            } catch (Exception e422) {
                this.fragment.thirdUmpireText.setText("-");
                e422.printStackTrace();
            }
        }
    }

    public MatchInfoCallback(MatchInfoFragment fragment) {
        this.fragment = fragment;
    }
}
