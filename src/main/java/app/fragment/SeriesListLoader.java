/*
 * Fetches the series list with ApiClient.token. For a successful response with a true status, it
 * turns each data item into a SeriesRootModel and appends it to the owner's seriesList. The pager
 * work is then posted to the main thread, where a new SeriesPagerAdapter over that list is set on
 * seriesPager. Unsuccessful responses and failed calls leave the pager as it was.
 */
package app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.cyretia.liveline.Model.SeriesRootModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.SeriesPagerAdapter;

import app.api.ApiClient;

public final class SeriesListLoader implements Runnable {

    public final LiveMatchFragment owner;

    @Override
    public final void run() {
        ApiClient.getInstance().getMyApi().getSeriesList(ApiClient.token).enqueue(new Callback() {
            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    Log.i("--series_list--", "onResponse: " + new Gson().toJson(response.body()));
                    try {
                        // The body is re-serialized with Gson so org.json can read it; a null body
                        // fails here with a JSONException, which is caught below.
                        JSONObject jSONObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jSONObject.getBoolean("status")) {
                            JSONArray jSONArray = jSONObject.getJSONArray("data");
                            // The list is not cleared first, so a second run appends every series
                            // again after the earlier entries.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject item = jSONArray.getJSONObject(i);
                                // getInt accepts numbers serialized with a fraction, so 5.0 is
                                // read as 5. A missing key throws JSONException and stops the
                                // loop, which keeps the items added so far and posts no adapter.
                                int seriesId = item.getInt("series_id");
                                String seriesName = item.getString("series");
                                String seriesDate = item.getString("series_date");
                                int totalMatches = item.getInt("total_matches");
                                String startDate = item.getString("start_date");
                                String endDate = item.getString("end_date");
                                String image = item.getString("image");
                                SeriesRootModel seriesRootModel = new SeriesRootModel();
                                seriesRootModel.setSeriesID(seriesId);
                                seriesRootModel.setSeriesName(seriesName);
                                seriesRootModel.setSeriesDate(seriesDate);
                                seriesRootModel.setTotalMatches(totalMatches);
                                seriesRootModel.setStartDate(startDate);
                                seriesRootModel.setEndDate(endDate);
                                seriesRootModel.setImage(image);
                                SeriesListLoader.this.owner.seriesList.add(seriesRootModel);
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    LiveMatchFragment fragment = SeriesListLoader.this.owner;
                                    FragmentActivity fragmentActivity = fragment.activity;
                                    // With a null activity, no adapter is built and the pager
                                    // keeps its previous state.
                                    if (fragmentActivity != null) {
                                        // The owner fragment is passed to the adapter along with
                                        // the activity and the shared list.
                                        fragment.pagerAdapter = new SeriesPagerAdapter(fragmentActivity, fragment.seriesList, fragment);
                                        LiveMatchFragment fragment2 = SeriesListLoader.this.owner;
                                        fragment2.seriesPager.setAdapter(fragment2.pagerAdapter);
                                        // Keeps up to two pages on each side of the visible one
                                        // created and attached.
                                        SeriesListLoader.this.owner.seriesPager.setOffscreenPageLimit(2);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed, and the pager is left untouched.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final void onFailure(Call call, Throwable throwable) {
            }
        });
    }

    public SeriesListLoader(LiveMatchFragment liveMatchFragment) {
        this.owner = liveMatchFragment;
    }
}
