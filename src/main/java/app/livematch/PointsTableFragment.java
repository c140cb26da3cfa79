/*
 * Shows the points table of one cricket series, grouped into titled tables. onCreateView binds the
 * views, registers a connectivity receiver on the activity and reads the series id, plus an
 * optional recent match, from the arguments. onViewCreated hides both the data and no-data views,
 * loads at once when a series id is known, and inside LiveMatchDetail or RecentMatchDetail
 * observes seriesIdLiveData so that each posted id triggers a reload. When the recent match is
 * marked as from the API, it first fetches the match details to learn the series id and posts it
 * to that live data. loadPointsTable does the Retrofit request, parsing and the UI-thread
 * visibility switch; onDestroyView unregisters the receiver.
 */
package app.livematch;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.PointsModel;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.PointsSeriesAdapter;
import app.ads.AdLoader;
import app.api.ApiClient;
import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsTableFragment extends Fragment implements ConnectivityListener {
    public static final int DEFAULT_INDEX = 0;
    public FragmentActivity activity;
    public RecentCricket recentMatch;
    public ConstraintLayout dataContainer;
    public RelativeLayout networkErrorLayout;
    public TextView noDataText;
    public RecyclerView pointsRecycler;
    /**
     * Null until the arguments or seriesIdLiveData supply an id; loadPointsTable sends whatever
     * value it holds when called.
     */
    public Long seriesId;
    public MutableLiveData<Boolean> connectivityLiveData = new MutableLiveData<>();
    /**
     * Written only on the main looper after the match-details lookup; the observers in
     * onViewCreated copy each value into seriesId and reload.
     */
    public MutableLiveData<Long> seriesIdLiveData = new MutableLiveData<>();
    /**
     * Created and registered in each onCreateView, then unregistered and cleared in onDestroyView,
     * so registrations pair one to one with views.
     */
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Sends seriesId to the points-table endpoint and renders the result: a true status with a
     * data object gives a list of PointsModel, and a false status, a failed call or a parse error
     * shows noDataText instead. A response that is not successful changes no view, so after
     * onViewCreated both containers stay hidden.
     */
    public final void loadPointsTable() {
        Log.d("--points_table--", "series_id: " + seriesId);
        // The worker thread only enqueues the call; the request itself runs asynchronously through
        // Retrofit, and every view change is pushed back with runOnUiThread because views may only
        // be touched on the UI thread.
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ApiClient.getInstance().getMyApi().getPointsTable(ApiClient.token, PointsTableFragment.this.seriesId).enqueue(new Callback() {
                    @Override // retrofit2.Callback
                    public final void onFailure(@NonNull Call call, @NonNull Throwable throwable) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onFailure: ");
                        sb.append(Log.getStackTraceString(throwable));
                        Log.d("--points_table--", sb.toString());
                        // A network or conversion failure hides the table container and shows the
                        // no-data text.
                        PointsTableFragment.this.activity.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public final void run() {
                                PointsTableFragment.this.dataContainer.setVisibility(View.GONE);
                                PointsTableFragment.this.noDataText.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override // retrofit2.Callback
                    public final void onResponse(@NonNull Call call, @NonNull Response response) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onResponse: ");
                        sb.append(new Gson().toJson(response.body()));
                        Log.d("--points_table--", sb.toString());
                        try {
                            if (response.isSuccessful()) {
                                // The body is serialized back to JSON with Gson so that it can be
                                // walked with org.json whatever type Retrofit produced.
                                JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                                // A false status (no table for this series) shows the no-data text.
                                if (json.getBoolean("status")) {
                                    JSONObject data = json.getJSONObject("data");
                                    ArrayList tables = new ArrayList();
                                    Iterator<String> keys = data.keys();
                                    int i = PointsTableFragment.DEFAULT_INDEX;
                                    // Each key of data is a group title whose value is an array of
                                    // team rows; for example data {"Group A":[row,row],"Group
                                    // B":[]} yields one PointsModel titled Group A with two rows,
                                    // while Group B is dropped by the empty check below.
                                    while (keys.hasNext()) {
                                        String next = keys.next();
                                        PointsModel pointsModel = new PointsModel();
                                        Log.d("--points_table--", "title: " + next);
                                        ArrayList<PointsModel.PointsRow> rows = new ArrayList<>();
                                        try {
                                            // A group whose value is not an array throws here; it
                                            // is logged and skipped, and the remaining groups
                                            // still parse.
                                            JSONArray rowArray = data.getJSONArray(next);
                                            for (int j = 0; j < rowArray.length(); j++) {
                                                try {
                                                    JSONObject rowJson = rowArray.getJSONObject(j);
                                                    try {
                                                        PointsModel.PointsRow pointsRow = new PointsModel.PointsRow();
                                                        // All eight keys are read as strings; a row missing
                                                        // any of them throws from getString and only that
                                                        // row is left out of the group.
                                                        pointsRow.team = rowJson.getString("teams");
                                                        pointsRow.flag = rowJson.getString("flag");
                                                        pointsRow.played = rowJson.getString("P");
                                                        pointsRow.won = rowJson.getString("W");
                                                        pointsRow.lost = rowJson.getString("L");
                                                        pointsRow.noResult = rowJson.getString("NR");
                                                        pointsRow.points = rowJson.getString("Pts");
                                                        pointsRow.netRunRate = rowJson.getString("NRR");
                                                        rows.add(pointsRow);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } catch (Exception rowError) {
                                                    rowError.printStackTrace();
                                                }
                                            }
                                            // Only groups with at least one parsed row become
                                            // tables, so the title is set together with a
                                            // non-empty list.
                                            if (!rows.isEmpty()) {
                                                pointsModel.setPointsList(rows);
                                                pointsModel.setTitle(next);
                                                tables.add(pointsModel);
                                            }
                                        } catch (Exception groupError) {
                                            Log.d("--points_table--", "JSONException: " + Log.getStackTraceString(groupError));
                                            groupError.printStackTrace();
                                        }
                                    }
                                    // Runs even when every group was dropped, so a true status
                                    // with no usable rows shows an empty list rather than the
                                    // no-data text. A fresh adapter and layout manager are set on
                                    // each load, replacing whatever the previous load installed.
                                    PointsTableFragment.this.activity.runOnUiThread(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public final void run() {
                                            PointsTableFragment.this.dataContainer.setVisibility(View.VISIBLE);
                                            PointsTableFragment.this.noDataText.setVisibility(View.GONE);
                                            PointsSeriesAdapter pointsAdapter = new PointsSeriesAdapter(PointsTableFragment.this.activity);
                                            pointsAdapter.seriesList = new ArrayList<>(tables);
                                            pointsAdapter.notifyItemRangeChanged(0, tables.size());
                                            PointsTableFragment.this.pointsRecycler.setLayoutManager(new LinearLayoutManager(PointsTableFragment.this.activity, LinearLayoutManager.VERTICAL, false));
                                            PointsTableFragment.this.pointsRecycler.setAdapter(pointsAdapter);
                                        }
                                    });
                                    StringBuilder tableJsonLog = new StringBuilder();
                                    tableJsonLog.append("points table: ");
                                    tableJsonLog.append(new Gson().toJson(tables));
                                    Log.d("--points_table--", tableJsonLog.toString());
                                    StringBuilder tableSizeLog = new StringBuilder();
                                    tableSizeLog.append("points table: ");
                                    tableSizeLog.append(tables.size());
                                    Log.d("--points_table--", tableSizeLog.toString());
                                } else {
                                    PointsTableFragment.this.activity.runOnUiThread(() -> {
                                        PointsTableFragment.this.dataContainer.setVisibility(View.GONE);
                                        PointsTableFragment.this.noDataText.setVisibility(View.VISIBLE);
                                    });
                                }
                            }
                        } catch (JSONException jsonError) {
                            // Parse errors from the top-level status or data keys land here and
                            // switch the screen to the no-data text.
                            StringBuilder errorLog = new StringBuilder();
                            errorLog.append("JSONException: ");
                            errorLog.append(Log.getStackTraceString(jsonError));
                            Log.d("--points_table--", errorLog.toString());
                            jsonError.printStackTrace();
                            PointsTableFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    PointsTableFragment.this.dataContainer.setVisibility(View.GONE);
                                    PointsTableFragment.this.noDataText.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (Exception error) {
                            // Any other exception in the response handling gets the same treatment
                            // as a JSON error: log it, then show the no-data text.
                            StringBuilder errorLog = new StringBuilder();
                            errorLog.append("JSONException: ");
                            errorLog.append(Log.getStackTraceString(error));
                            Log.d("--points_table--", errorLog.toString());
                            error.printStackTrace();
                            PointsTableFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    PointsTableFragment.this.dataContainer.setVisibility(View.GONE);
                                    PointsTableFragment.this.noDataText.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Binds the views and the activity reference that the callbacks use later, so loadPointsTable
     * must not run before this has returned.
     */
    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_pointstable, viewGroup, false);
        this.activity = requireActivity();
        this.dataContainer = (ConstraintLayout) inflate.findViewById(R.id.data_container);
        this.networkErrorLayout = (RelativeLayout) inflate.findViewById(R.id.relnetworkerror);
        this.noDataText = (TextView) inflate.findViewById(R.id.txt_no_data);
        this.pointsRecycler = (RecyclerView) inflate.findViewById(R.id.rv_points_table);
        this.connectivityReceiver = new ConnectivityReceiver(this);
        // Registered on the activity rather than the fragment, which is why onDestroyView must
        // unregister it on that same activity.
        this.activity.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        if (getArguments() != null) {
            // Bundle.getLong returns 0 for a missing key, so whenever arguments exist seriesId
            // becomes non-null and onViewCreated starts a load, with 0 if no series_id was given.
            this.seriesId = Long.valueOf(getArguments().getLong("series_id"));
            // The recent match is optional; when present and marked as from the API, onViewCreated
            // looks up its series id.
            if (getArguments().containsKey("recent")) {
                this.recentMatch = (RecentCricket) getArguments().getSerializable("recent");
            }
        }
        return inflate;
    }

    /**
     * Connected shows the data container and hides the network-error layout, whether or not a
     * table has loaded yet; disconnected does the reverse. noDataText is left as it is in both
     * cases.
     */
    @Override // listeners.ConnectivityListener
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        if (isConnected) {
            this.dataContainer.setVisibility(View.VISIBLE);
            this.networkErrorLayout.setVisibility(View.GONE);
            return;
        }
        this.dataContainer.setVisibility(View.GONE);
        this.networkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        // The activity is only set in onCreateView, so the check skips the cleanup when no view
        // was ever created.
        super.onPause();
        if (this.activity != null) {
            ActivityCleaner.clear(this.activity);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Setting the field to null keeps a second call from unregistering the same receiver
        // twice.
        super.onDestroyView();
        if (this.connectivityReceiver != null) {
            this.activity.unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver = null;
        }
    }

    /** Called by LiveMatchDetail as the pager moves; the table loads once, from the series id. */
    public void setPageVisible(boolean visible) {
        // LiveData.setValue has to be called on the main thread, so callers must be on it.
        connectivityLiveData.setValue(visible);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        AdLoader.showBanner(this.activity, (RelativeLayout) view.findViewById(R.id.ad_banner));
        // Both views start hidden so that neither shows before the first response decides between
        // table and no-data text.
        this.dataContainer.setVisibility(View.GONE);
        this.noDataText.setVisibility(View.GONE);
        // When the arguments supplied an id and the details lookup below also posts one, the table
        // is requested twice, once per id.
        if (this.seriesId != null) {
            loadPointsTable();
        }
        // Observers are bound to this fragment's view lifecycle, so they are removed with the view.
        if (this.activity instanceof LiveMatchDetail) {
            // seriesIdLiveData starts empty, so a first view gets no immediate callback; a
            // recreated view's new observer does receive the last posted id and reloads with it.
            this.seriesIdLiveData.observe(getViewLifecycleOwner(), new Observer() {
                @Override // androidx.lifecycle.Observer
                public final void onChanged(Object obj) {
                    PointsTableFragment.this.seriesId = (Long) obj;
                    PointsTableFragment.this.loadPointsTable();
                }
            });
        }
        if (this.activity instanceof RecentMatchDetail) {
            this.seriesIdLiveData.observe(getViewLifecycleOwner(), new Observer() {
                @Override // androidx.lifecycle.Observer
                public final void onChanged(Object obj) {
                    PointsTableFragment.this.seriesId = (Long) obj;
                    PointsTableFragment.this.loadPointsTable();
                }
            });
        }
        // Outside LiveMatchDetail and RecentMatchDetail nothing observes seriesIdLiveData, so the
        // id found by this lookup triggers no load there.
        if (this.recentMatch != null && this.recentMatch.isFromAPI()) {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // Math.toIntExact throws ArithmeticException on this worker thread if the
                    // match id lies outside the int range.
                    ApiClient.getInstance().getMyApi().getLiveMatchDetails(ApiClient.token, Math.toIntExact(PointsTableFragment.this.recentMatch.getMatch_id())).enqueue(new Callback() {
                        @Override // retrofit2.Callback
                        public final void onFailure(@NonNull Call call, @NonNull Throwable throwable) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("onFailure: ");
                            sb.append(Log.getStackTraceString(throwable));
                            Log.d("--points_table--", sb.toString());
                            PointsTableFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    PointsTableFragment.this.dataContainer.setVisibility(View.GONE);
                                    PointsTableFragment.this.noDataText.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override // retrofit2.Callback
                        public final void onResponse(@NonNull Call call, @NonNull Response response) {
                            try {
                                // An unsuccessful response or a false status leaves the views
                                // untouched and posts no id.
                                if (response.isSuccessful()) {
                                    Log.d("--points_table--", "onResponse: ");
                                    JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                                    if (json.getBoolean("status")) {
                                        Log.d("--points_table--", "onResponse: status");
                                        // series_id is read as an int and widened to Long; the
                                        // field is written on the callback thread before being
                                        // handed to the main looper.
                                        PointsTableFragment.this.seriesId = Long.valueOf(json.getJSONObject("data").getInt("series_id"));
                                        // The post moves setValue onto the main thread, where the
                                        // registered observer copies the value back into seriesId
                                        // and calls loadPointsTable.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override // java.lang.Runnable
                                            public final void run() {
                                                PointsTableFragment.this.seriesIdLiveData.setValue(PointsTableFragment.this.seriesId);
                                            }
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                // Only JSON errors are caught in this callback, and they show the
                                // no-data text.
                                StringBuilder sb = new StringBuilder();
                                sb.append("JSONException: ");
                                sb.append(Log.getStackTraceString(e));
                                Log.d("--points_table--", sb.toString());
                                e.printStackTrace();
                                PointsTableFragment.this.activity.runOnUiThread(new Runnable() {
                                    @Override // java.lang.Runnable
                                    public final void run() {
                                        PointsTableFragment.this.dataContainer.setVisibility(View.GONE);
                                        PointsTableFragment.this.noDataText.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
