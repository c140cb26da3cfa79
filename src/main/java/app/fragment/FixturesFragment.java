/*
 * Shows the fixtures screen. onCreateView inflates the layout, keeps its views in fields and
 * registers a ConnectivityReceiver with this fragment as its listener, and onDestroyView
 * unregisters it. Each connectivity callback switches between the data container and the error
 * layout. When connected, it also builds a two-page pager of upcoming and recent fixtures with
 * titled tabs. TabStyleListener reads the tabLayout field set here, and onPause passes the host
 * activity to ActivityCleaner.clear.
 */
package app.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import adapter.MatchPagerAdapter;

import app.fixtures.RecentFixturesFragment;

import app.fixtures.UpcomingFixturesFragment;

import app.livematch.ConnectivityLogger;

import app.util.ActivityCleaner;

import app.connectivity.ConnectivityListener;

import app.connectivity.ConnectivityReceiver;

public class FixturesFragment extends Fragment implements ConnectivityListener {

    public static final int INITIAL_POSITION = 0;

    public FragmentActivity hostActivity;

    public TabLayout tabLayout;

    public ViewPager2 viewPager;

    public ConstraintLayout dataContainer;

    public RelativeLayout errorLayout;

    private ConnectivityReceiver connectivityReceiver;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_fixtures, viewGroup, false);
        // requireActivity throws IllegalStateException if the fragment is not attached; the stored
        // activity is reused later for unregistering the receiver and for cleanup.
        this.hostActivity = requireActivity();
        this.errorLayout = (RelativeLayout) inflate.findViewById(R.id.relnetworkerror);
        this.dataContainer = (ConstraintLayout) inflate.findViewById(R.id.data_container);
        this.viewPager = (ViewPager2) inflate.findViewById(R.id.view_pager);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tab_title);
        // A new receiver is registered every time a view is created, and it is unregistered in
        // onDestroyView.
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.hostActivity.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a second call skip unregisterReceiver, which throws
        // IllegalArgumentException for a receiver that is not registered.
        if (this.connectivityReceiver != null) {
            this.hostActivity.unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onInternetConnectivityChanged(boolean connected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", connected, "--connectivity--");
        // Each connected callback builds a fresh adapter with new child fragments and adds one
        // more TabStyleListener to the same TabLayout.
        if (connected) {
            this.dataContainer.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            ViewPager2 viewPager2 = this.viewPager;
            MatchPagerAdapter matchPagerAdapter = new MatchPagerAdapter(getChildFragmentManager(), getLifecycle());
            UpcomingFixturesFragment upcomingFixturesFragment = new UpcomingFixturesFragment();
            matchPagerAdapter.fragments.add(upcomingFixturesFragment);
            RecentFixturesFragment recentFixturesFragment = new RecentFixturesFragment();
            matchPagerAdapter.fragments.add(recentFixturesFragment);
            viewPager2.setAdapter(matchPagerAdapter);
            this.tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
            // Titles are looked up by pager position, so their order must match the fragments
            // added above: position 0 is Upcoming and 1 is Recent.
            ArrayList arrayList = new ArrayList();
            arrayList.add("Upcoming");
            arrayList.add("Recent");
            // attach runs after setAdapter because TabLayoutMediator throws IllegalStateException
            // when the ViewPager2 has no adapter.
            new TabLayoutMediator(this.tabLayout, this.viewPager, (tab, position) -> tab.setText((String) arrayList.get(position))).attach();
        } else {
            // When disconnected, the current adapter is kept and only visibility changes.
            this.dataContainer.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // hostActivity is null if onCreateView never ran.
        if (this.hostActivity != null) {
            ActivityCleaner.clear(this.hostActivity);
        }
    }
}
