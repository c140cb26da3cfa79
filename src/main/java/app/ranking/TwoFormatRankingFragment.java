/*
 * Hosts a two-page version of the same tab and pager setup: T20 shows TeamRankingFragment and ODI
 * shows LivePlayerRankingFragment, matched by index to tabTitles. Page titles are empty, and each
 * tab's label comes from a custom view that the selection listener replaces with the selected or
 * unselected layout. The fragments list, tabTitles and the getTabAt calls must stay in step, or
 * the indexing or requireNonNull throws.
 */
package app.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.Objects;

import app.util.ActivityCleaner;

public class TwoFormatRankingFragment extends Fragment {

    public final String[] tabTitles = new String[]{"T20", "ODI"};

    public static final int DEFAULT_TAB_POSITION = 0;

    public FragmentActivity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static final class TwoFormatPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Raw list filled directly by onCreateView; getItem casts each entry back to Fragment.
         */
        public final ArrayList fragments = new ArrayList();

        public TwoFormatPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // Every page is reported as changed, so notifyDataSetChanged recreates both pages.
            return POSITION_NONE;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Left blank so that only the custom tab views show text.
            return "";
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_player_ranking, container, false);
        activity = requireActivity();
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);

        // Uses the child fragment manager, not the activity's manager.
        TwoFormatPagerAdapter adapter = new TwoFormatPagerAdapter(getChildFragmentManager());
        TeamRankingFragment teamRankingFragment = new TeamRankingFragment();
        adapter.fragments.add(teamRankingFragment);
        LivePlayerRankingFragment livePlayerRankingFragment = new LivePlayerRankingFragment();
        adapter.fragments.add(livePlayerRankingFragment);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(DEFAULT_TAB_POSITION);
        // With two pages and a limit of 2, both stay alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabLayout.setupWithViewPager(viewPager);
        // Set here because the listener below fires only on later selection changes.
        Objects.requireNonNull(tabLayout.getTabAt(DEFAULT_TAB_POSITION)).setCustomView(createSelectedTabView(DEFAULT_TAB_POSITION));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(createUnselectedTabView(1));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab leaves its view alone; only selection changes
                // inflate a new one.
                tab.setCustomView(null);
                tab.setCustomView(createSelectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(createUnselectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    public final View createSelectedTabView(int position) {
        // Inflated without a parent; the selected layout holds its label in txtlive, the
        // unselected one in title. A position past tabTitles throws
        // ArrayIndexOutOfBoundsException.
        View view = getLayoutInflater().inflate(R.layout.layout_select, null);
        TextView textView = view.findViewById(R.id.txtlive);
        textView.setText(tabTitles[position]);

        return view;
    }

    public final View createUnselectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_unselect, null);
        TextView textView = view.findViewById(R.id.title);
        textView.setText(tabTitles[position]);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skipped when onCreateView never ran and activity is still null.
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
