/*
 * Shows the odds history for one match, split across inning tabs labelled team1 to team4.
 * onCreateView binds the views, registers a connectivity receiver and takes the match object from
 * the host RecentMatchDetail activity. When fromApi is set, onViewCreated starts an
 * OddsHistoryLoader on a new thread for the match id, shows tabs three and four only for test
 * matches, and wires all four tabs. A tab click that changes the selection restyles all four tabs,
 * records the new selectedInning and starts another loader through reloadOdds. Connectivity
 * changes toggle the data layout against the network-error layout until the receiver is
 * unregistered in onDestroyView.
 */
package app.scorecard;

import android.content.IntentFilter;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LiveOddsAdapter;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.util.ActivityCleaner;

import java.util.ArrayList;

public class OddsFragment extends Fragment implements ConnectivityListener {
  public LiveOddsAdapter oddsAdapter;
  public RecyclerView oddsList;
  public RecentCricket matchInfo;
  public RelativeLayout recordLayout;
  public TextView team4Text;
  public TextView team3Text;
  public TextView team2Text;
  public TextView team1Text;
  /**
   * Number of the highlighted tab, 1 to 4; it starts at 1, so tapping team1 first does nothing
   * until another tab has been chosen.
   */
  public int selectedInning = 1;
  public NestedScrollView scrollView;
  public FragmentActivity activity;
  public ConstraintLayout dataLayout;
  public RelativeLayout networkErrorLayout;
  /**
   * Created with the fragment instance rather than in onCreateView, so the same list outlives a
   * recreated view.
   */
  public ArrayList<Object> oddsItems = new ArrayList<Object>();
  /**
   * Set in onCreateView and cleared in onDestroyView right after unregistering.
   */
  private ConnectivityReceiver connectivityReceiver;


  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.odds_fragment, container, false);
    activity=requireActivity();
    scrollView = view.findViewById(R.id.scroll);
    oddsList = view.findViewById(R.id.lstodds);
    recordLayout = view.findViewById(R.id.relrecord);
    team4Text = view.findViewById(R.id.team4);
    team3Text = view.findViewById(R.id.team3);
    team2Text = view.findViewById(R.id.team2);
    team1Text = view.findViewById(R.id.team1);
    networkErrorLayout = view.findViewById(R.id.relnetworkerror);
    dataLayout = view.findViewById(R.id.constraint_data);
    connectivityReceiver = new ConnectivityReceiver(this);
    // Registered on the activity, so onDestroyView must unregister it on that same activity.
    activity.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    // The cast requires the host to be RecentMatchDetail; the fragment keeps a reference to the
    // activity's own match object.
    matchInfo = ((RecentMatchDetail)activity).match;
    return view;
  }

  @Override
  public final void onInternetConnectivityChanged(boolean isConnected) {
    Log.d("--connectivity--", "onInternetConnectivityChanged: "+isConnected);
    // Connected shows the odds data and hides the error layout; disconnected swaps them.
    if (isConnected) {
      dataLayout.setVisibility(View.VISIBLE);
      networkErrorLayout.setVisibility(View.GONE);
    } else {
      dataLayout.setVisibility(View.GONE);
      networkErrorLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without fromApi no loader starts and the tabs get no click listeners, so tapping them does
    // nothing.
    if(((RecentMatchDetail)activity).fromApi) {
      // The id is passed as decimal text, so no narrowing to int happens here; this first load
      // starts before any tab click, while selectedInning is still 1.
      String matchId = String.valueOf(matchInfo.getMatch_id());
      (new Thread((Runnable) (new OddsHistoryLoader(this, matchId)))).start();
      // Tabs three and four appear only when the activity marks the match as a test; otherwise
      // they are GONE and cannot be tapped.
      int visibility = ((RecentMatchDetail) activity).isTest ? View.VISIBLE : View.GONE;
      team3Text.setVisibility(visibility);
      team4Text.setVisibility(visibility);
      // All four listeners follow one pattern: if the tab is not already selected, it gets
      // colorPrimary text on the odd_shape background, the other three get info text on
      // flag_transparent, selectedInning takes the tab's number and a new load starts.
      team1Text.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          // Example: with selectedInning at 3, tapping team1 passes this check, restyles the tabs
          // and sets 1; a second tap then sees 1 and returns without reloading.
          if (OddsFragment.this.selectedInning != 1) {
            OddsFragment.this.team1Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.colorPrimary));
            OddsFragment.this.team1Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.odd_shape));
            OddsFragment.this.team2Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team2Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team3Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team3Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team4Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team4Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.selectedInning = 1;
            Log.d("--inning--", "team1: " + OddsFragment.this.selectedInning);
            // The match id is read from matchInfo again on every click rather than reusing the
            // string built in onViewCreated.
            reloadOdds(OddsFragment.this, String.valueOf(matchInfo.getMatch_id()));
          }

        }
      });
      team2Text.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          // Same guard as team1: a repeat tap on the already selected tab 2 neither restyles nor
          // reloads.
          if (OddsFragment.this.selectedInning != 2) {
            OddsFragment.this.team2Text.setTextColor(getResources().getColor(R.color.colorPrimary));
            OddsFragment.this.team2Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.odd_shape));
            OddsFragment.this.team1Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team1Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team3Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team3Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team4Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team4Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.selectedInning = 2;
            Log.d("--inning--", "team2: " + OddsFragment.this.selectedInning);
            reloadOdds(OddsFragment.this, String.valueOf(matchInfo.getMatch_id()));
          }

        }
      });
      team3Text.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          // Only reachable on test matches, since this tab is hidden otherwise; selecting it sets
          // selectedInning to 3.
          if (OddsFragment.this.selectedInning != 3) {
            OddsFragment.this.team3Text.setTextColor(getResources().getColor(R.color.colorPrimary));
            OddsFragment.this.team3Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.odd_shape));
            OddsFragment.this.team1Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team1Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team2Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team2Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team4Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team4Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.selectedInning = 3;
            Log.d("--inning--", "team1: " + OddsFragment.this.selectedInning);
            reloadOdds(OddsFragment.this, String.valueOf(matchInfo.getMatch_id()));
          }

        }
      });
      team4Text.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          // Tab 4 uses the same guard; for instance, switching from 2 to 4 returns team2 to the
          // info style and starts exactly one new load.
          if (OddsFragment.this.selectedInning != 4) {
            OddsFragment.this.team4Text.setTextColor(getResources().getColor(R.color.colorPrimary));
            OddsFragment.this.team4Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.odd_shape));
            OddsFragment.this.team1Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team1Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team2Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team2Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.team3Text.setTextColor(ContextCompat.getColor(OddsFragment.this.activity, R.color.info));
            OddsFragment.this.team3Text.setBackground(ContextCompat.getDrawable(OddsFragment.this.activity, R.drawable.flag_transparent));
            OddsFragment.this.selectedInning = 4;
            Log.d("--inning--", "team2: " + OddsFragment.this.selectedInning);
            reloadOdds(OddsFragment.this, String.valueOf(matchInfo.getMatch_id()));
          }

        }
      });
    }
  }

  /**
   * Each call starts a new thread with its own loader, and nothing here cancels or joins an
   * earlier one, so quick tab switches can leave several loads running at once.
   */
  public static void reloadOdds(OddsFragment fragment, String match_id) {
    (new Thread((Runnable)(new OddsHistoryLoader(fragment, match_id)))).start();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // The null check covers a pause that happens before onCreateView has assigned the activity.
    if(activity!=null){
      ActivityCleaner.clear(activity);
    }

  }

  @Override
  public final void onDestroyView() {
    // Unregisters before super.onDestroyView and nulls the field so that a later call does not try
    // to unregister twice.
    if (connectivityReceiver != null) {
      activity.unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
    super.onDestroyView();
  }
}
