/*
 * Hosts a live-match squad page. Two tab-like TextViews each swap one team's child fragment into
 * fragment_container and record the choice in selectedInning. A connectivity receiver, live from
 * onCreateView to onDestroyView, swaps the data container for a network error layout. On the first
 * visible turn reported through setPageVisible, it shows the progress dialog and requests the
 * playing XI, which MatchDataCallback handles. The static loadPlayers makes a separate
 * player-by-match request answered by LineupCallback.
 */
package app.livematch;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.api.ApiClient;

public class SquadFragment extends Fragment implements ConnectivityListener {

    public TextView team1Button;
    public TextView team2Button;
    public ArrayList battingEntries = new ArrayList<>();
    public ArrayList bowlingEntries = new ArrayList<>();
    public ArrayList fallOfWicketEntries = new ArrayList<>();
    public ArrayList partnershipEntries = new ArrayList<>();
    public TextView noDataText;
    public ConstraintLayout constraintData;
    public RelativeLayout networkErrorLayout;
    public FragmentActivity activity;
    public MutableLiveData<Boolean> liveStatus = new MutableLiveData<>();
    /**
     * An instance field that onCreateView leaves alone, so the playing XI is requested once per
     * fragment instance, not once per view.
     */
    public boolean firstLoad = true;
    /**
     * Both child fragments are recreated in each onViewCreated and are attached only when a team
     * button is tapped.
     */
    public TeamPlayersFragment team1SquadFragment;
    public PlayersFragment team2SquadFragment;
    public String team1ShortName = "", team2ShortName = "";
    /**
     * Set to 1 or 2 by the team buttons and reset to 1 on the first load.
     */
    public int selectedInning = 1;
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Building mCall.request() here serves only to log the URL. enqueue then runs the call
     * asynchronously and passes the fragment to LineupCallback.
     */
    public static void loadPlayers(SquadFragment fragment, int matchId) {
        retrofit2.Call<Object> mCall = ApiClient.getInstance().getMyApi().getPlayerByMatchId(ApiClient.token, matchId);
        Log.e("--Data--", "ClsRegistrationParams: " + mCall.request().url());

        mCall.enqueue(new LineupCallback(fragment));

    }

    /** Called by LiveMatchDetail as the pager moves; showing the page loads it. */
    public void setPageVisible(boolean visible) {
        // Equal repeated values are ignored. The first call always passes because the LiveData
        // starts empty.
        if (!Boolean.valueOf(visible).equals(liveStatus.getValue())) {
            liveStatus.setValue(visible);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_live_match_squad, container, false);
        activity = requireActivity();
        // Switches between content and the network error view as connectivity changes
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(connectivityReceiver, intentFilter);

        team1Button = view.findViewById(R.id.team1);
        team2Button = view.findViewById(R.id.team2);
        noDataText = view.findViewById(R.id.txt_no_data);
        constraintData = view.findViewById(R.id.constraint_data);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        return view;
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            constraintData.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            constraintData.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onDestroyView() {
        // The activity check covers a view whose setup never assigned it. Nulling the field stops
        // a second unregister, which would throw IllegalArgumentException.
        if (connectivityReceiver != null && activity != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        team1SquadFragment = new TeamPlayersFragment();
        team2SquadFragment = new PlayersFragment();
        // Unlike the scorecard and session pages, this observer is attached whatever isFromApi
        // says.
        liveStatus.observe(getViewLifecycleOwner(), isLive -> {
            if (isLive) {
                if (firstLoad) {
                    ((LiveMatchDetail) activity).displayProgressDialog();
                    // Integer.parseInt throws NumberFormatException inside the observer if matchId
                    // is not an int.
                    int matchId = Integer.parseInt(((LiveMatchDetail) requireActivity()).matchId);
                    ApiClient.getInstance().getMyApi().getPlayingXIByMatchId(ApiClient.token, matchId).enqueue(new MatchDataCallback(SquadFragment.this));
                    selectedInning = 1;
                }
                // Runs on every visible turn, so later turns neither reload nor show the dialog.
                firstLoad = false;
            }
        });
        // Highlights team 1, dims team 2, sets selectedInning to 1 and replaces the contents of
        // fragment_container with the team 1 fragment. commit is asynchronous, so the swap happens
        // after this click handler returns.
        team1Button.setOnClickListener(v -> {
            team1Button.setTextColor(ContextCompat.getColor(activity, R.color.white));
            team1Button.setBackgroundResource(R.drawable.odd_shape);
            team2Button.setTextColor(ContextCompat.getColor(activity, R.color.info));
            team2Button.setBackgroundResource(R.drawable.flag_transparent);
            selectedInning = 1;
            Log.d("--inning--", "team1: " + selectedInning);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, team1SquadFragment)
                    .commit();
        });
        // The mirror of the team 1 handler: it highlights team 2 and sets selectedInning to 2.
        team2Button.setOnClickListener(v -> {
            team1Button.setTextColor(ContextCompat.getColor(activity, R.color.info));
            team1Button.setBackgroundResource(R.drawable.flag_transparent);
            team2Button.setTextColor(ContextCompat.getColor(activity, R.color.white));
            team2Button.setBackgroundResource(R.drawable.odd_shape);
            selectedInning = 2;
            Log.d("--inning--", "team1: " + selectedInning);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, team2SquadFragment)
                    .commit();
        });
    }
}
