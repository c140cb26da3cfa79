/*
 * Shows one upcoming match in tabs whose set depends on the "isFromAPI" intent extra. With it true
 * there are five pages: match info, squad, live line, fancy info and points table. Otherwise there
 * are three: match info, live line and points table. Titles and fragments are built in the same
 * conditional order, so a tab position maps to both. The pager opens at index 2, and selecting the
 * tab at position 1 shows an on or off icon read from AppPreferences.
 */
package com.cyretia.liveline.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import adapter.TabPagerAdapter;

import java.util.Objects;

import app.squad.FancyFragment;
import app.squad.UpcomingLiveFragment;
import app.squad.UpcomingMatchFragment;
import app.squad.MatchSquadFragment;

import app.livematch.PointsTableFragment;

import app.util.AppPreferences;
import app.util.ThemeHelper;

public class UpcomingMatchDetail extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Sized in onCreate to three or five titles; the tab view builders index into it, so it must
     * be set before setupViewPager runs.
     */
    public String[] tabTitles = null;
    public UpcomingCricket upcomingMatch;
    public boolean fromApi;
    /**
     * Read from the intent only on the API path; otherwise it stays null.
     */
    public Long seriesId;
    public TextView teamNameText;
    public ImageView onIcon, offIcon;

    public Dialog progressDialog;


    /**
     * The pager opens at DEFAULT_TAB + 2. That is live line when five tabs exist, and points table
     * when only three do.
     */
    public static final int DEFAULT_TAB = 0;
    public Long matchId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        ThemeHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_match_detail);
        progressDialog = new Dialog(UpcomingMatchDetail.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside touch closes it, so only removeProgressDialog dismisses it
        // once shown.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.layout_progressbar);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
        upcomingMatch = new UpcomingCricket();
        // requireNonNull throws if the intent carries no extras at all; a missing "isFromAPI" key
        // reads as false.
        fromApi = Objects.requireNonNull(getIntent().getExtras()).getBoolean("isFromAPI");
        // Overwrites the instance created on the line above with the one from the intent, which
        // may be null if "upcoming" is absent.
        upcomingMatch = (UpcomingCricket) getIntent().getSerializableExtra("upcoming");

        if(fromApi){
            tabTitles = new String[]{getString(R.string.match_info), getString(R.string.squad), getString(R.string.live_line), getString(R.string.fancy_info), getString(R.string.points_table)};
            seriesId = Objects.requireNonNull(getIntent().getExtras()).getLong("series_id");
            matchId = Objects.requireNonNull(getIntent().getExtras()).getLong("match_id");
            Log.d("--match_id==", "onCreate: "+matchId);
            // Only on this path is the team line filled, and only here must upcomingMatch be
            // non-null.
            teamNameText.setText(upcomingMatch.getT1_short() + " Vs " + upcomingMatch.getT2_short());
        } else {
            // The pager then holds only match info, live line and points table.
            tabTitles = new String[]{getString(R.string.match_info), getString(R.string.live_line), getString(R.string.points_table)};
        }

        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(setUnSelectedTabView(0));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(setUnSelectedTabView(1));
        // Index 2 gets the selected view so the tab strip matches the pager's starting page.
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(setSelectedTabView(2));
        if(fromApi){
        // Tabs 3 and 4 exist only in the five tab layout; looking them up in the three tab layout
        // would return null and throw.
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(setUnSelectedTabView(3));
        Objects.requireNonNull(tabLayout.getTabAt(4)).setCustomView(setUnSelectedTabView(4));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(setSelectedTabView(tab.getPosition()));
                // Position 1 is the squad tab in the five tab layout but the live line tab in the
                // three tab layout; either way the icons follow AppPreferences.geton.
                if (tab.getPosition() == 1) {
                    if (!AppPreferences.geton(UpcomingMatchDetail.this)) {
                        onIcon.setVisibility(View.GONE);
                        offIcon.setVisibility(View.VISIBLE);
                    } else {
                        onIcon.setVisibility(View.VISIBLE);
                        offIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Every other tab hides both icons, so they appear only while position 1 is
                    // selected.
                    onIcon.setVisibility(View.GONE);
                    offIcon.setVisibility(View.GONE);
                }
                int currendtab = DEFAULT_TAB;

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(setUnSelectedTabView(tab.getPosition()));


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Passes the series id as the "series_id" argument. Off the API path seriesId is unset, so the
     * bundle carries null.
     */
    private Fragment getpointstable(Fragment classnm) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("series_id", seriesId);
        classnm.setArguments(bundle);
        return classnm;
    }


    private void initViews() {
        offIcon = findViewById(R.id.off);
        onIcon = findViewById(R.id.on);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        teamNameText = findViewById(R.id.txtteam);
        ImageView backbtn = findViewById(R.id.img_back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private View setSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_selectedtab, null);
        TextView title = view.findViewById(R.id.txtlive);
        title.setText(tabTitles[position]);
        return view;
    }

    private View setUnSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_unselectedtab, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(tabTitles[position]);

        return view;
    }

    /**
     * The fromApi checks insert squad and fancy pages at indexes 1 and 3, keeping fragments
     * aligned with tabTitles. For example, with fromApi false the pages are match, live line and
     * points table.
     */
    private void setupViewPager() {

        UpcomingMatchFragment upScorecard = new UpcomingMatchFragment();
        MatchSquadFragment matchinfo = new MatchSquadFragment();
        UpcomingLiveFragment liveLine = new UpcomingLiveFragment();
        FancyFragment fancyinfo = new FancyFragment();
        PointsTableFragment pointstable = new PointsTableFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(upScorecard);
        if (fromApi) {
            adapter.addFragment(matchinfo);
        }
        adapter.addFragment(liveLine);
        if (fromApi) {
            adapter.addFragment(fancyinfo);
        }
        adapter.addFragment(getpointstable(pointstable));
        viewPager.setAdapter(adapter);
        // Must run after setAdapter, because there is no page to move to before an adapter is set.
        viewPager.setCurrentItem(DEFAULT_TAB + 2);
    }

    /**
     * Not called within this class.
     */
    public void displayProgressDialog() {
        progressDialog.show();
    }

    public void removeProgressDialog() {
        progressDialog.dismiss();
    }
}
