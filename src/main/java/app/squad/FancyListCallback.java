/*
 * Turns the fancy-list response into FancyModel rows and drives the owning FancyFragment's views.
 * onResponse serialises the body with Gson into a JSONObject, reads a boolean "status" and a
 * "data" array, and copies five string fields of each element into fragment.fancyModels. It then
 * builds a new FancyAdapter on the UI thread. An unsuccessful HTTP status, a false status, an
 * empty array, malformed JSON or a transport failure in onFailure each end with the progress bar
 * and list hidden and the no-fancy text shown.
 */
package app.squad;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.cyretia.liveline.Model.FancyModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import adapter.FancyAdapter;

/**
 * The raw Callback leaves the body as Object, so the JSON keys alone decide whether the response
 * counts as data.
 */
public final class FancyListCallback implements Callback {
    public final FancyFragment fragment;

    public FancyListCallback(FancyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (response.isSuccessful()) {
            Log.d("--fancy_api--", "onResponse: " + new Gson().toJson(response.body()));
            try {
                // The body goes through Gson to text so org.json can read it by key. A body
                // without "status" or "data" throws JSONException, which the catch below handles.
                JSONObject mainObject = new JSONObject(new Gson().toJson(response.body()));

                if (mainObject.getBoolean("status")) {
                    JSONArray jsonArray = mainObject.getJSONArray("data");

                    // An empty array takes the else branch, so "data": [] shows the no-fancy text.
                    if (jsonArray.length() >= 1) {
                        // fragment.fancyModels is cleared first, so a second successful response
                        // for the same fragment replaces the earlier rows.
                        fragment.fancyModels.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object = jsonArray.getJSONObject(j);
                            // getString throws JSONException if any element lacks one of the five
                            // keys. That abandons the loop, leaving the rows added so far in
                            // fancyModels but never attached to an adapter.
                            String fancy = object.getString("fancy");
                            String backSize = object.getString("back_size");
                            String backPrice = object.getString("back_price");
                            String laySize = object.getString("lay_size");
                            String layPrice = object.getString("lay_price");

                            FancyModel fancyModel = new FancyModel();
                            fancyModel.setFancy(fancy);
                            fancyModel.setBack_size(backSize);
                            fancyModel.setBack_price(backPrice);
                            fancyModel.setLay_size(laySize);
                            fancyModel.setLay_price(layPrice);
                            fragment.fancyModels.add(fancyModel);
                        }
                        // The list setup runs on the UI thread, and each successful response makes
                        // a new adapter and layout manager.
                        fragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.noFancyText.setVisibility(View.GONE);
                                fragment.fancyList.setVisibility(View.VISIBLE);
                                fragment.progressBar.setVisibility(View.GONE);

                                fragment.adapter = new FancyAdapter(fragment.fancyModels);
                                fragment.fancyList.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL,false));
                                fragment.fancyList.setAdapter(fragment.adapter);
                            }
                        });
                        // Returning skips the shared line below that hides the list.
                        return;
                    } else {
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.noFancyText.setVisibility(View.VISIBLE);
                    }

                } else {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.noFancyText.setVisibility(View.VISIBLE);
                }
                // Reached from both the empty-array and the false-status branches.
                fragment.fancyList.setVisibility(View.GONE);

            } catch (JSONException e) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.noFancyText.setVisibility(View.VISIBLE);
                fragment.fancyList.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.noFancyText.setVisibility(View.VISIBLE);
            fragment.fancyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        // A failure logs, hides the progress bar and the list, and shows the empty text.
        Log.d("--fancy--", "onFailure: " + t);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noFancyText.setVisibility(View.VISIBLE);
        fragment.fancyList.setVisibility(View.GONE);
    }
}
