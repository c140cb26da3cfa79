/*
 * Shows a live cricket score screen inside a pager and keeps it current from match data. When the
 * view is created it binds every widget to a public field and registers a connectivity receiver,
 * which swaps the data area for a network-error panel. When the host sets `loading` to true
 * through setPageVisible, a Handler posts a PollRunnable; false, or destroying the view, removes
 * its callbacks. The static updateScore takes one LiveCricket snapshot and rewrites the fields:
 * scores, batsmen, bowler, run rates, target, odds, recent balls and an ad slot. A TextToSpeech
 * engine is built in onResume and released in onPause.
 */
package app.livematch;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Activity.TtsInitListener;
import com.cyretia.liveline.Model.FancyModelForAPI;
import com.cyretia.liveline.Model.LiveCricket;
import com.cyretia.liveline.Model.PlayingBatsMan;
import com.cyretia.liveline.R;
import com.cyretia.liveline.views.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import adapter.BallsAdapter;
import adapter.BatsmanAdapter;
import adapter.FancyOddsAdapter;
import adapter.LastSixBallAdapter;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;
import app.util.ActivityCleaner;
import app.util.AppPreferences;
import app.util.SpeechHelper;
import app.util.TeamNameUtils;

public class LiveScoreFragment extends Fragment implements ConnectivityListener {

    /**
     * Public view references are bound once in onCreateView and written by the static updateScore,
     * so they are only usable while the view exists.
     */
    public TextView team1WicketsText, team2WicketsText, team1ScoreText, team2ScoreText, team1OversText, team2OversText;
    public LinearLayout team1OversLayout, team2OversLayout;
    public TextView lastWicketText;
    public LinearLayout targetInfoLayout;
    public RelativeLayout targetRelLayout;
    public TextView targetText;
    public RecyclerView batsmanRecycler;
    public TextView economyText, maidenText, bowlerNameText;
    public LinearLayout bowlerLayout;
    public TextView bowlerWicketsText, bowlerRunsText, bowlerOversText, currentRunRateText, requiredRunRateText;
    public LinearLayout requiredRunRateLayout;
    public ConstraintLayout oddsLayout;
    public TextView oddsMinText, oddsMaxText, favTeamText;
    public LinearLayout lastWicketLayout;
    public LinearLayout batsmanLayout;
    public View rootView;
    public LinearLayout nextBatsmanLayout;
    public TextView nextBatsmanText, powerplay1Text, powerplay2Text;
    /**
     * Created in onResume and shut down and nulled in onPause, so it is null while the fragment is
     * paused.
     */
    public TextToSpeech tts;
    /**
     * Replaced with a new Handler each time `loading` turns true; its callbacks are removed when
     * `loading` turns false and in onDestroyView.
     */
    public Handler _handler;

    /**
     * Starts with a BallsAdapter from onViewCreated; updateScore later swaps in a
     * LastSixBallAdapter when recent balls are available.
     */
    public RecyclerView lastBallsList;

    /**
     * Rewrites the whole screen from one snapshot, reading and writing the fragment's public
     * fields; it touches views, so it must run on the main thread after onCreateView has bound
     * them. Apart from optional speech, everything happens only for snapshots marked as coming
     * from the API.
     */
    public static void updateScore(LiveScoreFragment fragment, LiveCricket cricket){

        // Speech needs both preference flags to be on and a non-empty score message.
        if (AppPreferences.gettts(fragment.activity)) {

            if (AppPreferences.geton(fragment.activity)) {
                if(cricket.getCurScMsg()!=null && !cricket.getCurScMsg().isEmpty()) {
                    // lastScoreMessage remembers the last spoken text, so repeated polls with an
                    // unchanged message are spoken once, not on every update.
                    if (fragment.lastScoreMessage == null || !fragment.lastScoreMessage.equals(cricket.getCurScMsg())) {
                        fragment.lastScoreMessage = cricket.getCurScMsg();

                        SpeechHelper.speak(fragment.activity, fragment.lastScoreMessage, fragment.tts);
                    }
                }
            }
        }

        // Non-API snapshots stop here, so the views keep whatever an earlier update set.
        if(cricket.isFromAPI()){

            // Holds at most one session row, built from the S fields when isSessionOvrForS is
            // true.
            ArrayList<FancyModelForAPI> fancyList = new ArrayList<>();

            // Any exception from the getters is only logged, and the list then stays empty, which
            // hides the fancy card below.
            try {
                if(cricket.isSessionOvrForS()){
                    FancyModelForAPI itemFancy = new FancyModelForAPI();
                    itemFancy.setOvr(cricket.getS_ovr());
                    itemFancy.setBack(cricket.getS_min());
                    itemFancy.setLay(cricket.getS_max());
                    itemFancy.setBall(cricket.getS_ball());
                    itemFancy.setRun(cricket.getS_run());

                    fancyList.add(itemFancy);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // If a getter or setText throws, the card is hidden, the same as when the flag is
            // false.
            try {
                if(cricket.isSessionOvrForL()){
                    fragment.lambiCard.setVisibility(View.VISIBLE);
                    fragment.lambiMinText.setText(cricket.getLambi_min());
                    fragment.lambiMaxText.setText(cricket.getLambi_max());
                } else {
                    fragment.lambiCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                fragment.lambiCard.setVisibility(View.GONE);

                e.printStackTrace();
            }



            // A new adapter and layout manager are installed on every update, not reused.
            if(!fancyList.isEmpty()){
                FancyOddsAdapter adapter = new FancyOddsAdapter(fancyList);
                fragment.fancyList_.setLayoutManager( new LinearLayoutManager(fragment.activity,LinearLayoutManager.VERTICAL, false));
                fragment.fancyList_.setAdapter(adapter);
                fragment.fancyList_.setVisibility(View.VISIBLE);
                fragment.fancyCard.setVisibility(View.VISIBLE);
            } else {
                fragment.fancyCard.setVisibility(View.GONE);
            }


            if(cricket.getPartnership() != null && !cricket.getPartnership().isEmpty()){
                fragment.partnershipLayout.setVisibility(View.VISIBLE);
                fragment.partnershipText.setText(cricket.getPartnership());
            } else {
                fragment.partnershipLayout.setVisibility(View.GONE);
            }
            // An empty getIng() value swaps the score block for the message area and makes the
            // recent-balls row invisible while keeping its space; otherwise the score block and
            // balls row show.
            if(cricket.getIng().isEmpty()){
                fragment.currentMessageLayout.setVisibility(View.VISIBLE);
                fragment.scoreRelLayout.setVisibility(View.GONE);
                fragment.currentMessageText.setVisibility(View.GONE);
                fragment.recentBallsLayout.setVisibility(View.INVISIBLE);
            } else {
                fragment.currentMessageLayout.setVisibility(View.GONE);
                fragment.scoreRelLayout.setVisibility(View.VISIBLE);
                fragment.currentMessageText.setVisibility(View.GONE);
                fragment.recentBallsLayout.setVisibility(View.VISIBLE);
            }
            // Runs after the innings check, so any non-null message shows the message area even
            // when the score block is also visible.
            if(cricket.getCurScMsg()!=null){
                fragment.currentMessageText.setVisibility(View.VISIBLE);
                fragment.currentMessageLayout.setVisibility(View.VISIBLE);
                fragment.currentMessageText.setText(cricket.getCurScMsg());
            }
            // The runs-needed and balls-left card is for later innings only; it hides if either
            // value is "", "0" or "0.0". For example rnNd "24.0" and blRem "18" show 24 and 18.
            if(cricket.getCurrent_inning()!=1){ // target card
                if(cricket.getBlRem().equals("") || cricket.getBlRem().equals("0") || cricket.getBlRem().equals("0.0") || cricket.getRnNd().equals("") || cricket.getRnNd().equals("0") || cricket.getRnNd().equals("0.0")){
                    fragment.targetLayout.setVisibility(View.GONE);
                } else {
                    fragment.targetLayout.setVisibility(View.VISIBLE);
                    // The values must parse as numbers; the cast to int drops the fraction, so
                    // "24.0" becomes 24.
                    fragment.runRequiredText.setText(String.valueOf((int)Double.parseDouble(cricket.getRnNd())));
                    fragment.ballsRequiredText.setText(String.valueOf((int)Double.parseDouble(cricket.getBlRem())));
                }
            } else {
                fragment.targetLayout.setVisibility(View.GONE);
            }

            // Below Android O the bold font can't be loaded from resources, so typeface stays
            // null.
            Typeface typeface = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                typeface = fragment.activity.getResources().getFont(R.font.bold);
            }
            
            // Flags load through the application context, so the request isn't tied to the
            // activity's lifecycle.
            Glide.with(fragment.activity.getApplicationContext()).load(cricket.getTeam_a_img()).into(fragment.flag1Image);
            Glide.with(fragment.activity.getApplicationContext()).load(cricket.getTeam_b_img()).into(fragment.flag2Image);

            // With no short name, the full team name is passed through TeamNameUtils.processWords.
            if(cricket.getTeam_a_short().isEmpty()){
                fragment.team1NameText.setText(TeamNameUtils.processWords(cricket.getT1()));
            }else{
                fragment.team1NameText.setText(cricket.getTeam_a_short());
            }

            if(cricket.getTeam_b_short().isEmpty()){
                fragment.team2NameText.setText(TeamNameUtils.processWords(cricket.getT2()));
            }else{
                fragment.team2NameText.setText(cricket.getTeam_b_short());
            }

            // Test matches show the per-team scores string as given, for example with several
            // innings in it, and hide the separate wicket views; other formats build runs,
            // "/"+wickets and overs from separate fields.
            if(cricket.getMatchType().equalsIgnoreCase("test")){
                if(cricket.getTeam_a_scores() != null && !cricket.getTeam_a_scores().isEmpty()) {
                    Log.d("--scores--",  "team_a: "+cricket.getTeam_a_scores());
                    fragment.team1OversLayout.setVisibility(View.VISIBLE);
                    fragment.team1ScoreText.setText(cricket.getTeam_a_scores());
                    fragment.team1OversText.setText(cricket.getTeam_a_overs());
                }else{
                    fragment.team1ScoreText.setText("Yet to Bat");
                    fragment.team1OversLayout.setVisibility(View.GONE);
                }
                fragment.team1ScoreText.setVisibility(View.VISIBLE);
                fragment.team1WicketsText.setVisibility(View.GONE);
                if(cricket.getTeam_b_scores() != null && !cricket.getTeam_b_scores().isEmpty()) {
                    Log.d("--scores--",  "team_b: "+cricket.getTeam_b_scores());
                    fragment.team2ScoreText.setText(cricket.getTeam_b_scores());
                    fragment.team2OversText.setText(cricket.getTeam_b_overs());
                    fragment.team2OversLayout.setVisibility(View.VISIBLE);
                }else{
                    fragment.team2ScoreText.setText("Yet to Bat");
                    fragment.team2OversLayout.setVisibility(View.GONE);
                }
                fragment.team2ScoreText.setVisibility(View.VISIBLE);
                fragment.team2WicketsText.setVisibility(View.GONE);
            }else{
                // A missing or empty runs value shows "Yet to Bat"; wickets and overs are then
                // hidden on their own checks.
                if(cricket.getT1Rn()!=null && !cricket.getT1Rn().isEmpty()){
                    fragment.team1ScoreText.setText(cricket.getT1Rn());
                }else{
                    fragment.team1ScoreText.setText("Yet to Bat");
                }

                if(cricket.getT1Wkt()!=null && !cricket.getT1Wkt().isEmpty()){
                    fragment.team1WicketsText.setVisibility(View.VISIBLE);
                    // The slash is added here, so a wickets value of "3" reads "/3" next to the
                    // runs.
                    fragment.team1WicketsText.setText("/"+cricket.getT1Wkt());
                }else{
                    fragment.team1WicketsText.setVisibility(View.GONE);
                }

                if(cricket.getT1CurOvr()!=null && !cricket.getT1CurOvr().isEmpty()){

                    fragment.team1OversLayout.setVisibility(View.VISIBLE);
                    fragment.team1OversText.setText(cricket.getT1CurOvr());
                }else{
                    fragment.team1OversLayout.setVisibility(View.GONE);
                }

                if(cricket.getT2Rn()!=null && !cricket.getT2Rn().isEmpty()){
                    fragment.team2ScoreText.setText(cricket.getT2Rn());
                }else{
                    fragment.team2ScoreText.setText("Yet to Bat");
                }

                if(cricket.getT2Wkt()!=null && !cricket.getT2Wkt().isEmpty()){
                    fragment.team2WicketsText.setVisibility(View.VISIBLE);
                    fragment.team2WicketsText.setText("/"+cricket.getT2Wkt());
                }else{
                    fragment.team2WicketsText.setVisibility(View.GONE);
                }

                if(cricket.getT2CurOvr()!=null && !cricket.getT2CurOvr().isEmpty()){
                    fragment.team2OversLayout.setVisibility(View.VISIBLE);
                    fragment.team2OversText.setText(cricket.getT2CurOvr());
                }else{
                    fragment.team2OversLayout.setVisibility(View.GONE);
                }
            }



            // String.matches treats getT1() as a regular expression that must match the whole
            // batting-side string. The batting side is drawn in white and the other in the info
            // colour, and only its powerplay label shows, as "P"+value, for example "P1". If
            // neither team matches, colours and labels keep their previous values.
            if (cricket.getOnBt().matches(cricket.getT1())) {
                if(cricket.getPowerplay()!=null && !cricket.getPowerplay().isEmpty()) {
                    fragment.powerplay1Text.setVisibility(View.VISIBLE);
                    fragment.powerplay1Text.setText("P"+cricket.getPowerplay());
                }else{
                    fragment.powerplay1Text.setVisibility(View.GONE);
                }
                fragment.powerplay2Text.setVisibility(View.GONE);
                fragment.team1NameText.setTypeface(typeface);
                fragment.team1NameText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team1OversText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team1WicketsText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team1ScoreText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team2NameText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team2OversText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team2WicketsText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team2ScoreText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
            } else if (cricket.getOnBt().matches(cricket.getT2())) {
                if(cricket.getPowerplay()!=null && !cricket.getPowerplay().isEmpty()) {
                    fragment.powerplay2Text.setVisibility(View.VISIBLE);
                    fragment.powerplay2Text.setText("P"+cricket.getPowerplay());
                }else{
                    fragment.powerplay2Text.setVisibility(View.GONE);
                }
                fragment.powerplay1Text.setVisibility(View.GONE);
                fragment.team2NameText.setTypeface(typeface);
                fragment.team1NameText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team1OversText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team1WicketsText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team1ScoreText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.info));
                fragment.team2NameText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team2OversText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team2WicketsText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));
                fragment.team2ScoreText.setTextColor(ContextCompat.getColor(fragment.activity,R.color.white));

            }

            // "-" is treated like an empty name, so the next-batsman row hides.
            if (cricket.getNext_batsman() != null  && !cricket.getNext_batsman().isEmpty() && !cricket.getNext_batsman().equals("-")) {
                fragment.nextBatsmanLayout.setVisibility(View.VISIBLE);
                fragment.nextBatsmanText.setText(cricket.getNext_batsman());
            } else {
                fragment.nextBatsmanLayout.setVisibility(View.GONE);
            }

            // With no last-wicket text the label shows "-"; whether its layout shows is decided
            // further down.
            if (cricket.getLstWkt() != null  && !cricket.getLstWkt().isEmpty() && !cricket.getLstWkt().equals("")) {
                fragment.lastWicketText.setText(cricket.getLstWkt());
            } else {
                fragment.lastWicketText.setText("-");
            }

            // Sets the target line and, for test matches, overrides the card visibility set
            // earlier; this block must stay after the earlier target-card check. Non-test targets
            // are whole numbers, so "187.0" shows "Target: 187". Test matches show the target only
            // in innings 4 and the trail or lead text otherwise.
            if(cricket.getCurrent_inning()!=1) { // target card
                if(!cricket.getTrgt().isEmpty() && !cricket.getTrgt().equals("0")){
                    fragment.targetInfoLayout.setVisibility(View.VISIBLE);
                    fragment.targetRelLayout.setVisibility(View.VISIBLE);
                    fragment.targetText.setVisibility(View.VISIBLE);
                    if(!cricket.getMatchType().equalsIgnoreCase("test")){
                        fragment.targetText.setText("Target: "+(int)Double.parseDouble(cricket.getTrgt())); // target data
                    } else {
                        if(cricket.getCurrent_inning()==4){
                            fragment.targetText.setText("Target: "+(int)Double.parseDouble(cricket.getTrgt())); // target data
                            fragment.targetLayout.setVisibility(View.VISIBLE); // target card
                            fragment.requiredRunRateLayout.setVisibility(View.VISIBLE); // req rr card
                        } else {
                            fragment.targetText.setText(cricket.getTrail_lead());
                            fragment.targetLayout.setVisibility(View.GONE); // target card
                            fragment.requiredRunRateLayout.setVisibility(View.GONE); // req rr card
                        }
                    }

                }else{
                    fragment.targetInfoLayout.setVisibility(View.GONE);
                    fragment.targetRelLayout.setVisibility(View.GONE);
                }

            } else {
                fragment.targetInfoLayout.setVisibility(View.GONE);
                fragment.targetRelLayout.setVisibility(View.GONE);
                fragment.targetText.setVisibility(View.GONE);
            }
            // Holds up to two current batsmen; a name that is null, empty or "-" is left out.
            ArrayList<PlayingBatsMan> batsmanList = new ArrayList<>();
            if(cricket.getBtsM1()!=null && !cricket.getBtsM1().isEmpty() && !cricket.getBtsM1().equals("-")) {

                PlayingBatsMan itemBatsman1 = new PlayingBatsMan();
                itemBatsman1.setName(cricket.getBtsM1());
                itemBatsman1.setRuns(cricket.getBtsM1Rn());
                itemBatsman1.setBalls(cricket.getBtsM1Bls());
                itemBatsman1.setFours(cricket.getPlayer1Fours());
                itemBatsman1.setSixes(cricket.getPlayer1Sixes());
                itemBatsman1.setStrikeRate(cricket.getPlayer1SR());
                // The name is known to be non-empty here, so charAt(length-1) is in range; a
                // trailing "*" marks the batsman on strike, so a name ending in "*" sets the
                // strike flag.
                int length1 = cricket.getBtsM1().length();
                String lastChar1 = String.valueOf(cricket.getBtsM1().charAt(length1-1));

                if(lastChar1.equals("*")){
                    itemBatsman1.setOnStrikePlayer(true);
                }else{
                    itemBatsman1.setOnStrikePlayer(false);
                }
                batsmanList.add(itemBatsman1);
            }
            if(cricket.getBtsM2()!=null && !cricket.getBtsM2().equals("-") && !cricket.getBtsM2().isEmpty() ){
                PlayingBatsMan itemBatsman2 = new PlayingBatsMan();
                itemBatsman2.setName(cricket.getBtsM2());
                itemBatsman2.setRuns(cricket.getBtsM2Rn());
                itemBatsman2.setBalls(cricket.getBtsM2Bls());
                itemBatsman2.setFours(cricket.getPlayer2Fours());
                itemBatsman2.setSixes(cricket.getPlayer2Sixes());
                itemBatsman2.setStrikeRate(cricket.getPlayer2SR());
                int length2 = cricket.getBtsM2().length();
                String lastChar2 = String.valueOf(cricket.getBtsM2().charAt(length2-1));

                if(lastChar2.equals("*")){
                    itemBatsman2.setOnStrikePlayer(true);
                }else{
                    itemBatsman2.setOnStrikePlayer(false);
                }
                batsmanList.add(itemBatsman2);
            }

            // Checked because the adapter and layout manager need the activity as context.
            if(fragment.activity!=null){
                if(!batsmanList.isEmpty()) {
                    fragment.batsmanLayout.setVisibility(View.VISIBLE);
                    BatsmanAdapter adapter = new BatsmanAdapter(fragment.activity);
                    fragment.batsmanRecycler.setLayoutManager( new LinearLayoutManager(fragment.activity,LinearLayoutManager.VERTICAL, false));
                    fragment.batsmanRecycler.setAdapter(adapter);
                    // The list is set after the adapter is attached, and notifyItemRangeChanged
                    // covers every row from 0 to the list size.
                    adapter.players = new ArrayList<>(batsmanList);
                    adapter.notifyItemRangeChanged(0, batsmanList.size());
                } else {
                    fragment.batsmanLayout.setVisibility(View.GONE);
                }
            }

            // The bowler card needs a name that is not null, empty or "-". Each stat shows "-"
            // when null; an empty overs value shows "0.0", empty wickets or runs show "0", and
            // numeric values are cut to whole numbers, so "2.0" wickets shows 2.
            if(cricket.getBwl()!=null && !cricket.getBwl().isEmpty() && !cricket.getBwl().equals("-")) {


                fragment.bowlerLayout.setVisibility(View.VISIBLE);
                if(cricket.getBowlerEconomy() != null && !cricket.getBowlerEconomy().isEmpty()){
                    fragment.economyText.setText(cricket.getBowlerEconomy());
                }else{
                    fragment.economyText.setText("-");
                }
                if(cricket.getBowlerMaiden() != null && !cricket.getBowlerMaiden().isEmpty()){
                    // Maidens must parse as a number when present; "1.0" shows 1.
                    fragment.maidenText.setText(String.valueOf((int)Double.parseDouble(cricket.getBowlerMaiden())));
                }else{
                    fragment.maidenText.setText("-");
                }
                if(cricket.getBwl() != null && !cricket.getBwl().isEmpty()){
                    fragment.bowlerNameText.setText(cricket.getBwl());
                }else{
                    fragment.bowlerNameText.setText("-");
                }
                if(cricket.getBwlOvr() != null){

                    if(cricket.getBwlOvr().isEmpty()){
                        fragment.bowlerOversText.setText("0.0");
                    }else{
                        fragment.bowlerOversText.setText(cricket.getBwlOvr());
                    }

                }else{
                    fragment.bowlerOversText.setText("-");
                }
                if(cricket.getBwlWkt() != null){

                    if(cricket.getBwlWkt().isEmpty()){
                        fragment.bowlerWicketsText.setText("0");
                    }else{
                        fragment.bowlerWicketsText.setText(String.valueOf((int)Double.parseDouble(cricket.getBwlWkt())));
                    }

                }else{
                    fragment.bowlerWicketsText.setText("-");
                }
                if(cricket.getBwlRn() != null){

                    if(cricket.getBwlRn().isEmpty()){
                        fragment.bowlerRunsText.setText("0");
                    }else{
                        fragment.bowlerRunsText.setText(String.valueOf((int)Double.parseDouble(cricket.getBwlRn())));
                    }

                }else{
                    fragment.bowlerRunsText.setText("-");
                }
            } else {
                fragment.bowlerLayout.setVisibility(View.GONE);
            }

            // A non-null second circle decides whether recent balls show; otherwise the first
            // circle does. "Inning Break" or a missing or empty ball list leaves the existing
            // adapter and layout unchanged.
            if(cricket.getSecond_circle()!=null){
                if(cricket.getSecond_circle() == null || cricket.getSecond_circle().equals("Inning Break")){
                    // dont show
                } else {
                    if(cricket.getRecentBallsList()==null || cricket.getRecentBallsList().isEmpty()){
                        //no need to show
                    }else {
                        // The list is copied before it is handed to the adapter, and the new
                        // adapter is stored in recentBallsAdapter, which the emptiness check
                        // further down reads.
                        ArrayList<String> itemArrayList = new ArrayList<>(cricket.getRecentBallsList());
                        fragment.recentBallsAdapter = new LastSixBallAdapter(fragment.getActivity(), itemArrayList);

                        fragment.lastBallsList.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        fragment.lastBallsList.setAdapter(fragment.recentBallsAdapter);
                        fragment.recentBallsLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
            else{

                if(cricket.getFirst_circle() == null || cricket.getFirst_circle().equals("Inning Break")){
                    // dont show
                } else{
                    if(cricket.getRecentBallsList()==null || cricket.getRecentBallsList().isEmpty()){
                        //no need to show
                    }else{
                        ArrayList<String> itemArrayList = new ArrayList<>(cricket.getRecentBallsList());
                        fragment.recentBallsAdapter = new LastSixBallAdapter(fragment.getActivity(),itemArrayList);
                        fragment.lastBallsList.setLayoutManager(new LinearLayoutManager(fragment.getContext(),LinearLayoutManager.HORIZONTAL, false));
                        fragment.lastBallsList.setAdapter(fragment.recentBallsAdapter);
                        fragment.recentBallsLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
            // The required rate shows only for later innings of non-test matches; an empty,
            // "Infinity" or "-Infinity" value shows "0.00".
            if(!cricket.getMatchType().equalsIgnoreCase("test")){
                if(cricket.getCurrent_inning()!=1){
                    if(cricket.getRqRnRt().isEmpty() || cricket.getRqRnRt().equals("Infinity") || cricket.getRqRnRt().equals("-Infinity")){
                        fragment.requiredRunRateText.setText("0.00");
                    }else {
                        fragment.requiredRunRateText.setText(cricket.getRqRnRt());
                    }
                    fragment.requiredRunRateLayout.setVisibility(View.VISIBLE);
                }else {
                    fragment.requiredRunRateLayout.setVisibility(View.GONE);
                }
            }else {
                fragment.requiredRunRateLayout.setVisibility(View.GONE);
            }
            // A null current rate leaves the previous text; empty or infinite values show "0.00".
            if(cricket.getCurRnRt()!=null){
                if(cricket.getCurRnRt().isEmpty() || cricket.getCurRnRt().equals("Infinity") || cricket.getCurRnRt().equals("-Infinity")){
                    fragment.currentRunRateText.setText("0.00");
                }else {
                    fragment.currentRunRateText.setText(cricket.getCurRnRt());
                }
            }

            // A null favourite hides the odds card. "the draw" uses the third odds pair. Otherwise
            // the favourite is matched by contains against team one's short or full name first,
            // then team two's, so a name found in both picks team one. With no match the card
            // shows dashes.
            if(cricket.getFavTm()!=null){
                fragment.oddsLayout.setVisibility(View.VISIBLE);
                if(cricket.getFavTm().equalsIgnoreCase("the draw")){
                    fragment.favTeamText.setText(cricket.getFavTm());
                    // formatOdds keeps only the digits after the decimal point, so a back value of
                    // "1.5" is shown as "50".
                    fragment.oddsMinText.setText(fragment.formatOdds(cricket.getT3Back()));
                    fragment.oddsMaxText.setText(fragment.formatOdds(cricket.getT3Lay()));

                    // get draw odds
                } else if(cricket.getTeam_a_short().contains(cricket.getFavTm()) || cricket.getT1().contains(cricket.getFavTm())){
                    fragment.favTeamText.setText(TeamNameUtils.processWords(cricket.getFavTm()));
                    fragment.oddsMinText.setText(fragment.formatOdds(cricket.getT1Back()));
                    fragment.oddsMaxText.setText(fragment.formatOdds(cricket.getT1Lay()));

                } else if(cricket.getTeam_b_short().contains(cricket.getFavTm()) || cricket.getT2().contains(cricket.getFavTm())){

                    fragment.favTeamText.setText(TeamNameUtils.processWords(cricket.getFavTm()));
                    fragment.oddsMinText.setText(fragment.formatOdds(cricket.getT2Back()));
                    fragment.oddsMaxText.setText(fragment.formatOdds(cricket.getT2Lay()));
                } else{
                    fragment.favTeamText.setText("-");
                    fragment.oddsMinText.setText("-");
                    fragment.oddsMaxText.setText("-");
                }




            } else {
                fragment.oddsLayout.setVisibility(View.GONE);
            }
            if(cricket.getLstWkt()!=null  && !cricket.getLstWkt().isEmpty()){
                fragment.lastWicketLayout.setVisibility(View.VISIBLE);
            }else{
                fragment.lastWicketLayout.setVisibility(View.GONE);
            }

            // An "Inning Break" message hides the balls row, fancy card, batsmen and bowler after
            // all the checks above, whatever they set.
            if(cricket.getCurScMsg()!=null && cricket.getCurScMsg().equalsIgnoreCase("Inning Break")){
                fragment.recentBallsLayout.setVisibility(View.GONE);
                fragment.fancyCard.setVisibility(View.GONE);
                fragment.batsmanLayout.setVisibility(View.GONE);
                fragment.bowlerLayout.setVisibility(View.GONE);
            }
            // With no recent-balls adapter yet, or an empty one, the balls row hides; the adapter
            // field persists between updates.
            if(fragment.recentBallsAdapter==null || fragment.recentBallsAdapter.getItemCount()==0){
                fragment.recentBallsLayout.setVisibility(View.GONE);
            }
            // The native ad fills the space only when the bowler, batsman and balls sections are
            // all hidden. It loads only when the slot is currently hidden, so an ad already
            // showing isn't reloaded on each poll; any visible section hides the slot again.
            if(fragment.bowlerLayout.getVisibility()==View.GONE && fragment.batsmanLayout.getVisibility()==View.GONE && fragment.recentBallsLayout.getVisibility()==View.GONE) {
                if(fragment.rootView.findViewById(R.id.ad_native).getVisibility()==View.GONE) {
                    AdLoader.loadNativeAd(fragment.activity, (RelativeLayout) fragment.rootView.findViewById(R.id.ad_native));
                    fragment.rootView.findViewById(R.id.ad_native).setVisibility(View.VISIBLE);
                }
            }
            else{
                fragment.rootView.findViewById(R.id.ad_native).setVisibility(View.GONE);
            }
            ((LiveMatchDetail)fragment.activity).removeProgressDialog();

        }



    }

    /**
     * Cleared on the first true value of `loading`, so the progress dialog shows only for the
     * first poll.
     */
    public boolean firstLoad = true;
    /**
     * Set from requireActivity in onCreateView; updateScore uses it for context, preferences,
     * colours and host callbacks.
     */
    public FragmentActivity activity;
    public LinearLayout fancyCard;
    public RecyclerView fancyList_;
    public LinearLayout currentMessageLayout;
    public TextView currentMessageText;
    public LinearLayout partnershipLayout;
    public TextView partnershipText;
    public ConstraintLayout dataLayout;
    public RelativeLayout networkErrorLayout;
    public LinearLayout lambiCard;
    public TextView lambiMinText;
    public TextView lambiMaxText;
    public LinearLayout targetLayout;
    public TextView runRequiredText;
    public TextView ballsRequiredText;
    public TextView team1NameText;
    public TextView team2NameText;
    public RelativeLayout scoreRelLayout;
    public RelativeLayout recentBallsLayout;

    public ImageView flag1Image;
    public ImageView flag2Image;

    /**
     * Page visibility as seen by the poll observer; true starts polling, false stops it. It has no
     * value until the first setPageVisible call.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Last message passed to speech, used to avoid repeating it.
     */
    public String lastScoreMessage = null;

    /**
     * Stays null until updateScore builds one from recent balls, which keeps the balls row hidden
     * until then.
     */
    public LastSixBallAdapter recentBallsAdapter;

    /**
     * Registered in onCreateView and unregistered and nulled in onDestroyView, so it is
     * unregistered once per view.
     */
    private ConnectivityReceiver connectivityReceiver;

    /** Called by LiveMatchDetail as the pager moves; a change of value starts or stops the poll. */
    public void setPageVisible(boolean visible) {
        // The MutableLiveData starts with no value and equals(null) is false, so the first call
        // always sets it. After that only a real change is posted, so repeated true calls never
        // start a second poll.
        if (!Boolean.valueOf(visible).equals(loading.getValue())) {
            loading.setValue(visible);
        }
    }

    public LiveScoreFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.live_fragment_one, container, false);
        // requireActivity throws IllegalStateException if the fragment isn't attached, so the
        // field is non-null from here on.
        activity = requireActivity();

        team1OversLayout = v.findViewById(R.id.ll_over);
        team2OversLayout = v.findViewById(R.id.ll_over_1);
        oddsLayout = v.findViewById(R.id.constraint_odds);
        nextBatsmanText = v.findViewById(R.id.txt_next_batsman);
        nextBatsmanLayout = v.findViewById(R.id.ll_next_batsman);
        powerplay2Text = v.findViewById(R.id.txtPowerplay2);
        powerplay1Text = v.findViewById(R.id.txtPowerplay1);
        lambiCard = v.findViewById(R.id.cardLambi);
        lambiMaxText = v.findViewById(R.id.lami_max);
        lambiMinText = v.findViewById(R.id.lambi_min);
        batsmanLayout = v.findViewById(R.id.ll_batsman);
        lastWicketLayout = v.findViewById(R.id.ll_last_wkt);
        favTeamText = v.findViewById(R.id.fav_team);
        oddsMaxText = v.findViewById(R.id.txt_max);
        oddsMinText = v.findViewById(R.id.txt_min);
        requiredRunRateLayout = v.findViewById(R.id.ll_rrr);
        requiredRunRateText = v.findViewById(R.id.txtrrr);
        currentRunRateText = v.findViewById(R.id.txtcrr);
        bowlerLayout = v.findViewById(R.id.ll_bowler);
        bowlerNameText = v.findViewById(R.id.txtbowlername);
        maidenText = v.findViewById(R.id.txt_maiden);
        economyText = v.findViewById(R.id.txt_economy);
        bowlerRunsText = v.findViewById(R.id.txtbowlerscore);
        bowlerWicketsText = v.findViewById(R.id.txtbowlewkt);
        bowlerOversText = v.findViewById(R.id.txtbowlerover);
        batsmanRecycler = v.findViewById(R.id.rv_batsman);
        targetText = v.findViewById(R.id.txtatrget);
        targetRelLayout = v.findViewById(R.id.lnn);
        targetInfoLayout = v.findViewById(R.id.lntarget);
        lastWicketText = v.findViewById(R.id.txtlastwicket);
        team1WicketsText = v.findViewById(R.id.wkt);
        team2WicketsText = v.findViewById(R.id.wkt1);
        team1ScoreText = v.findViewById(R.id.score);
        team2ScoreText = v.findViewById(R.id.score1);
        team1OversText = v.findViewById(R.id.over);
        team2OversText = v.findViewById(R.id.over1);
        team1NameText = v.findViewById(R.id.team);
        team2NameText = v.findViewById(R.id.team1);
        targetLayout = v.findViewById(R.id.lntrget);
        runRequiredText = v.findViewById(R.id.txtrn);
        ballsRequiredText = v.findViewById(R.id.txtbr);
        recentBallsLayout = v.findViewById(R.id.reltext);
        currentMessageText = v.findViewById(R.id.curmessage);
        scoreRelLayout = v.findViewById(R.id.relscore);
        currentMessageLayout = v.findViewById(R.id.lncurmsg);
        partnershipText = v.findViewById(R.id.txt_partnership);
        partnershipLayout = v.findViewById(R.id.ll_parnership);
        flag2Image = v.findViewById(R.id.imgflag1);
        flag1Image = v.findViewById(R.id.imgflag);
        fancyCard = v.findViewById(R.id.cardfancy);
        fancyList_ = v.findViewById(R.id.lstfancy);
        lastBallsList = v.findViewById(R.id.reclastballs);
        dataLayout = v.findViewById(R.id.constraint_data);
        networkErrorLayout = v.findViewById(R.id.relnetworkerror);
        // Kept so updateScore can look up the native ad container by id on each update.
        rootView = v;
        connectivityReceiver = new ConnectivityReceiver(this);
        // Paired with the unregister in onDestroyView; the receiver calls back into
        // onInternetConnectivityChanged.
        activity.registerReceiver(connectivityReceiver,new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        return v;
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        if(isConnected){
            dataLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        }
        else{
            dataLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The poll ends with the view, so leaving the screen stops it.
        if (_handler != null) {
            // Passing null removes every pending callback and message, including the queued poll
            // runnable.
            _handler.removeCallbacksAndMessages(null);
        }
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (tts != null) {
            // The engine is stopped, shut down and nulled so that onResume builds a fresh one.
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only builds an engine when none exists, which after a pause is always the case.
        if(tts == null){
            tts = new TextToSpeech(activity, new TtsInitListener(), "com.google.android.tts");
        }
    }


    /**
     * Returns only the digits after the first decimal point, padded to two digits when one is
     * left. "1.05" gives "05", "1.5" gives "50", "85" with no point is returned unchanged and null
     * gives an empty string.
     */
    public final String formatOdds(String value) {

        Log.d("--live_odds--", "getOddValue: "+value);

        if (value == null) return "";

        if (value.contains(".")) {
            int decimalIndex = value.indexOf(".") + 1;

            if (decimalIndex >= 0) {
                value = value.substring(decimalIndex);

                if (value.length() == 1) {
                    value += "0";
                }
            }
        }

        return value;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner ad loads on every view creation, whatever the data source.
        AdLoader.loadBannerAd(activity, (RelativeLayout) view.findViewById(R.id.ad_banner));

        // The host must be LiveMatchDetail, and polling is set up only when its isFromApi flag is
        // set; otherwise `loading` has no observer here.
        if(((LiveMatchDetail) activity).isFromApi){
            BallsAdapter adapter = new BallsAdapter(activity);

            lastBallsList.setLayoutManager( new WrapContentLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
            lastBallsList.setAdapter(adapter);




            // Observing with the view lifecycle owner stops delivery when the view is destroyed,
            // which matches the handler cleanup in onDestroyView.
            loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
                if(isLoading){
                    if(firstLoad)
                        ((LiveMatchDetail)activity).displayProgressDialog();
                    firstLoad = false;
                    // A Handler built with no arguments uses the current thread's Looper, here the
                    // main thread, so the poll runs where it may update views.
                    _handler = new Handler();

                    // Define the code block to be executed
                    Runnable runnableCode = new PollRunnable(LiveScoreFragment.this);


                    // Posted once; any repeat is scheduled from inside PollRunnable, not here.
                    _handler.post(runnableCode);

                }
                else{
                    if(_handler!= null)
                        _handler.removeCallbacksAndMessages(null);
                }
                }
            });
        }
    }

}
