/*
 * Loads the fancy-odds rows for the current match into FancyFragment's list when the fancy-list
 * request returns. It first dismisses LiveMatchDetail's progress dialog. It then turns the
 * response body back into JSON text with Gson and parses it as a JSONObject. When "status" is true
 * and "data" has entries, it rebuilds fragment.fancyModels and installs a new FancyAdapter.
 * Otherwise it shows the nofancy message and hides the recycler. It reads and writes the
 * fragment's public fields directly, so it relies on those views having been set in
 * FancyFragment.onCreateView.
 */
package app.livematch;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.FancyModel;

import adapter.FancyAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FancyCallback implements Callback {
    /**
     * The fragment whose views, list and activity this callback updates; a new callback is built
     * for each request.
     */
    public final FancyFragment fragment;

    public FancyCallback(FancyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        ((LiveMatchDetail) fragment.mActivity).removeProgressDialog();
        // An unsuccessful HTTP response changes no view, so the screen keeps whatever rows or
        // message it showed before, and only the dialog is gone.
        if (response.isSuccessful()) {
            Log.d("--fancy_api--", "onResponse: " + new Gson().toJson(response.body()));
            try {
                // The body is serialized and parsed again so fields can be read by key; a missing
                // "status" or "data" key throws JSONException and goes to the catch below.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // An empty array skips the rebuild, so fancyModels keeps the previous rows
                    // while the recycler is hidden further down.
                    if (jsonArray.length() >= 1) {
                        // Each fetch builds a new list, so a refetch replaces the rows.
                        fragment.fancyModels = new java.util.ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject fancyObj = jsonArray.getJSONObject(i);
                            // A missing key in any element throws and abandons the loop, leaving
                            // the new fancyModels holding only the rows parsed before it.
                            String fancy = fancyObj.getString("fancy");
                            String back_size = fancyObj.getString("back_size");
                            String back_price = fancyObj.getString("back_price");
                            String lay_size = fancyObj.getString("lay_size");
                            String lay_price = fancyObj.getString("lay_price");
                            FancyModel model = new FancyModel();
                            model.setFancy(fancy);
                            model.setBack_size(back_size);
                            model.setBack_price(back_price);
                            model.setLay_size(lay_size);
                            model.setLay_price(lay_price);
                            fragment.fancyModels.add(model);

                        }

                        // Rebuild the list with the parsed items on the UI thread
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.requireActivity().runOnUiThread(() -> {
                            fragment.nofancy.setVisibility(View.GONE);
                            fragment.fancyRecycler.setVisibility(View.VISIBLE);
                            // A fresh adapter and layout manager replace the ones set in
                            // onCreateView instead of notifying the old adapter of changed data.
                            fragment.adapter = new FancyAdapter(fragment.fancyModels);
                            fragment.fancyRecycler.setLayoutManager(new LinearLayoutManager(fragment.mActivity, LinearLayoutManager.VERTICAL, false));
                            fragment.fancyRecycler.setAdapter(fragment.adapter);
                        });
                        // Returning here skips the shared recycler hide below, which the
                        // empty-data and false-status branches both reach.
                        return;
                    } else {
                        fragment.nofancy.setVisibility(View.VISIBLE);
                    }

                } else {
                    fragment.nofancy.setVisibility(View.VISIBLE);


                }
                fragment.fancyRecycler.setVisibility(View.GONE);

            } catch (JSONException e) {
                // A malformed body gets the same empty-state views as a false status.
                fragment.nofancy.setVisibility(View.VISIBLE);
                fragment.fancyRecycler.setVisibility(View.GONE);
                e.printStackTrace();
                ((LiveMatchDetail) fragment.mActivity).removeProgressDialog();
            }

        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // On failure the views are left as they were; only the log line and dialog dismissal
        // happen.
        Log.d("--fancy--", "onFailure: " + th);
        ((LiveMatchDetail) fragment.mActivity).removeProgressDialog();
    }
}
