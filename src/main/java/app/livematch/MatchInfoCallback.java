/*
 * Writes the match details from the match-info request into MatchInfoFragment's text views. It
 * first dismisses LiveMatchDetail's progress dialog, then turns the body back into JSON text with
 * Gson and parses it. When "status" is true, each of eight fields in "data" goes to its own view
 * inside its own try block. A missing key or an empty value therefore blanks only that view with
 * "-". A false status, a malformed body or a network failure sets all nine views to "-", and the
 * weather view is written only on those paths.
 */
package app.livematch;

import android.util.Log;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;

import app.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatchInfoCallback implements Callback {
    /**
     * Holds the fragment whose public views are written; they must already be bound, which
     * onCreateView does before any request is made.
     */
    public final MatchInfoFragment fragment;

    public MatchInfoCallback(MatchInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ((LiveMatchDetail) fragment.mActivity).removeProgressDialog();
        // A non-successful HTTP response leaves every view with its previous text.
        if (response.isSuccessful()) {
            Log.d("--match_info--", "onResponse: " + new Gson().toJson(response.body()));
            try {
                // A missing "status" or "data" key, or a non-boolean status, throws here and
                // reaches the outer catch, which blanks all views.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    try {
                        // Each field is read twice, once for the empty check and once for the
                        // text, and the separate try means one absent key cannot stop the fields
                        // after it from being filled.
                        if (!dataObj.getString("series").isEmpty()) {
                            fragment.txtseries.setText(dataObj.getString("series"));
                        } else {
                            fragment.txtseries.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.txtseries.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        if (!dataObj.getString("matchs").isEmpty()) {
                            fragment.txtmatch.setText(dataObj.getString("matchs"));
                        } else {
                            fragment.txtmatch.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.txtmatch.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        // The date and time must both be non-empty; they are joined with a single
                        // space, so "12-Mar" and "07:30 PM" become "12-Mar 07:30 PM" before
                        // DateUtils turns it into the displayed text with the two patterns given.
                        if (!dataObj.getString("match_date").isEmpty() && !dataObj.getString("match_time").isEmpty()) {
                            String date = DateUtils.getLocalDateTimeFromDate(dataObj.getString("match_date") + " " + dataObj.getString("match_time"), "dd-MMM hh:mm aa", "dd-MMM, hh:mm aa");

                            // The text comes from DateUtils as returned, with no "-" fallback for
                            // its result.
                            fragment.txtdate.setText(date);
                        } else {
                            fragment.txtdate.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.txtdate.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        if (!dataObj.getString("venue").isEmpty()) {
                            fragment.txtvenue.setText(dataObj.getString("venue"));
                        } else {
                            fragment.txtvenue.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.txtvenue.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        if (!dataObj.getString("toss").isEmpty()) {
                            fragment.tosstxt.setText(dataObj.getString("toss"));
                        } else {
                            fragment.tosstxt.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.tosstxt.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        if (!dataObj.getString("umpire").isEmpty()) {
                            fragment.umpirestxt.setText(dataObj.getString("umpire"));
                        } else {
                            fragment.umpirestxt.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.umpirestxt.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        if (!dataObj.getString("third_umpire").isEmpty()) {
                            fragment.thirdumpiretxt.setText(dataObj.getString("third_umpire"));
                        } else {
                            fragment.thirdumpiretxt.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.thirdumpiretxt.setText("-");
                        e.printStackTrace();
                    }
                    try {
                        if (!dataObj.getString("referee").isEmpty()) {
                            fragment.refereetxt.setText(dataObj.getString("referee"));
                        } else {
                            fragment.refereetxt.setText("-");
                        }
                    } catch (JSONException e) {
                        fragment.refereetxt.setText("-");
                        e.printStackTrace();
                    }


                } else {
                    // A false status blanks every view, including weather, so no stale text from
                    // an earlier fetch remains.
                    fragment.txtseries.setText("-");
                    fragment.txtmatch.setText("-");
                    fragment.txtvenue.setText("-");
                    fragment.txtdate.setText("-");
                    fragment.weathertxt.setText("-");
                    fragment.tosstxt.setText("-");
                    fragment.refereetxt.setText("-");
                    fragment.thirdumpiretxt.setText("-");
                    fragment.umpirestxt.setText("-");
                }
            } catch (JSONException e) {
                // Reached only when the top-level parse fails; field-level errors were already
                // caught inside the status branch.
                e.printStackTrace();
                fragment.txtseries.setText("-");
                fragment.txtmatch.setText("-");
                fragment.txtvenue.setText("-");
                fragment.txtdate.setText("-");
                fragment.weathertxt.setText("-");
                fragment.tosstxt.setText("-");
                fragment.refereetxt.setText("-");
                fragment.thirdumpiretxt.setText("-");
                fragment.umpirestxt.setText("-");
            }

        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // A transport failure gets the same full reset as a false status, and here the views are
        // reset before the dialog is dismissed.
        fragment.txtseries.setText("-");
        fragment.txtmatch.setText("-");
        fragment.txtvenue.setText("-");
        fragment.txtdate.setText("-");
        fragment.weathertxt.setText("-");
        fragment.tosstxt.setText("-");
        fragment.refereetxt.setText("-");
        fragment.thirdumpiretxt.setText("-");
        fragment.umpirestxt.setText("-");
        ((LiveMatchDetail) fragment.mActivity).removeProgressDialog();

    }
}
