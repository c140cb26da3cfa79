/*
 * Shows player rankings in one frame and switches between a men's fragment with three formats and
 * a women's fragment with two formats. A floating button opens and closes a small menu of two
 * sub-buttons that pick the fragment. A Firebase listener on a restriction node decides whether
 * the ranking frame or a message label is shown. The click handlers share two pieces of state:
 * menuOpen, which tracks the menu, and currentTab, which stops the same fragment from being loaded
 * twice. initViews must run before any listener is attached, and the Firebase listener is removed
 * in onDestroy.
 */
package com.cyretia.liveline.Activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.firebase.client.Firebase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyretia.liveline.R;

import app.ranking.ThreeFormatRankingFragment;
import app.ranking.TwoFormatRankingFragment;

import app.util.ActivityCleaner;
import app.util.ThemeHelper;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class RankingPlayer extends BaseActivity {
    public LinearLayout menLayout;
    public LinearLayout womenLayout;
    public FloatingActionButton fab,menFab,womenFab;
    public Animation rotateOpenAnim,rotateCloseAnim,fromBottomAnim,toBottomAnim;
    public ImageView backButton;
    public DatabaseReference restrictionRef;
    public FragmentTransaction fragmentTransaction;
    /**
     * Rebuilt from scratch on every restriction snapshot, so entries from earlier snapshots never
     * carry over.
     */
    public ArrayList<HashMap<String,Object>> rankingList = new ArrayList<>();
    public FrameLayout rankFrame;
    public TextView messageLabel;
    /**
     * Starts empty, so the first loadSingleFragment call never equals it and always commits a
     * transaction.
     */
    public String currentTab="";
    /**
     * False means the sub-button menu is closed. The menu helpers receive this value before it is
     * flipped, and they act to reach the opposite state.
     */
    public boolean menuOpen=false;
    public Dialog progressDialog;
    /**
     * Kept in a field so onDestroy can detach the same listener instance from restrictionRef.
     */
    private ValueEventListener restrictionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        // A missing resource in the status-bar helper is only printed, so the screen still opens.
        try {
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_ranking_player);

        Firebase.setAndroidContext(this);

        // Must come before the listener setup below, because every click handler uses these view
        // fields.
        initViews();

        // Built once here; displayProgressDialog and removeProgressDialog only show and dismiss
        // this instance. The back key or a tap outside can cancel it.
        progressDialog = new Dialog(RankingPlayer.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setContentView(R.layout.layout_progressbar);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        restrictionRef = FirebaseDatabase.getInstance().getReference("apprestriction").child("YOUR_FIREBASE_APP_ID");
        rotateOpenAnim= AnimationUtils.loadAnimation(this,R.anim.rotate_open_anim);
        rotateCloseAnim= AnimationUtils.loadAnimation(this,R.anim.rotate_close_anim);
        fromBottomAnim= AnimationUtils.loadAnimation(this,R.anim.from_bottom_anim);
        toBottomAnim= AnimationUtils.loadAnimation(this,R.anim.to_bottom_anim);

        backButton.setOnClickListener(v -> onBackPressed());

        // The listener is assigned to the field in the same expression that registers it, so the
        // reference removed later is the registered one.
        restrictionRef.addValueEventListener(restrictionListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Firebase may return the node as a list or as a keyed map. In the map case each
                // child is appended in key-set order. An absent node gives neither type, so the
                // list stays empty and visibility is not changed.
                rankingList = new ArrayList<>();
                Object value = dataSnapshot.getValue();
                if(value instanceof ArrayList) {
                    rankingList = (ArrayList<HashMap<String,Object>>) dataSnapshot.getValue();
                } else if(value instanceof HashMap) {
                    HashMap<String,Object> gsonHM=(HashMap<String,Object>)dataSnapshot.getValue();
                    Set<String>  keySet = gsonHM.keySet();
                    for(String key : keySet) {
                        rankingList.add((HashMap<String, Object>) gsonHM.get(key));
                    }
                }
                if(rankingList!=null){
                    // Each non-null entry overwrites the visibility, so the last one wins. For
                    // example, entries with status true and then false leave the ranking frame
                    // visible and the message gone.
                    for(int i=0;i<rankingList.size();i++){
                        HashMap<String,Object> currentList=rankingList.get(i);
                        // Firebase lists can hold null slots for missing indices, and those slots
                        // are skipped.
                        if(currentList!=null){
                            // a true status hides the rankings and shows the message instead
                            boolean status= (boolean) currentList.get("status");
                            if(status){
                                rankFrame.setVisibility(View.INVISIBLE);
                                messageLabel.setVisibility(View.VISIBLE);
                            }else{
                                rankFrame.setVisibility(View.VISIBLE);
                                messageLabel.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // A cancelled read is ignored, so the views keep whatever visibility they had last.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // Opens on the men's rankings. Because currentTab is still empty, this commits a
        // transaction.
        loadSingleFragment(new ThreeFormatRankingFragment(), "Men");

        // A tap on the ranking area closes the menu: passing true hides the sub-button layouts and
        // turns off their clickability. The closing animations run even if the menu was not open.
        rankFrame.setOnClickListener(v -> {
            menuOpen=false;
            setVisibile(true);
            setClickable(true);
            menFab.startAnimation(toBottomAnim);
            womenFab.startAnimation(toBottomAnim);
            fab.startAnimation(rotateCloseAnim);
        });
        // The helpers get the old state. With menuOpen false, the layouts become visible, the
        // opening animations run and the sub-buttons become clickable; the flag then turns true. A
        // second tap reverses each step.
        fab.setOnClickListener(v -> {
            setVisibile(menuOpen);
            setAnimation(menuOpen);
            setClickable(menuOpen);
            menuOpen=!menuOpen;
        });
        // The sub-buttons forward to their layouts, so both entry points run one shared handler.
        menFab.setOnClickListener(v -> menLayout.performClick());
        womenFab.setOnClickListener(view -> womenLayout.performClick());
        // Closes the menu the same way a tap on the ranking frame does, then loads the men's
        // fragment. If Men is already current, the new fragment instance is discarded and nothing
        // is replaced.
        menLayout.setOnClickListener(v -> {
            menuOpen=false;
            setVisibile(true);
            setClickable(true);
            menFab.startAnimation(toBottomAnim);
            womenFab.startAnimation(toBottomAnim);
            fab.startAnimation(rotateCloseAnim);
            loadSingleFragment(new ThreeFormatRankingFragment(), "Men");
        });
        womenLayout.setOnClickListener(v -> {
            menuOpen=false;
            setVisibile(true);
            setClickable(true);
            menFab.startAnimation(toBottomAnim);
            womenFab.startAnimation(toBottomAnim);
            fab.startAnimation(rotateCloseAnim);
            // The women's tab uses the two-format fragment. The same-tab check in openFragment
            // applies here too.
            loadSingleFragment(new TwoFormatRankingFragment(), "Women");
        });
    }

    /**
     * loadSingleFragment() method is used to load fragments
     * according to tabs
     *
     * @param fragment {@link Fragment}
     * @param tab {Tab name}
     */
    private void loadSingleFragment(Fragment fragment,String tab) {
        // openFragment compares against the old currentTab, so it has to run before currentTab is
        // updated. If the two lines were swapped, the check would always match and no fragment
        // would ever load.
        openFragment(fragment,tab);
        currentTab=tab;
    }
    /**
     * openFragment() method is used to open fragments
     * @param fragment {@link Fragment}
     * @param clickedTab {@link String}
     */
    private void openFragment(Fragment fragment,String clickedTab) {
        // Reselecting the current tab skips the transaction, so the visible fragment is not
        // recreated.
        if(!currentTab.equals(clickedTab)) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The container is the same framerank view whose visibility the restriction listener
            // toggles, so a restriction hides whichever fragment is loaded.
            fragmentTransaction.replace(R.id.framerank, fragment);
            // The transaction runs asynchronously after commit, not immediately.
            fragmentTransaction.commit(); // save the changes
        }
    }

    /**
     * setAnimation() method is used to start animation on fab when fab is clicked
     * @param clicked whether the menu is currently open
     */
    private void setAnimation(boolean clicked) {
        // False means the menu is closed now: the sub-buttons rise from the bottom and the main
        // button rotates open. True plays the reverse set.
        if(!clicked){
            menFab.startAnimation(fromBottomAnim);
            womenFab.startAnimation(fromBottomAnim);
            fab.startAnimation(rotateOpenAnim);
        }else{
            menFab.startAnimation(toBottomAnim);
            womenFab.startAnimation(toBottomAnim);
            fab.startAnimation(rotateCloseAnim);
        }
    }

    /**
     * setClickable() method is used to make the left and right fab clickable
     */
    private void setClickable(boolean clicked) {
        // Inverted like the other helpers: false enables the sub-buttons and true disables them.
        if(!clicked){
            menFab.setClickable(true);
            womenFab.setClickable(true);
        }else{
            menFab.setClickable(false);
            womenFab.setClickable(false);
        }
    }

    /**
     * setVisibile() method is used to make left and right fab visible
     */
    private void setVisibile(boolean clicked) {
        // False shows both layouts. True makes them INVISIBLE, which keeps their layout space,
        // rather than GONE.
        if(!clicked){
            menLayout.setVisibility(View.VISIBLE);
            womenLayout.setVisibility(View.VISIBLE);
        }else{
            menLayout.setVisibility(View.INVISIBLE);
            womenLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The closing animations start, then finish() is called directly with the slide
        // transition, before the default back handling also runs.
        menFab.startAnimation(toBottomAnim);
        womenFab.startAnimation(toBottomAnim);
        fab.startAnimation(rotateCloseAnim);
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, whichever was chosen, finishes the screen with the slide transition
        // before delegating to the superclass.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

    /**
     * initViews() method is used to initialize views
     */
    private void initViews(){
        backButton=(ImageView)findViewById(R.id.img_back);
        messageLabel=(TextView)findViewById(R.id.lblmessage);
        rankFrame=(FrameLayout)findViewById(R.id.framerank);
        fab = (FloatingActionButton)findViewById(R.id.fab);
        menFab = (FloatingActionButton)findViewById(R.id.Men);
        menLayout = (LinearLayout)findViewById(R.id.lnMen);
        womenLayout=(LinearLayout)findViewById(R.id.lnWomen);
        womenFab = (FloatingActionButton)findViewById(R.id.Women);
    }
    /**
     * Relies on the dialog built in onCreate, so it cannot be called before onCreate has run.
     */
    public void displayProgressDialog(){
        progressDialog.show();
    }

    public void removeProgressDialog(){
        progressDialog.dismiss();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen is leaving.
        ActivityCleaner.clear(this);
    }

    @Override
    public void onDestroy() {
        // Detaching the listener stops later snapshots from touching this screen's views after it
        // is destroyed.
        if (restrictionListener != null) {
            restrictionRef.removeEventListener(restrictionListener);
        }
        super.onDestroy();
    }

}
