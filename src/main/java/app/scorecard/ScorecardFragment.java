/*
 * Fragment that inflates the scorecard layout, binds its views to public fields, and starts a
 * ScorecardFetcher on a new thread when the host RecentMatchDetail reports that its data comes
 * from the API. The fields are public because the inning toggles change them directly and the
 * fetcher is handed the fragment itself. A ConnectivityReceiver, given this fragment as its
 * listener, is registered on the activity while the view exists. The host must be a
 * RecentMatchDetail, since onCreateView and onViewCreated both cast to it.
 */
package app.scorecard;

import android.content.IntentFilter;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;

import adapter.BatsmanAdapter2;
import adapter.BatsmanScoreAdapter;
import adapter.BowlingAdapter;
import adapter.BowlingSecondAdapter;
import app.livematch.ConnectivityLogger;
import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;

public class ScorecardFragment extends Fragment implements ConnectivityListener {
    /**
     * The four collapsible inning panels; the inning toggle classes switch between them by
     * visibility alone.
     */
    public LinearLayout firstInningPanel, secondInningPanel, thirdInningPanel, fourthInningPanel;
    public LinearLayout teamPanel1, teamPanel2, teamPanel3, teamPanel4;
    public TextView overHeader, overHeader1, overHeader2, overHeader3;
    public TextView runHeader, runHeader1, runHeader2, runHeader3;
    public TextView totalRuns, totalOver, runRate, runCount, extraTotal, runCount1, runCount2, runCount3;
    public TextView totalOverText1, totalOverText2, totalOverText3, totalRunText1, totalRunText2, totalRunText3, extrasText1, extrasText2, extrasText3;
    /**
     * Set from requireActivity in onCreateView and null until then, which the checks in onPause
     * and onDestroyView rely on.
     */
    public FragmentActivity activity;
    public RecyclerView scorecardList, scorecardList1, scorecardList2, scorecardList3, bowlList, bowlList1, bowlList2, bowlList3;
    public TextView relNoRecordText;
    public LinearLayout scorecardLayout;
    public RelativeLayout relNetworkError;
    public ImageView img_team_1, img_team_2, img_team_3, img_team_4;
    public TextView txtFlag1, txtFlag2, txtFlag3, txtFlag4;
    public BatsmanAdapter2 extrasAdapter;
    public BowlingAdapter inningsAdapter;
    public BowlingSecondAdapter bowlingAdapter;
    public RecyclerView rvFallOfWickets, rvFallOfWickets1, rvFallOfWickets2, rvFallOfWickets3;
    public LinearLayout llFallWkt, llFallWkt1, llFallWkt2, llFallWkt3;
    public BatsmanScoreAdapter fallOfWicketsAdapter;
    /**
     * Shown while connected and hidden when not, always opposite relNetworkError.
     */
    public ConstraintLayout constraintData;
    /**
     * Copied from the host activity when the view is created; a later reassignment of the
     * activity's field is not seen here.
     */
    public RecentCricket match;
    /**
     * Non-null only between registration in onCreateView and unregistration in onDestroyView.
     */
    private ConnectivityReceiver myReceiver;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.cyretia.liveline.R.layout.scorecard_fragment, container, false);
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // activity is non-null past this line.
        activity = requireActivity();
        // Fields ending in 1, 2 or 3 bind ids ending in the same digit, and unsuffixed fields bind
        // unsuffixed ids; findViewById returns null for an id absent from the inflated layout.
        totalOverText1 = view.findViewById(com.cyretia.liveline.R.id.txttotalover1);
        totalOverText2 = view.findViewById(com.cyretia.liveline.R.id.txttotalover2);
        totalOverText3 = view.findViewById(com.cyretia.liveline.R.id.txttotalover3);

        totalRunText1 = view.findViewById(com.cyretia.liveline.R.id.txttotalruns1);
        totalRunText2 = view.findViewById(com.cyretia.liveline.R.id.txttotalruns2);
        totalRunText3 = view.findViewById(com.cyretia.liveline.R.id.txttotalruns3);

        extrasText1 = view.findViewById(com.cyretia.liveline.R.id.txtextra1);
        extrasText2 = view.findViewById(com.cyretia.liveline.R.id.txtextra2);
        extrasText3 = view.findViewById(com.cyretia.liveline.R.id.txtextra3);

        firstInningPanel = view.findViewById(com.cyretia.liveline.R.id.lnfirsting);
        secondInningPanel = view.findViewById(com.cyretia.liveline.R.id.lnseconding);
        thirdInningPanel = view.findViewById(com.cyretia.liveline.R.id.lnthirding);
        fourthInningPanel = view.findViewById(com.cyretia.liveline.R.id.lnfourthing);

        teamPanel1 = view.findViewById(com.cyretia.liveline.R.id.team1);
        teamPanel2 = view.findViewById(com.cyretia.liveline.R.id.team2);
        teamPanel3 = view.findViewById(com.cyretia.liveline.R.id.team3);
        teamPanel4 = view.findViewById(com.cyretia.liveline.R.id.team4);

        bowlList = view.findViewById(com.cyretia.liveline.R.id.lstscorecardbowl);
        bowlList1 = view.findViewById(com.cyretia.liveline.R.id.lstscorecardbowl1);
        bowlList2 = view.findViewById(com.cyretia.liveline.R.id.lstscorecardbowl2);
        bowlList3 = view.findViewById(com.cyretia.liveline.R.id.lstscorecardbowl3);

        scorecardList = view.findViewById(com.cyretia.liveline.R.id.lstscorecard);
        scorecardList1 = view.findViewById(com.cyretia.liveline.R.id.lstscorecard1);
        scorecardList2 = view.findViewById(com.cyretia.liveline.R.id.lstscorecard2);
        scorecardList3 = view.findViewById(com.cyretia.liveline.R.id.lstscorecard3);

        rvFallOfWickets3 = view.findViewById(com.cyretia.liveline.R.id.rv_fall_of_wickets_3);
        rvFallOfWickets2 = view.findViewById(com.cyretia.liveline.R.id.rv_fall_of_wickets_2);
        rvFallOfWickets1 = view.findViewById(com.cyretia.liveline.R.id.rv_fall_of_wickets_1);
        rvFallOfWickets = view.findViewById(com.cyretia.liveline.R.id.rv_fall_of_wickets);

        llFallWkt = view.findViewById(com.cyretia.liveline.R.id.ll_fall_wkt);
        llFallWkt1 = view.findViewById(com.cyretia.liveline.R.id.ll_fall_wkt_1);
        llFallWkt2 = view.findViewById(com.cyretia.liveline.R.id.ll_fall_wkt_2);
        llFallWkt3 = view.findViewById(com.cyretia.liveline.R.id.ll_fall_wkt_3);

        runRate = view.findViewById(com.cyretia.liveline.R.id.txtrr);
        totalOver = view.findViewById(com.cyretia.liveline.R.id.txttotalover);
        totalRuns = view.findViewById(com.cyretia.liveline.R.id.txttotalruns);
        runCount = view.findViewById(com.cyretia.liveline.R.id.txtrun);
        runCount1 = view.findViewById(com.cyretia.liveline.R.id.txtrun1);
        runCount2 = view.findViewById(com.cyretia.liveline.R.id.txtrun2);
        runCount3 = view.findViewById(com.cyretia.liveline.R.id.txtrun3);
        extraTotal = view.findViewById(com.cyretia.liveline.R.id.txtextra);
        overHeader = view.findViewById(com.cyretia.liveline.R.id.over);
        overHeader1 = view.findViewById(com.cyretia.liveline.R.id.over1);
        overHeader2 = view.findViewById(com.cyretia.liveline.R.id.over2);
        overHeader3 = view.findViewById(com.cyretia.liveline.R.id.over3);
        runHeader = view.findViewById(com.cyretia.liveline.R.id.run);
        runHeader1 = view.findViewById(com.cyretia.liveline.R.id.run1);
        runHeader2 = view.findViewById(com.cyretia.liveline.R.id.run2);
        runHeader3 = view.findViewById(com.cyretia.liveline.R.id.run3);
        img_team_1 = view.findViewById(com.cyretia.liveline.R.id.img_team_1);
        img_team_2 = view.findViewById(com.cyretia.liveline.R.id.img_team_2);
        img_team_3 = view.findViewById(com.cyretia.liveline.R.id.img_team_3);
        img_team_4 = view.findViewById(com.cyretia.liveline.R.id.img_team_4);
        txtFlag4 = view.findViewById(com.cyretia.liveline.R.id.flag4);
        txtFlag3 = view.findViewById(com.cyretia.liveline.R.id.flag3);
        txtFlag2 = view.findViewById(com.cyretia.liveline.R.id.flag2);
        txtFlag1 = view.findViewById(com.cyretia.liveline.R.id.flag1);
        scorecardLayout = view.findViewById(com.cyretia.liveline.R.id.lnscorecard);
        relNoRecordText = view.findViewById(com.cyretia.liveline.R.id.relnorecord1);
        constraintData = view.findViewById(com.cyretia.liveline.R.id.constraint_data);
        relNetworkError = view.findViewById(com.cyretia.liveline.R.id.relnetworkerror);
        // A new receiver is registered each time the view is created, and it is unregistered in
        // onDestroyView.
        myReceiver = new ConnectivityReceiver(this);
        // The filter matches the platform's connectivity change broadcast.
        activity.registerReceiver(myReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Any host other than RecentMatchDetail throws ClassCastException here, after the receiver
        // has already been registered.
        match = ((RecentMatchDetail) activity).match;
        return view;
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Exactly one of constraintData and relNetworkError is visible after each call: true shows
        // the data and hides the error panel, and false does the reverse.
        if (isConnected) {
            constraintData.setVisibility(View.VISIBLE);
            relNetworkError.setVisibility(View.GONE);
        } else {
            constraintData.setVisibility(View.GONE);
            relNetworkError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // activity stays null if onCreateView never ran; when it is set, the cleaner runs on every
        // pause, not only when the fragment is leaving.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing myReceiver makes a repeated call skip unregistering, which would otherwise
        // throw IllegalArgumentException for a receiver that is no longer registered. Removal
        // happens before super.onDestroyView.
        if (myReceiver != null && activity != null) {
            activity.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView has bound every field, so the fetcher starts with
        // the views in place. Each new view starts its own thread, and when fromApi is false
        // nothing is fetched here.
        if (((RecentMatchDetail) activity).fromApi) {
            new Thread(new ScorecardFetcher(this)).start();
        }
    }
}
