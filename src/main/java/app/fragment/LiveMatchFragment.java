/*
 * Shows live cricket matches with series and news sections, and keeps the match list refreshing
 * while the device is online. onCreateView inflates the layout, loads an ad, binds the views and
 * registers a connectivity receiver, which onDestroyView unregisters. Each connectivity change
 * swaps the content container with the network-error layout. On connect it shows the activity's
 * progress dialog, resets the series and news lists, and starts a Handler loop that calls
 * refreshMatchList every 500 ms, plus one thread each for SeriesListLoader and NewsListLoader. On
 * disconnect it drops every pending callback of that loop.
 */
package app.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdLoader;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.livematch.ConnectivityLogger;
import app.util.ActivityCleaner;
import app.util.DateUtils;

import adapter.LiveMatchAdapter;
import adapter.NewsAdapter;
import adapter.SeriesPagerAdapter;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.AllCricketMatch;
import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.Model.SeriesRootModel;
import com.cyretia.liveline.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LiveMatchFragment extends Fragment implements ConnectivityListener, SeriesPagerAdapter.SeriesClickListener {

    public TextView noMatchText;
    public LinearLayout containerLayout;
    public RecyclerView matchRecycler;
    public RecyclerView newsRecycler;
    public LiveMatchAdapter liveMatchAdapter;
    public NewsAdapter seriesAdapter;
    public Thread refreshThread;
    /**
     * Drives the polling loop; each connect or disconnect replaces it, after its queued callbacks
     * and messages are cleared.
     */
    public Handler refreshHandler;
    /**
     * Replaced, together with newsList, by a fresh empty list on every connect, before the loaders
     * are started.
     */
    public ArrayList<SeriesRootModel> seriesList = new ArrayList<>();
    /**
     * Handed to LiveMatchAdapter in onViewCreated and scanned by indexOfMatch.
     */
    public ArrayList<AllCricketMatch> matchList = new ArrayList<>();
    public ArrayList<News> newsList = new ArrayList<>();
    public NestedScrollView liveMatchContainer;
    public RelativeLayout networkErrorLayout;
    public static final int DEFAULT_INDEX = 0;
    public FragmentActivity activity;
    public ViewPager seriesPager;
    public SeriesPagerAdapter pagerAdapter;
    /**
     * Non-null only between registerNetworkReceiver and onDestroyView, which lets onDestroyView
     * tell whether a receiver is registered.
     */
    private ConnectivityReceiver networkReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_live_match, container, false);
        // Cached for registering the receiver, for the casts to MainNewActivity and as adapter
        // context; requireActivity throws if the fragment is not attached.
        activity = requireActivity();

        AdLoader.load(activity, fragmentView.findViewById(R.id.ad_small_native));

        noMatchText = fragmentView.findViewById(R.id.txt_no_live_match);
        containerLayout = fragmentView.findViewById(R.id.lnultra);
        matchRecycler = fragmentView.findViewById(R.id.recupcoming);
        liveMatchContainer = fragmentView.findViewById(R.id.rellivematch);
        networkErrorLayout = fragmentView.findViewById(R.id.relnetworkerror);
        seriesPager = fragmentView.findViewById(R.id.series_view_pager);
        newsRecycler = fragmentView.findViewById(R.id.lstnewsviewall);

        TextView exploreMore = fragmentView.findViewById(R.id.txt_Exploremore);
        exploreMore.setOnClickListener(new OpenNewsClickListener(this));

        // Register for connectivity changes
        registerNetworkReceiver();

        return fragmentView;
    }

    /**
     * The receiver is created on every onCreateView and kept in a field, so it can be unregistered
     * in onDestroyView.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new ConnectivityReceiver(this);
        // The receiver is built with this fragment as its ConnectivityListener and listens for
        // CONNECTIVITY_ACTION broadcasts.
        activity.registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after unregistering keeps a second call from reaching
        // unregisterReceiver, which throws for a receiver that is not registered.
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected,
                "--connectivity--");

        // Connected shows the match container and starts loading; disconnected shows the error
        // layout and stops the loop.
        if (isConnected) {
            liveMatchContainer.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
            handleConnected();
        } else {
            liveMatchContainer.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            handleDisconnected();
        }
    }

    private void handleConnected() {
        ((MainNewActivity) activity).displayProgressDialog();

        // One polling loop at a time, and fresh series and news lists, whatever the number of
        // "connected" broadcasts
        if (refreshHandler != null) refreshHandler.removeCallbacksAndMessages(null);
        seriesList = new ArrayList<>();
        newsList = new ArrayList<>();
        // Handler() binds to the looper of the calling thread, so refreshMatchList runs on that
        // thread at each tick.
        refreshHandler = new Handler();
        refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshMatchList();
                // Reposting the same runnable makes the loop, and refreshMatchList runs before the
                // first repost, so the first refresh is immediate; one minute online gives about
                // 120 ticks.
                refreshHandler.postDelayed(this, 500);
            }
        });

        // Load data
        new Thread(new SeriesListLoader(this)).start();
        new Thread(new NewsListLoader(this)).start();
    }

    private void handleDisconnected() {
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(null);
            // With a null token this removes everything queued on the handler, including the
            // self-reposting runnable, which is what ends the loop.
            refreshHandler.removeCallbacksAndMessages(null);
        }
        // A fresh handler with nothing queued, so the next connect has a handler to clear before
        // starting its loop.
        refreshHandler = new Handler();
    }

    /**
     * One tick of the loop; every tick that passes the hidden check starts a new thread running
     * MatchListRefresher for this fragment, independent of earlier ticks.
     */
    private void refreshMatchList() {
        // While another tab is shown the loop only ticks, so its callbacks leave that tab's dialog alone
        if (isHidden()) return;
        Log.d("===call api===", "run: ");
        new Thread(new MatchListRefresher(this)).start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup matches RecyclerView
        liveMatchAdapter = new LiveMatchAdapter(activity, matchList);
        // The adapter is created here, after onCreateView has set activity and matchRecycler, and
        // receives the list matchList refers to at this point.
        matchRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        matchRecycler.setAdapter(liveMatchAdapter);
    }

    // Returns the index of the match with the same key, -2 if it is the very same instance, -1 if absent
    public static Integer indexOfMatch(LiveMatchFragment fragment, AllCricketMatch targetMatch) {
        // Linear scan by key; each listed match must have a non-null key. Example: for keys x and
        // y, a different object with key y gives 1, the listed y object itself gives -2, and key z
        // gives -1.
        for (int i = 0; i < fragment.matchList.size(); i++) {
            AllCricketMatch match = fragment.matchList.get(i);

            if (match.getKey().equals(targetMatch.getKey())) {
                // == checks object identity, while the key test above uses equals.
                return match == targetMatch ? -2 : i;
            }
        }
        return -1;
    }

    /**
     * Builds a year-month-day string from a news date. DateUtils is given the pattern as both
     * input and output format, the result is parsed three times, and day, month and year are
     * formatted from it one by one. A failed parse leaves that part empty, so three failures
     * return "--". Month is numeric, so a parsed Mar becomes 03.
     */
    public static String formatNewsDate(LiveMatchFragment fragment, String dateString) {
        String dateFormat = "dd MMM, yyyy | hh:mm aa";
        String localDateTime = DateUtils.getLocalDateTimeFromDate(dateString, dateFormat, dateFormat);

        String day = "";
        String month = "";
        String year = "";

        // Extract day
        try {
            // Locale.ENGLISH makes the month abbreviation and AM/PM markers parse the same
            // whatever the device locale.
            Date date = new SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(localDateTime);
            day = new SimpleDateFormat("dd", Locale.ENGLISH).format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Extract month
        try {
            Date date = new SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(localDateTime);
            month = new SimpleDateFormat("MM", Locale.ENGLISH).format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Extract year
        try {
            Date date = new SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(localDateTime);
            year = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("--formatted_date--", "getFormattedDate: " + year + "-" + month + "-" + day);
        return year + "-" + month + "-" + day;
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity is null only until onCreateView has run.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
