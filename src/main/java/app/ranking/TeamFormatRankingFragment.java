/*
 * Loads and shows one team-ranking table. onCreateView inflates the layout, keeps the host
 * activity and the two views in fields, then calls loadTeams. loadTeams opens the host's progress
 * dialog and enqueues getPlayerRanking with the subclass's rankingType. The reply body is written
 * back to a JSON string with Gson, and showRows parses it with org.json into a new
 * TeamRankingAdapter. The host must be TeamRanking, since both callbacks cast the activity to it.
 */
package app.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.cyretia.liveline.Activity.TeamRanking;
import com.cyretia.liveline.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.TeamRankingAdapter;
import app.api.ApiClient;
import app.util.ActivityCleaner;

/**
 * One team-ranking table of TeamRanking (T20, ODI or TEST). The rows come from getPlayerRanking
 * with the format's team type id, as {status, data:[{rank, team, point, rating}]}.
 */
public abstract class TeamFormatRankingFragment extends Fragment {

    public FragmentActivity activity;
    public RecyclerView teamList;
    public RelativeLayout noRecordLayout;
    public TeamRankingAdapter adapter;

    /** The ranking type id this page asks the API for. */
    public abstract int rankingType();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teamranking_fragment, container, false);
        activity = requireActivity();
        teamList = view.findViewById(R.id.lstteam);
        noRecordLayout = view.findViewById(R.id.relrecord);
        teamList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // This call comes last because loadTeams and its callbacks use activity, teamList and
        // noRecordLayout, which are all set just above.
        loadTeams();
        return view;
    }

    public final void loadTeams() {
        ((TeamRanking) activity).displayProgressDialog();
        // ApiClient posts callbacks to the main looper, so both callbacks may touch views
        // directly. Each callback also removes the progress dialog that loadTeams opened.
        ApiClient.getInstance().getMyApi().getPlayerRanking(ApiClient.token, rankingType()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d("--Team_ranking--", "onResponse: " + new Gson().toJson(response.body()));
                // An unsuccessful reply has a null body, which Gson writes as "null". Parsing that
                // in showRows fails, so the table shows no rows.
                showRows(new Gson().toJson(response.body()));
                ((TeamRanking) activity).removeProgressDialog();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // A network failure shows the no-record view and leaves the list's adapter
                // untouched.
                noRecordLayout.setVisibility(View.VISIBLE);
                ((TeamRanking) activity).removeProgressDialog();
            }
        });
    }

    /**
     * Shows the reply's rows; a reply with no rows, a false status or no body shows the
     * no-record view instead.
     */
    public final void showRows(String reply) {
        // Because rows starts empty, a parse error or a false status still ends with an empty
        // adapter and the no-record view.
        JSONArray rows = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(reply);
            // optBoolean gives false when status is missing, and optJSONArray gives null when data
            // is absent or not an array, so neither case throws.
            if (jsonObject.optBoolean("status") && jsonObject.optJSONArray("data") != null) {
                rows = jsonObject.getJSONArray("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noRecordLayout.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
        adapter = new TeamRankingAdapter(activity, rows);
        teamList.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity is set only in onCreateView, so it is still null if a pause comes before the
        // view is built.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
