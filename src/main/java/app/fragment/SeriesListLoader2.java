/*
 * Fetches the series list over the API and hands it to a SeriesFragment. run() only enqueues the
 * call and then returns; the work happens in the callback. A successful response whose "status" is
 * true is parsed into SeriesRootModel items. The items are then posted to the main looper, where
 * they replace seriesList and a new pager adapter is installed. Every other outcome goes to
 * onFailure, which only closes the progress dialog on the main thread.
 */
package app.fragment;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.SeriesRootModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;

public final class SeriesListLoader2 implements Runnable {

    public final SeriesFragment fragment;

    public SeriesListLoader2(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Call call_a = ApiClient.getInstance().getMyApi().getSeriesList(ApiClient.token);
        // fetch series list
        call_a.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call_b, @NonNull Response response) {
                if (response.isSuccessful()) {
                    Log.i("--series_list--", "onResponse: " + new Gson().toJson(response.body()));
                    try {
                        // The raw body is turned back into JSON text with Gson so it can be read
                        // field by field with org.json.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        // If "status" or "data" is missing, or an item lacks "series_id" or
                        // "series", a JSONException is thrown. It is caught below, and the whole
                        // response drops to the failure path, so no partial list is kept.
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            ArrayList<SeriesRootModel> loaded = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_p = jsonArray.getJSONObject(i);
                                int seriesId = jsonObject_p.getInt("series_id");
                                String seriesName = jsonObject_p.getString("series");
                                SeriesRootModel seriesRootModel = new SeriesRootModel();
                                seriesRootModel.setSeriesID(seriesId);
                                seriesRootModel.setSeriesName(seriesName);
                                // Collected apart and swapped in on the main thread below, so a
                                // load after reconnecting replaces the series rather than adding
                                // them again.
                                loaded.add(seriesRootModel);
                            }


                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    FragmentActivity activity = fragment.activity;
                                    // The fragment's activity field may still be null here; in
                                    // that case nothing is swapped and the dialog is left open.
                                    if (activity != null) {
                                        fragment.seriesList = loaded;
                                        ((MainNewActivity) activity).removeProgressDialog();
                                        if (fragment.childManager != null) {
                                            SeriesFragment.SeriesPagerAdapter seriesPagerAdapter = fragment.new SeriesPagerAdapter(fragment.childManager);
                                            fragment.viewPager.setAdapter(seriesPagerAdapter);
                                            fragment.tabStrip.setTabIndicatorColor(ContextCompat.getColor(fragment.activity, R.color.white));
                                            // Makes each tab title in the strip bold, keeping its
                                            // current typeface; children of the strip that are not
                                            // TextViews are skipped.
                                            for (int i = 0; i < fragment.tabStrip.getChildCount(); i++) {
                                                View view = fragment.tabStrip.getChildAt(i);
                                                if (view instanceof TextView) {
                                                    ((TextView) view).setTypeface(((TextView) view).getTypeface(), Typeface.BOLD);
                                                }
                                            }
                                            // Uses the stored position, or 0 when none was saved.
                                            fragment.viewPager.setCurrentItem(PreferenceManager.getDefaultSharedPreferences(fragment.activity).getInt("series_position", 0));
                                        }
                                    }
                                }
                            });
                            // Returning here keeps the success path from also running the failure
                            // path below.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Non-success responses, status false and JSON errors all end up here. The
                // exception only marks the case; onFailure does not read it.
                onFailure(call_b, new IllegalStateException("no series list"));
            }

            @Override
            public void onFailure(@NonNull Call call_b, @NonNull Throwable t) {
                // Any failure closes the dialog, which the user cannot dismiss
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (fragment.activity != null) ((MainNewActivity) fragment.activity).removeProgressDialog();
                });
            }
        });
    }
}
