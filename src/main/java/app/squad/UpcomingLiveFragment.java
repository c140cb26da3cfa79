/*
 * Shows the header of an upcoming match from the host UpcomingMatchDetail's upcomingMatch: team
 * logos, short names, start time, a countdown or a "vs" layout, and the favourite team's back and
 * lay figures. onCreateView binds the views, registers a ConnectivityReceiver and takes the match.
 * onViewCreated fills the views only when the match came from the API. It starts a
 * MatchCountdownTimer when the start is no more than a day away. The timer writes into timerText
 * and vsLayout through public fields, and onDestroyView cancels it and unregisters the receiver.
 */
package app.squad;

import android.content.IntentFilter;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import java.util.Date;

import app.util.DateUtils;
import app.util.TeamNameUtils;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;

public class UpcomingLiveFragment extends Fragment implements ConnectivityListener {
    public FragmentActivity activity;
    public RelativeLayout liveMatchLayout;
    public RelativeLayout networkErrorLayout;
    public TextView team1ShortText, team2ShortText;
    public LinearLayout vsLayout;
    public ImageView teamOneImage, teamTwoImage;
    /**
     * Set in onCreateView from the host and read in onViewCreated, so the host must provide it
     * before the view is created.
     */
    public UpcomingCricket cricket;
    public TextView timerText;
    public RelativeLayout card2Layout;
    public TextView minBackText, maxLayText, favTeamText;
    public TextView messageText;
    private ConnectivityReceiver receiver;
    /**
     * Held only so onDestroyView can cancel it. It stays null when the match is more than a day
     * away.
     */
    private MatchCountdownTimer countdownTimer;


    /**
     * Returns the digits after the first ".", padded with "0" when only one follows. For example,
     * "1.5" gives "50", "1.05" gives "05" and "1." gives "". A string without a dot comes back
     * unchanged, and null gives "".
     */
    public String getDecimalPart(String odd) {
        Log.d("--live_odds--", "getOddValue: " + odd);
        String originalString = odd;
        if (originalString != null) {
            if (originalString.contains(".")) {
                int intIndex = originalString.indexOf(".") + 1; // Where your "." is located

                if (intIndex >= 0) {
                    originalString = originalString.substring(intIndex); // Retrieve everything past the "." if a period exists
                    if (originalString.length() == 1) {
                        originalString += "0";
                    }
                }
            }
        }else {
            originalString = "";
        }
        return originalString;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcominglive_fragment, container, false);

        activity = this.requireActivity();
        card2Layout = view.findViewById(R.id.card2);

        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        minBackText = view.findViewById(R.id.txt_min);
        maxLayText = view.findViewById(R.id.txt_max);
        favTeamText = view.findViewById(R.id.fav_team);

        liveMatchLayout = view.findViewById(R.id.rellivematch);
        timerText = view.findViewById(R.id.timmer);
        vsLayout = view.findViewById(R.id.vs);

        team1ShortText = view.findViewById(R.id.team);
        team2ShortText = view.findViewById(R.id.team1);
        teamOneImage = view.findViewById(R.id.img_team1);
        teamTwoImage = view.findViewById(R.id.img_team2);
        messageText = view.findViewById(R.id.message);

        receiver = new ConnectivityReceiver(UpcomingLiveFragment.this);
        // A new receiver is registered on every view creation and unregistered in onDestroyView.
        activity.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The cast throws ClassCastException for any host other than UpcomingMatchDetail.
        this.cricket = ((UpcomingMatchDetail)activity).upcomingMatch;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown stops with the views it updates; a new view starts its own.
        if (countdownTimer != null) countdownTimer.cancel();
        // The reset stops a repeated onDestroyView from unregistering twice, which would throw
        // IllegalArgumentException.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: " + isConnected);
        if (isConnected) {
            liveMatchLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        }else {
            liveMatchLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout adSmallNativeLayout = view.findViewById(R.id.ad_small_native);
        AdLoader.loadNativeAd(activity, adSmallNativeLayout);

        UpcomingCricket scorecard = cricket;
        if (cricket.isFromAPI()) {
            if (scorecard.isFromAPI()) {
                Glide.with(activity).load(scorecard.getImg_team_1()).into(teamOneImage);
                Glide.with(activity).load(scorecard.getImg_team_2()).into(teamTwoImage);

                // When the full date string is null or empty, messageText keeps its layout
                // visibility and text.
                if (scorecard.getFullDateWithTime() != null && !scorecard.getFullDateWithTime().isEmpty()) {
                    messageText.setVisibility(View.VISIBLE);
                    Log.d("--upcoming_live---", "1: " + scorecard.getFullDateWithTime());
                    messageText.setText(DateUtils.getLocalDateTimeFromDate(scorecard.getFullDateWithTime(), "dd MMM yyyy, HH:mm", "dd MMM yyyy, HH:mm"));
                }

                // The short names must be non-null. An empty one is replaced by
                // TeamNameUtils.processWords applied to the full team name.
                if (scorecard.getT1_short().isEmpty()) {
                    team1ShortText.setText(TeamNameUtils.processWords(scorecard.getT1()));
                } else {
                    team1ShortText.setText(scorecard.getT1_short());
                }

                if (scorecard.getT2_short().isEmpty()) {
                    team2ShortText.setText(TeamNameUtils.processWords(scorecard.getT2()));
                } else {
                    team2ShortText.setText(scorecard.getT2_short());
                }

                Date currentDate = new Date();

                // The API's India-time date and time, in the device's zone, as the Fixtures list reads them.
                Date matchTime = DateUtils.getDate(DateUtils.getLocalDateTimeFromDate(scorecard.getmDt() + " " + scorecard.getmTm(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
                // diff is negative when the start has passed, which takes the countdown branch,
                // and CountDownTimer then calls onFinish at once.
                long diff = matchTime.getTime() - currentDate.getTime();

                // The threshold is 86,400,000 ms, one day, which fits in an int. A match 30 hours
                // away gives diff 108,000,000 and shows vs, while one 5 hours away starts the
                // timer.
                if (diff > (1000 * 60 * 60 * 24)) {
                    timerText.setVisibility(View.GONE);
                    vsLayout.setVisibility(View.VISIBLE);
                } else {
                    // count-down timer will be created below.
                    timerText.setVisibility(View.VISIBLE);
                    vsLayout.setVisibility(View.GONE);

                    // The timer is kept so that onDestroyView can cancel it.
                    countdownTimer = new MatchCountdownTimer(this, diff, scorecard);
                    countdownTimer.start();
                }

                // A null favourite hides the card. An empty one shows team 1's raw back and lay
                // values with "-" as the team. Otherwise the card shows the decimal parts for
                // whichever short name matches, and if neither matches it keeps its layout texts.
                if (scorecard.getFavTm() == null) {
                    card2Layout.setVisibility(View.GONE);
                } else {
                    if (scorecard.getFavTm().isEmpty()) {
                        card2Layout.setVisibility(View.VISIBLE);
                        minBackText.setText(scorecard.getT1Back());
                        maxLayText.setText(scorecard.getT1Lay());
                        favTeamText.setText("-");
                    } else {
                        card2Layout.setVisibility(View.VISIBLE);
                        if (scorecard.getFavTm().equals(scorecard.getT1_short())) {
                            minBackText.setText(getDecimalPart(scorecard.getT1Back()));
                            maxLayText.setText(getDecimalPart(scorecard.getT1Lay()));
                            favTeamText.setText(scorecard.getT1_short());
                        }
                        // This check runs after team 1's, so if both short names equal the
                        // favourite, team 2's values are the ones left showing.
                        if (scorecard.getFavTm().equals(scorecard.getT2_short())) {
                            minBackText.setText(getDecimalPart(scorecard.getT2Back()));
                            maxLayText.setText(getDecimalPart(scorecard.getT2Lay()));
                            favTeamText.setText(scorecard.getT2_short());
                        }
                    }
                }
            }
        }
    }

}
