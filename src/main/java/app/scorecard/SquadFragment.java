/*
 * Hosts the two team tabs of a match's squad screen and starts the requests that fill them. When
 * the view is created it enqueues the playing XI request with PlayingXiCallback, which fills
 * playingTeam1 and playingTeam2 and then calls loadPlayers; PlayerListCallback then fills the
 * squad lists, passes them to the two child fragments and shows team A. The tab buttons swap which
 * child fragment sits in fragment_container and record the chosen side in inning. A connectivity
 * receiver lives from onCreateView to onDestroyView.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.livematch.TeamPlayersFragment;
import app.livematch.PlayersFragment;

import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import retrofit2.Call;
import app.ads.AdLoader;
import app.api.ApiClient;
import app.livematch.ConnectivityLogger;
import app.util.ActivityCleaner;

public class SquadFragment extends Fragment implements ConnectivityListener {
    public FragmentActivity activity;
    public ConstraintLayout dataLayout;
    public RelativeLayout networkErrorLayout;
    public RecentCricket match;
    public TextView team1Button, team2Button, noDataText;
    /**
     * Empty until PlayingXiCallback copies the short names from the response.
     */
    public String team1Short = "";
    public String team2Short = "";
    /**
     * The two child fragments are of different types and PlayerListCallback fills them in
     * different ways; both are created anew in onViewCreated.
     */
    public TeamPlayersFragment team1Fragment;
    public PlayersFragment team2Fragment;
    /**
     * 1 for team A's tab and 2 for team B's; set by the buttons and logged.
     */
    public int inning = 1;
    /**
     * Playing XI lists filled by PlayingXiCallback; the squad lists below are filled by
     * PlayerListCallback once these are done.
     */
    public ArrayList<Player> playingTeam1 = new ArrayList();
    public ArrayList<Player> playingTeam2 = new ArrayList();
    public ArrayList<Player> squadTeam1 = new ArrayList();
    public ArrayList<Player> squadTeam2 = new ArrayList();
    private ConnectivityReceiver connectivityReceiver;

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Only the data and network error layouts are toggled; noDataText keeps its state.
        if (isConnected) {
            dataLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    public SquadFragment() {
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_squad, container, false);
        activity = requireActivity();
        team1Button = view.findViewById(R.id.team1);
        team2Button = view.findViewById(R.id.team2);
        noDataText = view.findViewById(R.id.txt_no_data);
        dataLayout = view.findViewById(R.id.constraint_data);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        // A receiver is registered on every view creation and unregistered in onDestroyView.
        connectivityReceiver = new ConnectivityReceiver(this);
        activity.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The host must be RecentMatchDetail; the match it holds supplies the id for both
        // requests.
        match = ((RecentMatchDetail) activity).match;
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdLoader.loadBannerAd(activity, (RelativeLayout) view.findViewById(R.id.ad_banner));
        // Child fragments are created before the request so the callbacks can fill them and the
        // buttons can show them.
        team1Fragment = new TeamPlayersFragment();
        team2Fragment = new PlayersFragment();
        // Math.toIntExact throws ArithmeticException if the match id is outside int range, before
        // any request is made.
        int matchId = Math.toIntExact(match.getMatch_id());
        ApiClient.getInstance().getMyApi().getPlayingXIByMatchId(ApiClient.token, matchId).enqueue(new PlayingXiCallback(this));
        inning = 1;
        // The selected tab gets white text on the odd_shape background and the other gets
        // info-coloured text on a transparent flag background; each click replaces the child
        // fragment rather than adding one.
        team1Button.setOnClickListener(view1 -> {
            team1Button.setTextColor(ContextCompat.getColor(activity, R.color.white));
            team1Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));
            team2Button.setTextColor(ContextCompat.getColor(activity, R.color.info));
            team2Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
            inning = 1;
            Log.d("--inning--", new StringBuilder("team1: ").append(this.inning).toString());
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, team1Fragment).commit();
        });
        team2Button.setOnClickListener(view2 -> {
            team1Button.setTextColor(ContextCompat.getColor(activity, R.color.info));
            team1Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
            team2Button.setTextColor(ContextCompat.getColor(activity, R.color.white));
            team2Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.odd_shape));
            inning = 2;
            Log.d("--inning--", new StringBuilder("team1: ").append(this.inning).toString());
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, team2Fragment).commit();
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // activity is set only once onCreateView has run.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onDestroyView() {
        // Both checks guard against unregistering twice or before onCreateView has set the fields.
        if (connectivityReceiver != null && activity != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Called by PlayingXiCallback after the playing XI is stored; the call is built first so its
     * request URL can be logged, then enqueued with PlayerListCallback.
     */
    public static void loadPlayers(SquadFragment squadFragment, int matchId) {
        Call<Object> res = ApiClient.getInstance().getMyApi().getPlayerByMatchId(ApiClient.token, matchId);
        Log.e("--Data--", new StringBuilder("ClsRegistrationParams: ").append(res.request().url()).toString());
        res.enqueue(new PlayerListCallback(squadFragment));
    }
}
