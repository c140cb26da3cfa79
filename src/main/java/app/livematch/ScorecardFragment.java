/*
 * Hosts a live-match scorecard page. onCreateView looks up the views of a main innings block and
 * three further innings blocks and keeps them in public fields, which the section toggle listeners
 * read directly. A connectivity receiver, live from onCreateView to onDestroyView, swaps the data
 * container for a network error layout. When the host LiveMatchDetail reports isFromApi, a
 * LiveData flag set through setPageVisible drives the refresh. A visible turn posts a
 * PeriodicRefresher to a new Handler, and a hidden turn or view destruction clears that handler's
 * queue. Only the first visible turn shows the progress dialog.
 */
package app.livematch;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.R;

import adapter.BatsmanScoreAdapter;
import adapter.BatsmanAdapter2;
import adapter.BowlingAdapter;
import adapter.BowlingSecondAdapter;
import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;

public class ScorecardFragment extends Fragment implements ConnectivityListener {

    public FragmentActivity activity;
    /**
     * Starts with no value, so the first setPageVisible call is always stored and delivered,
     * whether it passes true or false.
     */
    public MutableLiveData<Boolean> liveStatus = new MutableLiveData<>();
    /**
     * Instance field that onCreateView does not reset, so a recreated view never shows the dialog
     * again.
     */
    public boolean firstLoad = true;
    /**
     * The expandable innings sections shown and hidden by the four section toggle listeners. Those
     * listeners expect at most one section to be open.
     */
    public LinearLayout firstInningsLayout, secondInningsLayout, thirdInningsLayout, fourthInningsLayout;
    public LinearLayout inningsLayout1, inningsLayout2, inningsLayout3, inningsLayout4;
    public TextView score1, score2, score3, flag1, flag2, flag3, flag4, noRecordLabel1;
    public ImageView teamLogo1, teamLogo3, teamLogo4, teamLogo2;
    public LinearLayout fallOfWicketsLayout1, fallOfWicketsLayout2, fallOfWicketsLayout3, fallOfWicketsLayoutMain;
    public RecyclerView fallOfWicketsList1, fallOfWicketsList2, fallOfWicketsList3, fallOfWicketsListMain;
    public TextView overs1, extras1, runs1, totalRuns1, totalOvers1;
    public TextView overs2, extras2, runs2, totalRuns2, totalOvers2;
    public TextView totalRuns3, totalOvers3, runs3, extras3, overs3, oversMain, extrasMain, runsMain, totalRunsMain, totalOversMain, runRate;
    public RecyclerView battingList2, battingList3, battingList1, bowlingList1, bowlingList2, bowlingList3, bowlingListMain, battingListMain;
    public BatsmanScoreAdapter scorecardData;
    public BowlingAdapter inningsData;
    public BatsmanAdapter2 matchDetailsData;
    public BowlingSecondAdapter playerData;
    public ConstraintLayout constraintData;
    public RelativeLayout networkErrorLayout;
    public LinearLayout scorecardLayout;
    public TextView scoreMain;
    /**
     * Replaced on every visible turn. Because LiveData calls observers on the main thread, new
     * Handler() binds to the main looper.
     */
    public Handler refreshHandler;
    /**
     * Non-null only between onCreateView and onDestroyView. Unregistering it twice would throw
     * IllegalArgumentException.
     */
    private ConnectivityReceiver connectivityReceiver;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.scorecard_fragment, container, false);
        // Throws IllegalStateException if the fragment is detached. The stored activity is later
        // cast to LiveMatchDetail, so the host must be that class.
        activity = requireActivity();
        teamLogo3 = view.findViewById(R.id.img_team_3);
        fallOfWicketsLayout3 = view.findViewById(R.id.ll_fall_wkt_3);
        bowlingList3 = view.findViewById(R.id.lstscorecardbowl3);
        battingList3 = view.findViewById(R.id.lstscorecard3);
        fallOfWicketsList3 = view.findViewById(R.id.rv_fall_of_wickets_3);
        totalOvers3 = view.findViewById(R.id.txttotalover3);
        totalRuns3 = view.findViewById(R.id.txttotalruns3);
        runs3 = view.findViewById(R.id.txtrun3);
        extras3 = view.findViewById(R.id.txtextra3);
        overs3 = view.findViewById(R.id.over3);
        teamLogo4 = view.findViewById(R.id.img_team_4);
        score3 = view.findViewById(R.id.run3);
        flag4 = view.findViewById(R.id.flag4);
        inningsLayout4 = view.findViewById(R.id.team4);
        bowlingList2 = view.findViewById(R.id.lstscorecardbowl2);
        battingList2 = view.findViewById(R.id.lstscorecard2);
        fallOfWicketsList2 = view.findViewById(R.id.rv_fall_of_wickets_2);
        fallOfWicketsLayout2 = view.findViewById(R.id.ll_fall_wkt_2);
        totalOvers2 = view.findViewById(R.id.txttotalover2);
        totalRuns2 = view.findViewById(R.id.txttotalruns2);
        runs2 = view.findViewById(R.id.txtrun2);
        extras2 = view.findViewById(R.id.txtextra2);
        overs2 = view.findViewById(R.id.over2);
        score2 = view.findViewById(R.id.run2);
        flag3 = view.findViewById(R.id.flag3);
        inningsLayout3 = view.findViewById(R.id.team3);
        bowlingList1 = view.findViewById(R.id.lstscorecardbowl1);
        battingList1 = view.findViewById(R.id.lstscorecard1);
        fallOfWicketsList1 = view.findViewById(R.id.rv_fall_of_wickets_1);
        fallOfWicketsLayout1 = view.findViewById(R.id.ll_fall_wkt_1);
        totalOvers1 = view.findViewById(R.id.txttotalover1);
        totalRuns1 = view.findViewById(R.id.txttotalruns1);
        runs1 = view.findViewById(R.id.txtrun1);
        extras1 = view.findViewById(R.id.txtextra1);
        overs1 = view.findViewById(R.id.over1);
        teamLogo2 = view.findViewById(R.id.img_team_2);
        score1 = view.findViewById(R.id.run1);
        flag2 = view.findViewById(R.id.flag2);
        inningsLayout2 = view.findViewById(R.id.team2);
        // The toggle listeners dereference these four layouts with no null check, so each id must
        // exist in scorecard_fragment.
        fourthInningsLayout = view.findViewById(R.id.lnfourthing);
        thirdInningsLayout = view.findViewById(R.id.lnthirding);
        firstInningsLayout = view.findViewById(R.id.lnfirsting);
        secondInningsLayout = view.findViewById(R.id.lnseconding);
        inningsLayout1 = view.findViewById(R.id.team1);
        bowlingListMain = view.findViewById(R.id.lstscorecardbowl);
        battingListMain = view.findViewById(R.id.lstscorecard);
        fallOfWicketsListMain = view.findViewById(R.id.rv_fall_of_wickets);
        fallOfWicketsLayoutMain = view.findViewById(R.id.ll_fall_wkt);
        runRate = view.findViewById(R.id.txtrr);
        totalOversMain = view.findViewById(R.id.txttotalover);
        totalRunsMain = view.findViewById(R.id.txttotalruns);
        runsMain = view.findViewById(R.id.txtrun);
        extrasMain = view.findViewById(R.id.txtextra);
        oversMain = view.findViewById(R.id.over);
        scoreMain = view.findViewById(R.id.run);
        teamLogo1 = view.findViewById(R.id.img_team_1);
        flag1 = view.findViewById(R.id.flag1);
        noRecordLabel1 = view.findViewById(R.id.relnorecord1);
        scorecardLayout = view.findViewById(R.id.lnscorecard);
        // onInternetConnectivityChanged always sets one of this pair VISIBLE and the other GONE.
        constraintData = view.findViewById(R.id.constraint_data);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);

        // Switches between content and the network error view as connectivity changes
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A receiver is registered on every onCreateView and unregistered in onDestroyView.
        activity.registerReceiver(connectivityReceiver, intentFilter);
        return view;
    }

    /** Called by LiveMatchDetail as the pager moves; showing the page loads it. */
    public void setPageVisible(boolean visible) {
        // The comparison is null-safe while the LiveData is still empty. Repeated equal values are
        // dropped. For example, calls of true, true, false deliver true once, which posts one
        // refresher, then false, which clears it.
        if (!Boolean.valueOf(visible).equals(liveStatus.getValue())) {
            liveStatus.setValue(visible);
        }
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        // Runs off the receiver, which is registered only while the view exists.
        if (isConnected) {
            constraintData.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            constraintData.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The refresh loop ends with the view, so leaving the screen stops it.
        if (refreshHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the PeriodicRefresher if it is still queued.
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Covers a fragment whose onCreateView has not assigned activity.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException under any other host. When isFromApi is false, no
        // observer is attached, so setPageVisible has no effect here.
        if (((LiveMatchDetail) activity).isFromApi) {
            // Bound to the view lifecycle, so the observer goes away with the view. A recreated
            // view's observer receives the current value at once, and if that value is true,
            // refreshing restarts immediately.
            liveStatus.observe(getViewLifecycleOwner(), isLive -> {
                if (isLive) {
                    // firstLoad gates only the dialog; refreshing restarts on every visible turn.
                    if (firstLoad)
                        ((LiveMatchDetail) activity).displayProgressDialog();
                    firstLoad = false;
                    refreshHandler = new Handler();
                    // PollerHolder wraps this fragment and is handed to PeriodicRefresher, which
                    // the handler runs on its next looper turn.
                    refreshHandler.post(new PeriodicRefresher(new PollerHolder(this)));
                } else {
                    if (refreshHandler != null) {
                        // Runs only on a flip to false, because setPageVisible drops repeated
                        // values.
                        refreshHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    }
}
