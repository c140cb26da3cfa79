/*
 * Shows the details of a finished match in a tabbed pager, based on a RecentCricket object passed
 * in the intent. The isFromAPI flag chooses between eight pages, which include commentary, and
 * seven pages without it; tabTitles and setupViewPager must list the pages in the same order. For
 * API matches that carry a match id, a detail request fills in the toss label and the series id
 * that the points table fragment reads from its arguments. The pager opens on page 2, the line
 * page in both layouts, and tab selection swaps each tab between its selected and unselected
 * views.
 */
package com.cyretia.liveline.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import app.livematch.PointsTableFragment;

import app.scorecard.CommentaryFragment;
import app.scorecard.RecentLineFragment;
import app.scorecard.MatchInfoFragment;
import app.scorecard.OddsFragment;
import app.scorecard.ScorecardFragment;
import app.scorecard.SessionFragment;
import app.scorecard.SquadFragment;

import app.util.AppPreferences;
import app.util.TeamNameUtils;
import app.util.ThemeHelper;

import adapter.TabPagerAdapter;

import app.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentMatchDetail extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RecentCricket match;
    public static final int DEFAULT_TAB = 0;
    /**
     * Indexed by tab position, so its length and order must match the pages added in
     * setupViewPager.
     */
    public String [] tabTitles;
    public TextView teamLabel,tossLabel;
    public boolean isTest;
    public Dialog progressDialog;
    public ImageView onIcon,offIcon;
    public boolean fromApi;
    /**
     * Starts at 0, so the points table arguments hold 0 until the detail response supplies a real
     * id.
     */
    public Long seriesId=0L;
    /**
     * Kept so the asynchronous response can write the series id into this fragment's arguments.
     */
    private Fragment pointsTable;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_match_detail);
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setContentView(R.layout.layout_progressbar);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Views are bound before the intent handling below, which sets their text and visibility.
        initViews();

            // The match comes from the "recent" extra, and the flag chooses which layout of tabs
            // is built.
            match = (RecentCricket) getIntent().getSerializableExtra("recent");
            fromApi = getIntent().getExtras().getBoolean("isFromAPI");
            if(fromApi){
                // Eight titles; commentary is at position 3, matching where setupViewPager inserts
                // it.
                tabTitles = new String[]{
                        "Match Info",
                        "Squads",
                        "Live Line",
                        "Commentary",
                        "Score card",
                        "Session Info",
                        "Odds Hist",
                        "Points Table"};
                // The match is marked before setupViewPager runs, so the points table arguments
                // carry the marked object.
                match.setFromAPI(true);
                // The detail request is sent only when a match id was passed. Without one, the
                // toss label stays as laid out.
                if (getIntent().hasExtra("match_id")) {
                    isTest = getIntent().getBooleanExtra("is_test", false);
                    // toIntExact throws ArithmeticException for an id outside int range instead of
                    // truncating it.
                    long matchId = getIntent().getLongExtra("match_id", 0);
                    Log.d("--match_id--", "onCreate: "+ matchId);
                    // The toss label stays hidden until the response provides a toss.
                    tossLabel.setVisibility(View.GONE);
                    // When team A's short name is empty, both labels are made from the full names
                    // by processWords. Otherwise the short names are joined as they are.
                    teamLabel.setText(match.getTeamAShort().isEmpty() ?
                            TeamNameUtils.processWords(match.getTeamA()) + " Vs " + TeamNameUtils.processWords(match.getTeamB()):
                            match.getTeamAShort() + " Vs " + match.getTeamBShort());
                    Call call = ApiClient.getInstance().getMyApi().getLiveMatchDetails(
                            ApiClient.token,
                            Math.toIntExact(matchId)
                    );
                    // Retrofit delivers these callbacks on the Android main thread, so the view
                    // updates inside them are allowed.
                    call.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call12, Throwable t) {
                            // A failed request is only logged, and the toss label stays hidden.
                            Log.d("--match_detail_api--", "onFailure: "+t.getMessage());
                        }
                        @Override
                        public void onResponse(@NonNull Call call1, @NonNull Response response) {

                            try {
                                if (response.isSuccessful()) {

                                    // The body is serialized back to JSON with Gson and reparsed
                                    // with org.json, so its fields can be read by name whatever
                                    // its Java type.
                                    JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
                                    // If "status" or "data" is missing, a JSONException is thrown
                                    // and the outer catch skips every update.
                                    if (obj.getBoolean("status")) {
                                        JSONObject jsonObject=obj.getJSONObject("data");
                                        // series_id is read from "data". If it is absent the error
                                        // is only logged and seriesId keeps its prior value.
                                        try {
                                            // pointsTable is already set here, because
                                            // setupViewPager runs in onCreate before any callback
                                            // can be delivered. The new id reaches the fragment
                                            // only when it reads its arguments after this write.
                                            seriesId= (long) jsonObject.getInt("series_id");
                                            pointsTable.getArguments().putSerializable("series_id", seriesId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The toss text is stored on the match and read back
                                            // for the label. If it is missing, getIng keeps
                                            // whatever value the match already had.
                                            String tossWinner =jsonObject.getString("toss");
                                            match.setIng(tossWinner);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The label is shown even when the toss field failed to
                                        // parse, using the match's existing value.
                                        tossLabel.setVisibility(View.VISIBLE);
                                        tossLabel.setText("Toss - "+match.getIng());
                                        tossLabel.setSingleLine(true);
                                        // A marquee scrolls only when the text is single-line and
                                        // the view is selected, which is why all three calls are
                                        // needed.
                                        tossLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                        tossLabel.setSelected(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // Without the commentary page the pager holds seven pages, titled in the same order.
                tabTitles = new String[]{"Match Info", "Squads", "Live Line", "Score card", "Session Info", "Odds Hist", "Points Table"};
            }
            // Must run after tabTitles and fromApi are set, because both decide the pages.
            setupViewPager();
        // One tab is created per pager page, so there are eight tabs in the API layout and seven
        // otherwise.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setCustomView(setUnSelectedTabView(0));
        if(fromApi) {
            tabLayout.getTabAt(1).setCustomView(setUnSelectedTabView(1));
        }
        // Position 2 starts with the selected view because the pager opens on page 2.
        tabLayout.getTabAt(2).setCustomView(setSelectedTabView(2));
        tabLayout.getTabAt(3).setCustomView(setUnSelectedTabView(3));
        tabLayout.getTabAt(4).setCustomView(setUnSelectedTabView(4));
        tabLayout.getTabAt(5).setCustomView(setUnSelectedTabView(5));
        tabLayout.getTabAt(6).setCustomView(setUnSelectedTabView(6));
        // Position 7 exists only in the eight-page layout.
        if(fromApi) {
            tabLayout.getTabAt(7).setCustomView(setUnSelectedTabView(7));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old custom view is cleared before the selected one is attached.
                tab.setCustomView(null);
                tab.setCustomView(setSelectedTabView(tab.getPosition()));
                // Page 2, the line page in both layouts, shows the on or off icon according to the
                // stored preference. All other pages hide both icons.
                if(tab.getPosition()==2){
                    if(!AppPreferences.geton(RecentMatchDetail.this)) {
                        onIcon.setVisibility(View.GONE);
                        offIcon.setVisibility(View.VISIBLE);
                    }else{
                        onIcon.setVisibility(View.VISIBLE);
                        offIcon.setVisibility(View.GONE);
                    }
                }else{
                    onIcon.setVisibility(View.GONE);
                    offIcon.setVisibility(View.GONE);
                }
                int defaultTab = DEFAULT_TAB;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look for the tab being left, using the same position
                // index into tabTitles.
                tab.setCustomView(null);
                tab.setCustomView(setUnSelectedTabView(tab.getPosition()));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Packs the series id and the match into the points table fragment's arguments. The values are
     * captured when this runs, during pager setup; the series id is updated once the detail
     * response supplies it.
     */
    private Fragment getpointstable(Fragment fragment) {
        // seriesId is boxed as a Long here, so the fragment receives 0 unless the response has
        // already arrived.
        Bundle bundle = new Bundle();
        bundle.putSerializable("series_id", seriesId);
        bundle.putSerializable("recent", match);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void initViews(){
        offIcon=(ImageView) findViewById(R.id.off);
        onIcon=(ImageView) findViewById(R.id.on);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tossLabel=(TextView)findViewById(R.id.txttose);
        teamLabel=(TextView)findViewById(R.id.txtteam);
        // The back image runs the normal back handling rather than finishing the screen directly.
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
    }
    public void displayProgressDialog(){
        progressDialog.show();
    }

    public void removeProgressDialog(){
        progressDialog.dismiss();
    }
    /**
     * Selected and unselected tabs use different layouts with different text ids. A position
     * outside tabTitles throws.
     */
    private View setSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_selectedtab, null);
        TextView tabName = view.findViewById(R.id.txtlive);
        tabName.setText(tabTitles[position]);
        return view;
    }

    private View setUnSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_unselectedtab, null);
        TextView tabName = view.findViewById(R.id.title);
        tabName.setText( tabTitles[position]);
        return view;
    }
    /**
     * Commentary is added only for API matches, which shifts the later pages by one. The result is
     * 7 or 8 pages, matching tabTitles.
     */
    private void setupViewPager() {
        MatchInfoFragment matchInfoFragment = new MatchInfoFragment();
        SquadFragment squadsFragment=new SquadFragment();
        RecentLineFragment liveLineFragment=new RecentLineFragment();
        CommentaryFragment commentariesFragment=new CommentaryFragment();
        ScorecardFragment scoreCardFragment=new ScorecardFragment();
        SessionFragment sessionInfoFragment=new SessionFragment();
        OddsFragment oddsHistoryFragment=new OddsFragment();
        PointsTableFragment pointsTableFragment=new PointsTableFragment();

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(matchInfoFragment);
        adapter.addFragment(squadsFragment);
        adapter.addFragment(liveLineFragment);
        if(fromApi){
            adapter.addFragment(commentariesFragment);
        }
        adapter.addFragment(scoreCardFragment);
        adapter.addFragment(sessionInfoFragment);
        adapter.addFragment(oddsHistoryFragment);
        // The wrapped fragment is stored before it is added, so the response callback updates the
        // same instance the pager holds.
        pointsTable = getpointstable(pointsTableFragment);
        adapter.addFragment(pointsTable);
        viewPager.setAdapter(adapter);
        // Opens on the line page, position 2.
        viewPager.setCurrentItem(2);
        // Keeps up to five pages on each side alive. From page 2 that covers positions 0 through
        // 7, so every page in either layout stays created while the pager is on page 2.
        viewPager.setOffscreenPageLimit(5);
        // The attached listener has empty callbacks, so page changes trigger nothing beyond the
        // tab handling above.
        viewPager.addOnPageChangeListener(new NoOpPageChangeListener());

    }
}
