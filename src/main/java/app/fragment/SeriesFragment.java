/*
 * Shows one pager tab per series and refreshes the list whenever connectivity comes back. A
 * connectivity receiver registered in onCreateView calls onInternetConnectivityChanged. On connect
 * that method shows the pager, opens the host's progress dialog and starts SeriesListLoader2 on a
 * new thread. The loader replaces seriesList and installs a SeriesPagerAdapter built on
 * childManager, which onViewCreated sets. The host activity must be a MainNewActivity, because it
 * is cast to that type. The tab position is read from the "series_position" preference, which
 * onPause resets to 0.
 */
package app.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.series.SeriesTabFragment;
import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.SeriesRootModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public class SeriesFragment extends Fragment implements ConnectivityListener {
    public PagerTabStrip tabStrip;
    public RelativeLayout errorLayout;
    public ViewPager viewPager;
    public ArrayList<SeriesRootModel> seriesList = new ArrayList<>();
    public FragmentManager childManager;


    public FragmentActivity activity;
    private ConnectivityReceiver mConnectivityReceiver;

    public SeriesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.series_fragment, container, false);
        activity = requireActivity();
        mConnectivityReceiver = new ConnectivityReceiver(this);
        // Registered each time the view is created and unregistered in onDestroyView.
        activity.registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        tabStrip = view.findViewById(R.id.pager_header);
        viewPager = view.findViewById(R.id.view_pager);
        errorLayout = view.findViewById(R.id.relnetworkerror);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mConnectivityReceiver != null) {
            activity.unregisterReceiver(mConnectivityReceiver);
            mConnectivityReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writing 0 here means the next load opens on the first tab, since the loader reads this
        // key when it picks the current item.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("series_position", 0).apply();
        if (activity != null) ActivityCleaner.clear(activity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader checks this for null; until it is set, a finished load closes the dialog but
        // installs no adapter.
        childManager = getChildFragmentManager();

    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: " + isConnected);
        if (isConnected) {
            viewPager.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            ((MainNewActivity) activity).displayProgressDialog();
            new Thread(new SeriesListLoader2(this)).start();
        } else {
            viewPager.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a new SeriesTabFragment for each position, passing the series id and name as
     * arguments.
     */
    public class SeriesPagerAdapter extends FragmentPagerAdapter {
        public final int count;

        public SeriesPagerAdapter(FragmentManager fm) {
            super(fm);
            // The size is taken once here, so the loader builds a new adapter after each swap of
            // seriesList instead of reusing this one.
            count = seriesList.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            int seriesId = seriesList.get(position).getSeriesID();
            String seriesName = seriesList.get(position).getSeriesName();
            SeriesTabFragment seriesTabFragment = new SeriesTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("series_id", seriesId);
            bundle.putString("series_name", seriesName);
            seriesTabFragment.setArguments(bundle);
            return seriesTabFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the live list, so the titles match the count only while seriesList is the same
            // list this adapter was built from.
            return seriesList.get(position).getSeriesName();
        }
    }
}
