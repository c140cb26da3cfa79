/*
 * Hosts three pages in a ViewPager tied to a TabLayout, with the titles T20, ODI and TEST matched
 * by index to TeamDetailsFragment, PlayerRankingFragment and TestPlayerRankingFragment. Tab labels
 * come from custom views, not page titles, and a listener swaps each tab between a selected and an
 * unselected layout as the selection moves. tabTitles, the added fragments and the getTabAt calls
 * must stay in step: a missing title throws ArrayIndexOutOfBoundsException, and a missing tab
 * makes requireNonNull throw.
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

public class ThreeFormatRankingFragment extends Fragment {

    /**
     * Indexed by tab position; for example, position 2 gives TEST.
     */
    public final String[] tabTitles = new String[]{"T20", "ODI", "TEST"};

    public static final int DEFAULT_TAB_POSITION = 0;

    public FragmentActivity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Serves fragments in the order they were added, so a page's position equals its insertion
     * index.
     */
    public static final class ThreeFormatPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList fragments = new ArrayList();

        public ThreeFormatPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            // Returns the pre-built instance instead of creating one, so each position maps to a
            // single fragment object.
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all pages are destroyed and recreated.
            return POSITION_NONE;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Empty titles leave the tabs made by setupWithViewPager without text; the custom
            // views set below supply it.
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

        // Uses the child fragment manager, so the pages are registered with this fragment.
        ThreeFormatPagerAdapter adapter = new ThreeFormatPagerAdapter(getChildFragmentManager());
        TeamDetailsFragment teamDetailsFragment = new TeamDetailsFragment();
        adapter.addFragment(teamDetailsFragment);
        PlayerRankingFragment playerRankingFragment = new PlayerRankingFragment();
        adapter.addFragment(playerRankingFragment);
        TestPlayerRankingFragment testPlayerRankingFragment = new TestPlayerRankingFragment();
        adapter.addFragment(testPlayerRankingFragment);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(DEFAULT_TAB_POSITION);
        // A limit equal to the page count keeps all three pages alive, so none is destroyed while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabLayout.setupWithViewPager(viewPager);
        // Tabs start with their layouts set here because the listener reacts only to later
        // selection changes.
        Objects.requireNonNull(tabLayout.getTabAt(DEFAULT_TAB_POSITION)).setCustomView(createSelectedTabView(DEFAULT_TAB_POSITION));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(createUnselectedTabView(1));
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(createUnselectedTabView(2));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection change inflates a new view for the tab; reselecting the current
                // tab leaves it as it is.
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
        // The selected layout holds its label in txtlive and the unselected one in title.
        // Inflating with a null parent means the root's XML layout params are not applied.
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
