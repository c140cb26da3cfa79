/*
 * Shows a match's odds history split by innings tab, and swaps the data area for a network-error
 * panel as connectivity changes. onCreateView inflates the view and registers a connectivity
 * broadcast receiver, and onDestroyView unregisters it. When the host LiveMatchDetail says the
 * match comes from the API, onViewCreated resets the shared static inning to 1, starts an
 * OddsHistoryFetcher and wires four tabs that each set inning and fetch again. The fetcher reads
 * inning and writes oddsList, oddsAdapter and the layout views back into this fragment, so those
 * fields are public and must be bound before any fetch starts.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LiveOddsAdapter;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.R;
import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;

import java.util.ArrayList;

public class OddsFragment extends Fragment implements ConnectivityListener {

    public TextView team1View, team2View, team3View, team4View;
    /**
     * Selected innings tab, 1 to 4, which OddsHistoryFetcher reads to keep only that inning's
     * entries. It is static, so every instance shares it and it outlives the view; onViewCreated
     * resets it to 1.
     */
    public static int inning = 1;
    public FragmentActivity activity;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public RelativeLayout noRecordLayout,networkErrorLayout;
    /**
     * Holds the per-over groups built by the fetcher; each tab click replaces it with an empty
     * list before the reload fills a new one.
     */
    public ArrayList<Object> oddsList = new ArrayList<>();
    public LiveOddsAdapter oddsAdapter;
    public ConstraintLayout dataLayout;
   /**
    * Holds the last visibility passed to setPageVisible.
    */
   public MutableLiveData<Boolean> connectivityLive = new MutableLiveData<>();
    private ConnectivityReceiver receiver;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.odds_fragment, container, false);
        // Kept in a field because the fetcher and the click handlers use it for colours, UI-thread
        // posts and the LiveMatchDetail cast.
        activity = requireActivity();
        scrollView = view.findViewById(R.id.scroll);
        recyclerView = view.findViewById(R.id.lstodds);
        noRecordLayout = view.findViewById(R.id.relrecord);
        team1View = view.findViewById(R.id.team1);
        team2View = view.findViewById(R.id.team2);
        team4View = view.findViewById(R.id.team4);
        team3View = view.findViewById(R.id.team3);
        dataLayout = view.findViewById(R.id.constraint_data);
        networkErrorLayout= view.findViewById(R.id.relnetworkerror);


        // The receiver gets this fragment as its ConnectivityListener. It is registered on the
        // activity, so onDestroyView must unregister it with that same activity, pairing one
        // unregister with each view creation.
        receiver = new ConnectivityReceiver(this);
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        return view;
    }

    /** Called by LiveMatchDetail as the pager moves; the odds load once, when the view is made. */
    public void setPageVisible(boolean visible) {
        connectivityLive.setValue(visible);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: " + isConnected);

        // Connected shows the data area and hides the error panel, and disconnected does the
        // reverse; both views are bound in onCreateView, so this needs the view to exist.
        if (isConnected) {
            dataLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be LiveMatchDetail; when isFromApi is false nothing loads
        // and the tabs get no listeners.
        if (((LiveMatchDetail) activity).isFromApi) {

            // The third and fourth tabs are shown only for a test match; otherwise only two
            // innings can be picked.
            int visibility = ((LiveMatchDetail) activity).isTest ? View.VISIBLE : View.GONE;
            team3View.setVisibility(visibility);
            team4View.setVisibility(visibility);

            // Reset before the first fetch because the static value may still hold a tab chosen on
            // an earlier screen.
            inning = 1;
            Log.d("--inning--", "team2: " + inning);

            new Thread(new OddsHistoryFetcher(this, ((LiveMatchDetail) activity).matchId)).start();

            team1View.setOnClickListener(view1 -> {
                // A tap on the tab already selected does nothing, so no refetch happens. Otherwise
                // the list is cleared, this tab takes the selected style and the other three the
                // plain one, and inning is set before reloadOdds so that the fetcher filters on
                // the new value.
                if (inning != 1) {
                    oddsList = new ArrayList<>();
                    team1View.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    team1View.setBackgroundResource(R.drawable.odd_shape);

                    team2View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team2View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team3View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team3View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team4View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team4View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                    inning = 1;
                    Log.d("--inning--", "team1: " + inning);
                    reloadOdds(OddsFragment.this, ((LiveMatchDetail) activity).matchId);
                }
            });

            team2View.setOnClickListener(view1 -> {
                // Same steps as the first tab, for inning 2; the third and fourth tabs repeat them
                // for innings 3 and 4.
                if (inning != 2) {
                    oddsList = new ArrayList<>();
                    team2View.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    team2View.setBackgroundResource(R.drawable.odd_shape);

                    team1View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team1View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team3View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team3View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team4View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team4View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                    inning = 2;
                    Log.d("--inning--", "team2: " + inning);
                    reloadOdds(OddsFragment.this, ((LiveMatchDetail) activity).matchId);
                }
            });

            team3View.setOnClickListener(view1 -> {
                if (inning != 3) {
                    oddsList = new ArrayList<>();
                    team3View.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    team3View.setBackgroundResource(R.drawable.odd_shape);

                    team1View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team1View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team2View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team2View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team4View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team4View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                    inning = 3;
                    Log.d("--inning--", "team1: " + inning);
                    reloadOdds(OddsFragment.this, ((LiveMatchDetail) activity).matchId);
                }
            });

            team4View.setOnClickListener(view1 -> {
                if (inning != 4) {
                    oddsList = new ArrayList<>();
                    team4View.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    team4View.setBackgroundResource(R.drawable.odd_shape);

                    team1View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team1View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team2View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team2View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));
                    team3View.setTextColor(ContextCompat.getColor(activity, R.color.info));
                    team3View.setBackground(ContextCompat.getDrawable(activity, R.drawable.flag_transparent));

                    inning = 4;
                    Log.d("--inning--", "team2: " + inning);
                    reloadOdds(OddsFragment.this, ((LiveMatchDetail) activity).matchId);
                }
            });
        }
    }

    /**
     * Starts a fetch on a new thread for the current static inning; the result replaces oddsList
     * and the adapter.
     */
    public static void reloadOdds(OddsFragment fragment, String matchId) {
        new Thread(new OddsHistoryFetcher(fragment, matchId)).start();
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a second call harmless, since unregistering a receiver
        // that isn't registered throws IllegalArgumentException.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity is only set in onCreateView; the check covers a pause before that ran.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
