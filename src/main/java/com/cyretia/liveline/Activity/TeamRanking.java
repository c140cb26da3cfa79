/*
 * Shows team rankings in three swipeable tabs, T20, ODI and TEST, each backed by its own ranking
 * fragment. While the screen exists, it also listens to a restriction node in the realtime
 * database. Each "status" entry there toggles between the ranking layout and a message text.
 * Selecting a tab swaps its custom view between a selected and an unselected layout. The listener
 * is detached in onDestroy, so no callback touches the views after teardown.
 */
package com.cyretia.liveline.Activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.firebase.client.Firebase;
import com.google.android.material.tabs.TabLayout;
import com.cyretia.liveline.R;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.ranking.OdiRankingFragment;
import app.ranking.T20RankingFragment;
import app.ranking.TestRankingFragment;

import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.util.ThemeHelper;

public class TeamRanking extends BaseActivity {
    public ImageView backbtn;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Indexes here match the order fragments are added in setupViewPager, so a tab position picks
     * both its title and its fragment.
     */
    public String[] tabTitles = {"T20", "ODI", "TEST"};

    public TextView messageText;
    public DatabaseReference root;
    public LinearLayout teamLayout;

    /**
     * Replaced wholesale on each restriction snapshot rather than appended to.
     */
    public ArrayList<HashMap<String, Object>> teamList = new ArrayList<>();

    /**
     * Built in onCreate but only shown or dismissed through the two public methods at the end;
     * nothing in this class calls them.
     */
    public Dialog progressDialog;

    /**
     * Kept as a field so onDestroy can remove exactly this listener from root.
     */
    private ValueEventListener restrictionListener;

    private void iniViews() {
        backbtn = findViewById(R.id.img_back);
        ImageView refresh = findViewById(R.id.refresh);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        messageText = findViewById(R.id.lblmessage);
        teamLayout = findViewById(R.id.team);
    }

    /**
     * Inflates a fresh view on each call; tabTitles[position] must exist, so position is limited
     * to 0 to 2.
     */
    private View setSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_select, null);
        TextView title = view.findViewById(R.id.txtlive);
        title.setText(tabTitles[position]);
        return view;
    }

    /**
     * The unselected layout names its title R.id.title, not txtlive as in the selected layout.
     */
    private View setUnSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_unselect, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(tabTitles[position]);


        return view;
    }

    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        T20RankingFragment t20Fragment = new T20RankingFragment();
        OdiRankingFragment odiFragment = new OdiRankingFragment();
        TestRankingFragment testFragment = new TestRankingFragment();
        adapter.addFragment(t20Fragment);
        adapter.addFragment(odiFragment);
        adapter.addFragment(testFragment);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setNestedScrollingEnabled(false);
        // A limit equal to the page count (3) keeps every ranking fragment alive off screen, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(adapter.getCount());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        ThemeHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        try {
            DateUtils.getWindowhideStatusBar(TeamRanking.this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_team_ranking);

        iniViews();
        Firebase.setAndroidContext(this);
        // Only a reference is built here; nothing is read until the listener is attached further
        // down.
        root = FirebaseDatabase.getInstance().getReference("apprestriction").child("YOUR_FIREBASE_APP_ID");

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressDialog = new Dialog(TeamRanking.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the detail screen's dialog, this one can be dismissed by back or by touching
        // outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setContentView(R.layout.layout_progressbar);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        restrictionListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                int i;
                // The snapshot can arrive as a list (sequential integer keys) or a map; any other
                // shape, including no data, leaves the list empty and the views unchanged.
                teamList = new ArrayList<>();
                if (snapshot.getValue() instanceof ArrayList) {
                    // A list from the database can hold null slots for missing indexes, which the
                    // loop below skips.
                    teamList = (ArrayList<HashMap<String, Object>>) snapshot.getValue();
                } else if (snapshot.getValue() instanceof HashMap) {
                    HashMap<String, HashMap<String, Object>> object = (HashMap<String, HashMap<String, Object>>) snapshot.getValue();
                    // Map order is not defined, so in this case which entry comes last depends on
                    // the HashMap iteration order.
                    for (String key : object.keySet()) {
                        teamList.add(object.get(key));
                    }
                }

                if (teamList != null) {
                    // Every non-null entry sets both views, so only the last one processed decides
                    // what is shown. For example, with statuses true then false, the ranking
                    // layout ends up visible.
                    for (i = 0; i < teamList.size(); i++) {
                        HashMap<String, Object> data = teamList.get(i);
                        if (data != null) {
                            if ((boolean) (data.get("status"))) {
                                // INVISIBLE keeps the ranking layout's space in the screen while
                                // the message is shown; GONE on the message removes its space.
                                teamLayout.setVisibility(View.INVISIBLE);
                                messageText.setVisibility(View.VISIBLE);
                            } else {
                                teamLayout.setVisibility(View.VISIBLE);
                                messageText.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {


            }
        };
        root.addValueEventListener(restrictionListener);
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per page, so positions 0 to 2 exist here; position 0
        // starts selected, matching setCurrentItem(0).
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(setSelectedTabView(0));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(setUnSelectedTabView(1));
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(setUnSelectedTabView(2));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the old custom view first means the tab never holds two custom views at
                // once.
                tab.setCustomView(null);
                tab.setCustomView(setSelectedTabView(tab.getPosition()));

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
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the activity is closing.
        ActivityCleaner.clear(this);
    }

    @Override
    public void onDestroy() {
        // Both could be null only if onCreate did not get as far as creating them.
        if (root != null && restrictionListener != null) {
            root.removeEventListener(restrictionListener);
        }
        super.onDestroy();
    }

    public void displayProgressDialog() {
        progressDialog.show();
    }

    public void removeProgressDialog() {
        progressDialog.dismiss();
    }
}
