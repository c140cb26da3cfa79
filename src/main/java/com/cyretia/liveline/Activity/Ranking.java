/*
 * Shows a ranking menu with a player entry and a team entry, each opening its own activity with a
 * slide animation, above a small native ad. Whether the ranking area or a message is visible is
 * driven by a live Firebase Realtime Database listener on a node under "apprestriction". The
 * listener is attached in onCreate and removed in onDestroy.
 */
package com.cyretia.liveline.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.firebase.client.Firebase;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.DateUtils;
import app.util.ThemeHelper;
import app.util.ActivityCleaner;

import app.ads.AdLoader;

public class Ranking extends BaseActivity {
    public ImageView backButton;
    public LinearLayout teamLayout,playerLayout;
    public RelativeLayout rankingLayout;
    public TextView messageLabel;
    public DatabaseReference restrictionReference;
    /**
     * Kept so that onDestroy can detach the same listener instance it attached.
     */
    private ValueEventListener restrictionListener;
    /**
     * Rebuilt from scratch on every data change, so entries from earlier snapshots never remain.
     */
    public ArrayList<HashMap<String, Object>> rankingItems = new ArrayList<HashMap<String,Object>>();

    private void initViews() {
        backButton = (ImageView)findViewById(R.id.img_back);
        teamLayout = (LinearLayout) findViewById(R.id.lnteam);
        playerLayout = (LinearLayout) findViewById(R.id.lnplayer);
        rankingLayout = (RelativeLayout) findViewById(R.id.relranking);
        messageLabel = (TextView)findViewById(R.id.lblmessage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(_savedInstanceState);

        // Only a missing resource is caught and printed; the screen still opens with the status
        // bar as it was.
        try {
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The layout is inflated before the ad load and initViews because both look up views in
        // it.
        setContentView(R.layout.activity_ranking);
        AdLoader.loadNativeAd(Ranking.this, (RelativeLayout) findViewById(R.id.ad_small_native));
        initViews();
        // Initialises the older Firebase client; the restriction data itself is read through
        // FirebaseDatabase below.
        Firebase.setAndroidContext(this);
        restrictionReference = FirebaseDatabase.getInstance().getReference("apprestriction").child("YOUR_FIREBASE_APP_ID");
        backButton.setOnClickListener(v -> onBackPressed());
        restrictionReference.addValueEventListener(restrictionListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        rankingItems = new ArrayList<HashMap<String,Object>>();
                        Object value = dataSnapshot.getValue();
                        // Firebase returns a list when the children have sequential integer keys
                        // and a map otherwise, so both shapes are flattened into rankingItems. A
                        // missing node gives null, which leaves the list empty and the views
                        // unchanged.
                        if (value instanceof ArrayList) {
                            rankingItems = (ArrayList<HashMap<String, Object>>) dataSnapshot.getValue();
                        } else if (value instanceof HashMap) {
                            // Values are collected in HashMap key order, which is unspecified, so
                            // the entry order can differ from the database order.
                            HashMap<String, HashMap<String, Object>> mmap = (HashMap<String, HashMap<String, Object>>) dataSnapshot.getValue();
                            for (String name : mmap.keySet()) {
                                rankingItems.add(mmap.get(name));
                            }
                        }

                        if(null != rankingItems){
                            // Each entry is applied in turn, so the last non-null entry decides
                            // what is shown. Example: [status true, status false] ends with the
                            // ranking visible and the message gone. Null entries can appear where
                            // integer keys have gaps.
                            for(int i = 0; i < rankingItems.size(); i++) {
                                HashMap<String,Object> restrictionMap = rankingItems.get(i);
                                if (null != restrictionMap) {
                                    boolean status = (boolean) restrictionMap.get("status");
                                    if(status){
                                        // INVISIBLE keeps the ranking area's space in the layout
                                        // while the message is shown; in the other branch the
                                        // message is GONE and takes no space.
                                        rankingLayout .setVisibility(View.INVISIBLE);
                                        messageLabel.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        rankingLayout .setVisibility(View.VISIBLE);
                                        messageLabel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    // Read errors are ignored, so the views keep whatever state the last snapshot
                    // set.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


        // Opens the player rankings; the team entry below does the same for team rankings with the
        // same animation pair.
        playerLayout .setOnClickListener(v -> {
                {
                    Intent intent = new Intent(Ranking.this, RankingPlayer.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                }
        });

        teamLayout .setOnClickListener(v -> {
            {
                Intent intent = new Intent(Ranking.this, TeamRanking.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaching here stops later snapshots from touching the views of a destroyed activity.
        if (restrictionReference != null && restrictionListener != null) {
            restrictionReference.removeEventListener(restrictionListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only the up button, closes this screen with the slide-out animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCleaner.clear(this);
    }

}
