/*
 * Requests the commentary for the hosting activity's match and turns the JSON reply into a
 * newest-first list of overs for the commentary fragment. The reply's "data" object holds "1
 * Inning" and "2 Inning" objects keyed "0 over", "1 over" and so on, and each array found becomes
 * an OverModel through CommentaryFragment.parseCommentary. The finished list goes to
 * CommentaryUpdater on the UI thread, which compares it with fragment.overs. A network failure, an
 * unsuccessful HTTP status, a false "status" flag or malformed JSON puts the no-data view in place
 * of the list, but only while the fragment has no overs yet.
 */
package app.livematch;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.OverModel;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each run issues one asynchronous request and keeps no state besides the fragment, so running it
 * again simply fetches again.
 */
public final class CommentaryFetcher implements Runnable {
    public final CommentaryFragment fragment;

    public CommentaryFetcher(CommentaryFragment commentaryFragment) {
        fragment = commentaryFragment;
    }

    @Override
    public final void run() {
        // Without an activity there is no match id to read, so nothing is requested. The casts to
        // LiveMatchDetail here and below require the fragment to be hosted by that activity, or
        // they throw ClassCastException.
        if (fragment.activity != null) {
            ApiClient.getInstance().getMyApi().getCommentaryList(ApiClient.token, ((LiveMatchDetail) fragment.activity).matchId).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    Log.d("--commentary--", "onFailure: " + t.getMessage());
                    // Once some overs are on screen, a failed request leaves them there instead of
                    // switching to the no-data view.
                    if (fragment.overs.isEmpty()) {
                        fragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                fragment.noDataLayout.setVisibility(View.VISIBLE);
                                fragment.commentaryRecycler.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    Log.d("--commentary--", "onResponse response: " + new Gson().toJson(response.body()));
                    ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                    if (response.isSuccessful()) {
                        ArrayList<OverModel> fetchedOvers = new ArrayList<>();
                        int firstInningOversSize = 0;
                        Log.i("commentary", new Gson().toJson(response.body()));
                        try {
                            // The callback is raw, so the body arrives as a plain Object; it is
                            // written back to JSON text with Gson and reparsed so keys can be
                            // looked up with org.json. A missing "status" key throws here and
                            // lands in the outer catch.
                            JSONObject rootObj = new JSONObject(new Gson().toJson(response.body()));
                            if (rootObj.getBoolean("status")) {
                                JSONObject dataObj = rootObj.getJSONObject("data");

                                // Overs are looked up by key, up to 400 per innings
                                JSONObject inning1Obj = null;
                                // If "1 Inning" is absent, the JSONException is caught just below,
                                // the first innings is skipped and the second is still tried.
                                try {
                                    inning1Obj = dataObj.getJSONObject("1 Inning");
                                    // An absent key throws and only that index is skipped, so gaps
                                    // are allowed and fetchedOvers holds just the overs found, in
                                    // ascending order. Example: keys "0 over" and "2 over" give
                                    // two OverModels numbered 0 and 2.
                                    for (int j = 0; j < 400; j++) {
                                        JSONArray oversArray = null;
                                        try {
                                            oversArray = inning1Obj.getJSONArray(j + " over");
                                            OverModel overModel = new OverModel(j, CommentaryFragment.parseCommentary(fragment, oversArray));
                                            if (fetchedOvers.size() == j + 1) {
                                                fetchedOvers.set(j, overModel);
                                            } else {
                                                fetchedOvers.add(overModel);
                                                // Counts the first-innings overs added, which the
                                                // second-innings loop uses to offset its size check.
                                                firstInningOversSize++;
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JSONObject inning2Obj = null;
                                try {
                                    inning2Obj = dataObj.getJSONObject("2 Inning");
                                    // Second-innings overs are appended after all first-innings
                                    // ones and are numbered again from 0.
                                    for (int j = 0; j < 400; j++) {
                                        JSONArray oversArray = null;
                                        try {
                                            oversArray = inning2Obj.getJSONArray(j + " over");
                                            OverModel overModel = new OverModel(j, CommentaryFragment.parseCommentary(fragment, oversArray));
                                            if (fetchedOvers.size() == j + firstInningOversSize + 1) {
                                                fetchedOvers.set(j, overModel);
                                            } else {
                                                fetchedOvers.add(overModel);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Reversing puts the newest over at index 0, which
                                // CommentaryUpdater compares against. Example: first-innings overs
                                // 0 and 1 plus second-innings over 0 become [second 0, first 1,
                                // first 0].
                                Collections.reverse(fetchedOvers);
                                // The activity is checked again because the fragment may have
                                // detached while the request was in flight.
                                if (fragment.activity != null) {
                                    fragment.activity.runOnUiThread(new CommentaryUpdater(fragment, fetchedOvers));
                                } else {
                                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                                    fragment.commentaryRecycler.setVisibility(View.GONE);
                                }
                            } else {
                                // A reply whose "status" is false is handled like a failure.
                                if (fragment.overs.isEmpty()) {
                                    fragment.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                                            fragment.commentaryRecycler.setVisibility(View.GONE);
                                        }
                                    });

                                }
                            }
                        } catch (JSONException e) {
                            Log.d("--exception--", "onResponse: " + e.getMessage());
                            e.printStackTrace();
                            if (fragment.overs.isEmpty()){
                                fragment.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                                        fragment.commentaryRecycler.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    } else {
                        // A non-2xx HTTP status is handled like a failure.
                        if (fragment.overs.isEmpty()){
                            fragment.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((LiveMatchDetail) fragment.activity).removeProgressDialog();
                                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                                    fragment.commentaryRecycler.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                }
            });
        }
    }
}
