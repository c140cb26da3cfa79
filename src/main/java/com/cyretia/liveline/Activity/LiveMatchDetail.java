/*
 * Shows one match as a swipeable set of tab pages built from intent extras. The boolean extra
 * isFromAPI picks the tab set: nine pages including Squads and Commentary, or seven without them.
 * tabTitles, the adapter's fragment order, the start page and the tabs' custom views must all
 * agree with that choice. onCreate builds the progress dialog and views, reads the extras, calls
 * setupViewPager, then binds the TabLayout to the pager. While pages scroll, a listener marks one
 * fragment visible and the rest hidden, and shows relLayout only for Live Line.
 */
package com.cyretia.liveline.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.livematch.MatchInfoFragment;

import com.google.android.material.tabs.TabLayout;
import com.cyretia.liveline.R;

import adapter.TabPagerAdapter;

import app.livematch.CommentaryFragment;
import app.livematch.FancyFragment;
import app.livematch.LiveScoreFragment;
import app.livematch.OddsFragment;
import app.livematch.PointsTableFragment;
import app.livematch.ScorecardFragment;
import app.livematch.SessionFragment;
import app.livematch.SquadFragment;

import java.util.Objects;

import app.util.AppPreferences;
import app.util.ThemeHelper;

public class LiveMatchDetail extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String matchId;
    /**
     * Titles indexed by tab position. Both tab-view builders read from it, so it needs one entry
     * per pager page (9 or 7) and must be filled before they run.
     */
    public String tabTitles[];
    /**
     * Set from the isFromAPI extra in onCreate. When true, the Squads and Commentary pages are
     * added and the match extras are read; when false, matchId, isTest and seriesId keep their
     * defaults.
     */
    public boolean isFromApi = false;


    public ImageView backButton;
    public boolean isTest=false;


    /**
     * Built once in onCreate and shown or hidden through displayProgressDialog and
     * removeProgressDialog.
     */
    public Dialog progressDialog;
    public TextView tossText;
    public TextView teamsText;

    public ImageView onButton;
    public ImageView offButton;


    public RelativeLayout relLayout;
    /**
     * Read from the series_id extra only in the API case and otherwise stays 0. It must be set
     * before setupViewPager copies it into the points table arguments.
     */
    public long seriesId;

    /**
     * Attaches a Bundle holding seriesId under series_id and returns the same fragment, so it can
     * be passed inline to addFragment. The long is boxed and stored as a Serializable.
     */
    private Fragment getpointstable(Fragment pointstable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("series_id", seriesId);
        pointstable.setArguments(bundle);
        return pointstable;
    }

    private void initViews(){

        relLayout= findViewById(R.id.rel);
        onButton = findViewById(R.id.on);
        offButton = findViewById(R.id.off);
        tabLayout =  findViewById(R.id.tabs);
        viewPager =  findViewById(R.id.viewpager);
        tossText =  findViewById(R.id.txttose);
        teamsText =  findViewById(R.id.txtteam);
        backButton =  findViewById(R.id.backbutton);

        // The on icon shows only when both geton and gettts are true. If either is false the off
        // icon shows; for example, on true with tts false shows off.
        if (AppPreferences.geton(this) && AppPreferences.gettts(this)){

            offButton.setVisibility(View.GONE);
            onButton.setVisibility(View.VISIBLE);
        }else {
            offButton.setVisibility(View.VISIBLE);
            onButton.setVisibility(View.GONE);
        }

        // The two icons act as one toggle. Tapping the visible one writes both flags to the
        // opposite value and swaps the icons, so the flags are equal after any tap.
        onButton.setOnClickListener(view -> {
            AppPreferences.seton(LiveMatchDetail.this, false);
            AppPreferences.settts(LiveMatchDetail.this, false);

            offButton.setVisibility(View.VISIBLE);
            onButton.setVisibility(View.GONE);
        });

        offButton.setOnClickListener(view -> {
            AppPreferences.seton(LiveMatchDetail.this, true);
            AppPreferences.settts(LiveMatchDetail.this, true);

            onButton.setVisibility(View.VISIBLE);
            offButton.setVisibility(View.GONE);

        });
    }

    /**
     * Inflates a fresh view on each call with no parent, so the root's layout params from the XML
     * are not applied. A position past the end of tabTitles throws ArrayIndexOutOfBoundsException.
     */
    private View setSelectedTabView(int position) {
        LayoutInflater mInflater = (LayoutInflater) getLayoutInflater();
        View view = mInflater.inflate(R.layout.layout_selectedtab, null);/*creating an inflaterobject and inflating the created tab*/
        TextView tabTitle = (TextView) view.findViewById(R.id.txtlive);/*creating a reference and assigning a TextView*/
        tabTitle.setText(tabTitles[position]); /*assigning the title to be displayed*/
        return view; /*returning the view*/
    }

    private  View setUnSelectedTabView(int position) {
        LayoutInflater mInflater = (LayoutInflater) getLayoutInflater();
        View view = mInflater.inflate(R.layout.layout_unselectedtab, null);
        TextView tabTitle = (TextView) view.findViewById(R.id.title);
        tabTitle.setText(tabTitles[position]);
        return view;
    }

    private void setupViewPager(){

        // All nine fragments are created on every run, even the two not added in the seven-tab
        // case, so each switch case can set visibility on all of them.
        MatchInfoFragment matchInfo = new MatchInfoFragment();

        SquadFragment squads = new SquadFragment();
        
        LiveScoreFragment liveLine = new LiveScoreFragment();

        CommentaryFragment commentary = new CommentaryFragment();

        FancyFragment fancyInfo = new FancyFragment();

        ScorecardFragment scoreCard = new ScorecardFragment();

        SessionFragment sessionInfo = new SessionFragment();

        OddsFragment oddsHistory = new OddsFragment();

        PointsTableFragment pointsTable = new PointsTableFragment();

        //setting up the adapter
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());


        pagerAdapter.addFragment(matchInfo);

        if (isFromApi)
            pagerAdapter.addFragment(squads);

        pagerAdapter.addFragment(liveLine);

        if (isFromApi)
            pagerAdapter.addFragment(commentary);

        pagerAdapter.addFragment(fancyInfo);

        pagerAdapter.addFragment(scoreCard);

        pagerAdapter.addFragment(sessionInfo);

        pagerAdapter.addFragment(oddsHistory);

        pagerAdapter.addFragment(getpointstable(pointsTable));

        viewPager.setAdapter(pagerAdapter);

        viewPager.setAdapter(pagerAdapter);
        // Opens on Live Line, which is index 2 when isFromApi is true and index 1 otherwise.
        viewPager.setCurrentItem(isFromApi ? 2 : 1); /*Makes the Live Line fragment visible first*/
        // A limit equal to the page count keeps every page's fragment loaded, instead of only the
        // neighbours of the current page.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        //tell the fragments which page is visible while swiping
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // ViewPager calls this repeatedly while a page moves, passing the leftmost page on
            // screen, so the flags follow that page during a drag. onPageSelected does nothing.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cases follow the full 9-tab order. Without API data, the position is first
                // mapped onto that order.
                switch (isFromApi || position == 0 ? position : (position == 1 ? 2 : position + 2)) {
                    // Each case sets exactly one fragment visible and the other eight hidden, and
                    // every case except 2 hides relLayout through setMute. Mapping example:
                    // without API data, position 3 (Score Card) becomes 5 and position 1 (Live
                    // Line) becomes 2.
                    case 0:
                        setMute();
                        matchInfo.setPageVisible(true);

                        squads.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);

                        break;

                    case 1:
                        setMute();
                        squads.setPageVisible(true);

                        matchInfo.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;

                    // Only the Live Line case calls unmute. It also re-reads both flags, so the
                    // toggle icons match the stored values whenever this page is reached.
                    case 2:
                        unmute();
                        liveLine.setPageVisible(true);

                        if (AppPreferences.geton(LiveMatchDetail.this) && AppPreferences.gettts(LiveMatchDetail.this)){
                            offButton.setVisibility(View.GONE);
                            onButton.setVisibility(View.VISIBLE);
                        }else {
                            offButton.setVisibility(View.VISIBLE);
                            onButton.setVisibility(View.GONE);
                        }

                        matchInfo.setPageVisible(false);

                        squads.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;

                    case 3:
                        setMute();
                        commentary.setPageVisible(true);

                        matchInfo.setPageVisible(false);

                        squads.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;

                    case 4:
                        setMute();
                        fancyInfo.setPageVisible(true);

                        matchInfo.setPageVisible(false);

                        squads.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;

                    case 5:
                        setMute();
                        scoreCard.setPageVisible(true);

                        matchInfo.setPageVisible(false);

                        squads.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;

                    case 6:
                        setMute();
                        sessionInfo.setPageVisible(true);

                        matchInfo.setPageVisible(false);

                        squads.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        oddsHistory.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;

                    case 7:
                        setMute();
                        oddsHistory.setPageVisible(true);

                        squads.setPageVisible(false);

                        matchInfo.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        pointsTable.setPageVisible(false);
                        break;
                    case 8:
                        setMute();
                        pointsTable.setPageVisible(true);

                        matchInfo.setPageVisible(false);

                        squads.setPageVisible(false);

                        liveLine.setPageVisible(false);

                        commentary.setPageVisible(false);

                        fancyInfo.setPageVisible(false);

                        scoreCard.setPageVisible(false);

                        sessionInfo.setPageVisible(false);

                        oddsHistory.setPageVisible(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match_detail);

        // A title-less dialog showing the progress layout on a transparent window; back or a touch
        // outside dismisses it.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setContentView(R.layout.layout_progressbar); /*setting that progress dialog uses the layout designed by us*/
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Runs before the extras are read, so teamsText and tossText exist when the API branch
        // sets them.
        initViews();

        // getExtras() is null when the intent carries no extras, which throws here, so callers
        // must pass extras. A missing isFromAPI key reads as false and gives the seven-tab set.
        isFromApi = getIntent().getExtras().getBoolean("isFromAPI");
        if (isFromApi) {
            tabTitles = new String[]{"Match Info", "Squads", "Live Line", "Commentary",
                                     "Fancy Info", "Score Card", "Session Info", "Odds Hist", "Points Table"};

            matchId = getIntent().getStringExtra("match_id");
            isTest  = getIntent().getExtras().getBoolean("is_test");

            // In the API case, teams and toss must both be present: getStringExtra returns null
            // for a missing key, and isEmpty would then throw. An empty string leaves the view as
            // the layout set it.
            String teams = getIntent().getStringExtra("teams");
            String toss = getIntent().getStringExtra("toss");
            seriesId = getIntent().getExtras().getLong("series_id");
            if (!teams.isEmpty()) {
                teamsText.setText(teams);
            }
            if (!toss.isEmpty()) {
                // For example, a toss extra of "Team A" shows "Toss - Team A", and only then is
                // the view made visible.
                tossText.setText("Toss - " + toss);
                tossText.setVisibility(View.VISIBLE);
            }
        } else {
            tabTitles = new String[]{"Match Info", "Live Line", "Fancy Info", "Score Card",
                                     "Session Info", "Odds Hist", "Points Table"};
        }


        backButton.setOnClickListener(backbtn -> onBackPressed());
        // setupViewPager must follow the extras, since it reads isFromApi and seriesId.
        // setupWithViewPager must follow it, since it creates one tab per adapter page, and
        // getTabAt returns null past those tabs.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);

        // These custom views follow the tab set in use: 9 tabs with API data, 7 tabs without it.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(setUnSelectedTabView(0));

        // The tab given the selected view is the page setCurrentItem opened on: index 1 without
        // API data, index 2 with it. Every other tab gets the unselected view.
        if (isFromApi)
            Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(setUnSelectedTabView(1));
        else
            Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(setSelectedTabView(1));


        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(isFromApi ? setSelectedTabView(2) : setUnSelectedTabView(2));

        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(setUnSelectedTabView(3));

        Objects.requireNonNull(tabLayout.getTabAt(4)).setCustomView(setUnSelectedTabView(4));

        Objects.requireNonNull(tabLayout.getTabAt(5)).setCustomView(setUnSelectedTabView(5));

        Objects.requireNonNull(tabLayout.getTabAt(6)).setCustomView(setUnSelectedTabView(6));

        // Tabs 7 and 8 exist only in the nine-tab set; requiring them in the seven-tab set would
        // throw.
        if (isFromApi)
            Objects.requireNonNull(tabLayout.getTabAt(7)).setCustomView(setUnSelectedTabView(7));

        if (isFromApi)
            Objects.requireNonNull(tabLayout.getTabAt(8)).setCustomView(setUnSelectedTabView(8));

        // Swaps each tab between the selected and unselected layouts as selection changes,
        // rebuilding the view from tabTitles at the tab's position. Reselecting a tab changes
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(setSelectedTabView(tab.getPosition())); /*to show the custom view*/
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; every other key is passed on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These hide or show relLayout. The page listener calls unmute only for Live Line and setMute
     * for every other page.
     */
    public void setMute(){
        relLayout.setVisibility(View.GONE);
    }
    public void unmute(){
        relLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Shows and dismisses the single dialog built in onCreate. Calling either before onCreate
     * throws, because progressDialog is still null then.
     */
    public void displayProgressDialog() {
        progressDialog.show();
    }

    public void removeProgressDialog() {
        progressDialog.dismiss();
    }

    /** A reply that lands after the screen is gone then finds the dialog already dismissed. */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }


}
