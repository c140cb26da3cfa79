/*
 * Shows one of three player ranking lists on a tab strip, fetched through ApiClient with one type
 * number per tab: 7 for the batsman tab, 8 for the bowler tab and 9 for the allrounder tab.
 * onCreateView binds the views, loads type 7 at once and wires each tab to restyle the strip,
 * scroll back up and start its request. startRankingCall cancels the previous request before
 * creating the next. The reply's callback writes back into the public view fields and the adapter:
 * an inline one handles type 7, and BowlerRankingCallback2 or T20AllRounderRankingCallback handle
 * the others. The progress dialog belongs to the activity, so the host must be a RankingPlayer or
 * the casts throw.
 */
package app.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RankingPlayer;
import com.cyretia.liveline.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RankingAdapter;
import app.api.ApiClient;
import app.util.ActivityCleaner;

/**
 * The fields are public because the two callback classes read and write them directly.
 */
public class TeamDetailsFragment extends Fragment {

    public RecyclerView playerList;
    public TextView batsmanTab;
    public TextView bowlerTab;
    public TextView allrounderTab;
    public RelativeLayout emptyRecordView;
    public RankingAdapter adapter;


    /**
     * activity comes from getActivity() and can be null. requiredActivity comes from
     * requireActivity(), which throws if the fragment is detached. Both are captured once in
     * onCreateView and reused by callbacks that may run later.
     */
    public FragmentActivity activity, requiredActivity;
    public NestedScrollView scrollView;
    /** The latest ranking request. Starting a new one cancels it, so only the selected tab fills the list. */
    private Call rankingCall;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t20player_fragment, container, false);

        batsmanTab = view.findViewById(R.id.batsman);
        bowlerTab = view.findViewById(R.id.bowler);
        scrollView = view.findViewById(R.id.scroll);
        allrounderTab = view.findViewById(R.id.allrounder);
        playerList = view.findViewById(R.id.lstplayer);
        emptyRecordView = view.findViewById(R.id.relrecord);

        // This must be set before loadRanking below, whose first step casts it to show the dialog.
        requiredActivity = requireActivity();

        activity = getActivity();

        // The view is not laid out yet, so getTop() is 0 and both scroll calls leave the view at
        // its top.
        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.setFocusableInTouchMode(true);
        playerList.setFocusable(true);

        int top = playerList.getTop();
        scrollView.scrollTo(0, top);


        // Type 7 is fetched before any listener is wired, so the batsman tab's list appears
        // without a tap.
        loadRanking();
        // No selected-tab state is kept, so tapping this tab again refetches type 7 and cancels
        // any reply still pending.
        batsmanTab.setOnClickListener(view1 -> {
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int top1 = playerList.getTop();
            scrollView.scrollTo(0, top1);

            // Only the text colour and background mark the selected tab. Each listener resets the
            // other two tabs to the unselected style.
            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));


            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            allrounderTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            allrounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

            loadRanking();
        });

        bowlerTab.setOnClickListener(view1 -> {

            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));


            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            allrounderTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            allrounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int top12 = playerList.getTop();
            scrollView.scrollTo(0, top12);

            ((RankingPlayer) requiredActivity).displayProgressDialog();
            // BowlerRankingCallback2 receives this fragment and fills playerList when type 8
            // answers.
            startRankingCall(8).enqueue(new BowlerRankingCallback2(this));

        });


        allrounderTab.setOnClickListener(view1 -> {

            allrounderTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
            allrounderTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));

            bowlerTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            bowlerTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

            batsmanTab.setTextColor(ContextCompat.getColor(activity, R.color.info));
            batsmanTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));


            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.setFocusableInTouchMode(true);
            playerList.setFocusable(true);

            int top13 = playerList.getTop();
            scrollView.scrollTo(0, top13);

            // T20AllRounderRankingCallback receives type 9's reply and fills the same list.
            startRankingCall(9).enqueue(new T20AllRounderRankingCallback(this));

        });


        return view;
    }

    // Loads the ranking shown by the batsman tab (type 7).
    public final void loadRanking() {

        ((RankingPlayer) requiredActivity).displayProgressDialog();
        // This callback runs only if no later tab has started a request first, because
        // startRankingCall cancels this call in that case.
        startRankingCall(7).enqueue(new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull Throwable t) {

                ((RankingPlayer) requiredActivity).removeProgressDialog();

            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                // Gson turns the converted body back into text for org.json. A null body gives the
                // text null, which fails in the JSONObject constructor.
                String responseString = new Gson().toJson(response.body());
                Log.d("--Team_details--", "onResponse: " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // When status is false, or when parsing throws, the dialog is removed and the
                    // previous list stays on screen.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() != 0) {
                            emptyRecordView.setVisibility(View.GONE);
                            // getActivity() can be null here if the fragment detached while
                            // waiting. The layout manager below uses the stored activity field
                            // instead.
                            adapter = new RankingAdapter(getActivity(), jsonArray);
                            playerList.setAdapter(adapter);
                            playerList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

                        } else {
                            // An empty "data" array shows the empty-record view and no rows.
                            emptyRecordView.setVisibility(View.VISIBLE);
                            playerList.setAdapter(null);
                        }

                    }
                    ((RankingPlayer) requiredActivity).removeProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((RankingPlayer) requiredActivity).removeProgressDialog();
                }

            }
        });


    }

    /**
     * Cancels the outstanding request, if any, then creates and stores a new one for the given
     * type without enqueuing it; the caller must enqueue it. Cancelling a call that has already
     * finished has no effect, so the field is never cleared. Example: with type 7 still loading,
     * tapping bowler cancels 7, and 8 becomes rankingCall.
     */
    private Call startRankingCall(int type) {
        if (rankingCall != null) {
            rankingCall.cancel();
        }
        // ApiClient.token is read each time a request is built, so each request uses its current
        // value.
        rankingCall = ApiClient.getInstance().getMyApi().getPlayerRanking(ApiClient.token, type);
        return rankingCall;
    }

    /**
     * This runs on every pause, not only when the fragment is removed. The null check covers a
     * pause that comes before onCreateView has set the field.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (requiredActivity != null) {
            ActivityCleaner.clear(requiredActivity);

        }
    }
}
