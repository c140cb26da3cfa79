/*
 * Shows the squad for one match, one team at a time. It reads the match from the host activity and
 * starts a background load of both teams' players. SquadLoader fills team1Players and
 * team2Players, passes them to the two child list fragments, and shows team 1 first. Tapping a
 * team label restyles both labels and swaps the child fragment. A connectivity receiver lives from
 * onCreateView to onDestroyView and switches between the data layout and a network-error layout.
 * The host activity must be an UpcomingMatchDetail, because both this class and the loader cast to
 * it.
 */
package app.squad;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import app.ads.AdLoader;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.util.ActivityCleaner;

public class MatchSquadFragment extends Fragment implements ConnectivityListener {

    /**
     * SquadLoader appends to these lists from its response callback, and they are then copied into
     * the child fragments on the main thread.
     */
    public ArrayList<Player> team1Players=new ArrayList<>();
    public ArrayList<Player> team2Players=new ArrayList<>();
    public TextView team1Label, team2Label;
    public FrameLayout fragmentContainer;
    /**
     * Created once per view in onViewCreated and reused on every tab switch, so each list keeps
     * the data it was given until the view is recreated.
     */
    public SquadListFragment team1Fragment;
    public SquadListAltFragment team2Fragment;
    public FragmentActivity activity;
    public UpcomingCricket match;
    /**
     * Holds 1 or 2 and is set by the label taps to match whichever child fragment was last put in
     * the container.
     */
    public int selectedTeam = 1;
    public RelativeLayout networkErrorLayout;
    public ConstraintLayout dataLayout;
    private ConnectivityReceiver connectivityReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_squad, container, false);
        activity = requireActivity();
        team1Label = view.findViewById(R.id.team1);
        team2Label = view.findViewById(R.id.team2);
        fragmentContainer = view.findViewById(R.id.fragment_container);
        networkErrorLayout=view.findViewById(R.id.relnetworkerror);
        dataLayout=view.findViewById(R.id.constraint_data);
        // A new receiver is registered every time the view is created. It is unregistered
        // in onDestroyView.
        connectivityReceiver = new ConnectivityReceiver(this);

        activity.registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
        // The cast throws ClassCastException under any other host activity, and match must be set
        // here because onViewCreated reads it straight away.
        match=((UpcomingMatchDetail)activity).upcomingMatch;

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call harmless, since unregistering a receiver
        // that is no longer registered throws IllegalArgumentException.
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity is assigned in onCreateView, so this guard only skips a pause that comes before
        // any view was made.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdLoader.loadBannerAd(activity,(RelativeLayout) view.findViewById(R.id.ad_banner));
        // Both list fragments are created before the loader starts, so they already exist when its
        // callback hands them data.
        team1Fragment = new SquadListFragment();
        team2Fragment = new SquadListAltFragment();
        team1Label.setText(match.getT1_short());
        team2Label.setText(match.getT2_short());
        // Math.toIntExact throws ArithmeticException for an id outside the int range, such as
        // 3000000000, which stops setup before the loader starts.
        int matchId=Math.toIntExact(match.getMatch_id());
        // The thread only builds and enqueues the request, and SquadLoader shows team 1 when the
        // response arrives.
        new Thread(new SquadLoader(this,matchId)).start();
        // Each tap highlights its own label, dims the other one, and replaces the container
        // content with the matching list fragment.
        team1Label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team1Label.setTextColor(getResources().getColor(R.color.white));
                team1Label.setBackground(ContextCompat.getDrawable(activity,R.drawable.odd_shape));
                team2Label.setTextColor(getResources().getColor(R.color.info));
                team2Label.setBackground(ContextCompat.getDrawable(activity,R.drawable.flag_transparent));
                selectedTeam = 1;
                Log.d("--inning--","team1: "+selectedTeam);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, team1Fragment)
                        .commit();
            }
        });

        team2Label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team1Label.setTextColor(getResources().getColor(R.color.info));
                team1Label.setBackground(ContextCompat.getDrawable(activity,R.drawable.flag_transparent));
                team2Label.setTextColor(getResources().getColor(R.color.white));
                team2Label.setBackground(ContextCompat.getDrawable(activity,R.drawable.odd_shape));
                selectedTeam = 2;
                Log.d("--inning--","team1: "+selectedTeam);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, team2Fragment)
                        .commit();
            }
        });


    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: " + isConnected);

        // After every callback exactly one of the two layouts is visible.
        if (isConnected) {
            dataLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
