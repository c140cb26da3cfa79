/*
 * Fetches the umpire, third-umpire and referee names for one match, stores them on the
 * UpcomingCricket and shows them in UpcomingMatchFragment's text views. run only enqueues the
 * asynchronous request. The callback parses the body and posts its UI work through
 * fragment.activity.runOnUiThread. The success, false-status, JSON-error, unsuccessful-response
 * and failure branches each end by calling removeProgressDialog on the host UpcomingMatchDetail.
 * That pairs with the displayProgressDialog call UpcomingMatchFragment makes before starting this
 * loader on its own thread.
 */
package app.squad;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.UpcomingCricket;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;

public final class MatchInfoLoader implements Runnable {
    public final UpcomingMatchFragment fragment;
    /**
     * This is the same object the fragment holds, so the setters below leave the fetched names on
     * it after the views are filled.
     */
    public final UpcomingCricket cricket;

    public MatchInfoLoader(UpcomingMatchFragment fragment, UpcomingCricket cricket) {
        this.fragment = fragment;
        this.cricket = cricket;
    }

    @Override
    public void run() {
        // Math.toIntExact throws ArithmeticException on the loader's thread for an id outside int
        // range. Nothing is then enqueued, so no branch below runs to dismiss the dialog.
        ApiClient.getInstance().getMyApi().getMatchInfoByMatchId(
                ApiClient.token,
                Math.toIntExact(cricket.getMatch_id())
        ).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // A response that is not successful also removes the progress dialog that
                // UpcomingMatchFragment shows before starting this loader.
                if (response.isSuccessful()) {
                    Log.d("--match_info--", "onResponse: " + new Gson().toJson(response.body()));

                    try {
                        JSONObject mainObject = new JSONObject(new Gson().toJson(response.body()));

                        if (mainObject.getBoolean("status")) {
                            // getJSONObject throws if "data" is missing or not an object, and the
                            // outer catch then only dismisses the dialog.
                            JSONObject data = mainObject.getJSONObject("data");

                            fragment.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each key has its own try, so a missing key keeps that
                                    // field's earlier value on cricket and still lets the other
                                    // two update.
                                    try {
                                        String umpire = data.getString("umpire");
                                        cricket.setUmpires(umpire);
                                    } catch (JSONException exception) {
                                        exception.printStackTrace();
                                    }

                                    try {
                                        String thirdUmpire = data.getString("third_umpire");
                                        cricket.setThird_umpire(thirdUmpire);
                                    } catch (JSONException exception) {
                                        exception.printStackTrace();
                                    }

                                    try {
                                        String referee = data.getString("referee");
                                        cricket.setMatch_referee(referee);
                                    } catch (JSONException exception) {
                                        exception.printStackTrace();
                                    }
                                    try {
                                        // A null or empty name shows "-". For example, umpire ""
                                        // is stored as "" and displayed as "-".
                                        if (cricket.getUmpires()==null){
                                            fragment.umpiresText.setText("-");
                                        }else {
                                            if (!cricket.getUmpires().isEmpty())
                                                fragment.umpiresText.setText(cricket.getUmpires());
                                            else
                                                fragment.umpiresText.setText("-");
                                        }

                                    }catch (Exception e){
                                        // This fallback writes whatever value is stored,
                                        // unchanged.
                                        fragment.umpiresText.setText(cricket.getUmpires());
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (cricket.getMatch_referee()==null){
                                            fragment.refereeText.setText("-");
                                        }else {
                                            if (!cricket.getMatch_referee().isEmpty())
                                                fragment.refereeText.setText(cricket.getMatch_referee());
                                            else
                                                fragment.refereeText.setText("-");
                                        }

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    // Same display rule as the umpires, except that the fallback
                                    // here shows "-".
                                    try {
                                        if (cricket.getThird_umpire()==null){
                                            fragment.thirdUmpireText.setText("-");
                                        }else {
                                            if (!cricket.getThird_umpire().isEmpty())
                                                fragment.thirdUmpireText.setText(cricket.getThird_umpire());
                                            else
                                                fragment.thirdUmpireText.setText("-");
                                        }

                                    }catch (Exception e){
                                        fragment.thirdUmpireText.setText("-");
                                        e.printStackTrace();
                                    }

                                    ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
                                }
                            });
                        } else {
                            // A false status leaves cricket and the views untouched and only
                            // dismisses the dialog.
                            fragment.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        fragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
                            }
                        });
                    }
                } else {
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                // A transport failure only logs and dismisses the dialog, and the views keep their
                // current text.
                Log.d("--upcome_info--", "onFailure: " + t.getMessage());
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((UpcomingMatchDetail) fragment.activity).removeProgressDialog();
                    }
                });
            }
        });
    }
}
