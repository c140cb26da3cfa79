/*
 * Shows the summary of a finished match from the host RecentMatchDetail: short team names, each
 * team's runs, wickets and overs, the result text, team logos and, when given, the man of the
 * match with image and role. All of it is filled in onViewCreated, and only when the host's
 * fromApi flag is set. If both text-to-speech preferences are on, the result is spoken once the
 * engine is ready. The engine is created in onViewCreated or onResume and shut down in onPause. A
 * connectivity receiver registered with the view swaps the match layout for a network error
 * layout.
 */
package app.scorecard;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.livematch.ConnectivityLogger;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;
import app.util.ActivityCleaner;
import app.util.AppPreferences;
import app.util.SpeechHelper;

public class RecentLineFragment extends Fragment implements ConnectivityListener {

    /**
     * Created lazily by onViewCreated or onResume, then shut down and nulled in onPause, so a null
     * value means no engine is live.
     */
    public TextToSpeech tts;
    /**
     * Starts empty; the result is spoken only while this stays empty.
     */
    public String temp = "";
    public RecentCricket match;
    public TextView teamAShortText,teamBShortText,score1Text,score2Text,wicket1Text,wicket2Text,over1Text,over2Text,resultText,playRoleText, momText;
    public ImageView team1Logo,team2Logo;
    public RoundedImageView momImage;
    public RelativeLayout networkErrorLayout, liveMatchLayout;
    public FragmentActivity activity;
    public LinearLayout momLayout;
    private ConnectivityReceiver connectivityReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_line, container, false);

        activity = requireActivity();
        playRoleText = view.findViewById(R.id.txt_play_role);
        momText = view.findViewById(R.id.txt_mom);
        momLayout = view.findViewById(R.id.ll_mom);
        momImage = view.findViewById(R.id.img_mom);
        team1Logo = view.findViewById(R.id.iv_team1);
        team2Logo = view.findViewById(R.id.iv_team2);
        resultText = view.findViewById(R.id.giftext);
        wicket1Text = view.findViewById(R.id.wkt);
        wicket2Text = view.findViewById(R.id.wkt1);
        over1Text = view.findViewById(R.id.over);
        over2Text = view.findViewById(R.id.over1);
        score1Text = view.findViewById(R.id.score);
        score2Text = view.findViewById(R.id.score1);
        teamAShortText = view.findViewById(R.id.team);
        teamBShortText = view.findViewById(R.id.team1);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        liveMatchLayout = view.findViewById(R.id.rellivematch);

        connectivityReceiver = new ConnectivityReceiver(this);
        // Paired with unregisterReceiver in onDestroyView for each created view.
        activity.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The cast ties this fragment to RecentMatchDetail as its host; any other activity makes
        // it throw ClassCastException.
        match = ((RecentMatchDetail)activity).match;

        return view;
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Only visibility is changed; the texts filled in onViewCreated stay as they were.
        if (isConnected) {
            liveMatchLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            liveMatchLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout adContainer = view.findViewById(R.id.ad_native);
        AdLoader.loadNativeAd(activity, adContainer);

        RecentMatchDetail recentMatchDetail = ((RecentMatchDetail)requireActivity());

        // When fromApi is false, none of the views below are filled and the layout keeps its
        // default contents.
        if (recentMatchDetail.fromApi) {
            Log.d("--rec--", "short names: " + match.getTeamAShort() + " " + match.getTeamBShort());
            Log.d("--rec--", "runs: " + match.getT1Rn() + " " + match.getT2Rn());
            Log.d("--rec--", "wickets: " + match.getT1Wkt() + " " + match.getT2Wkt());
            Log.d("--rec--", "overs: " + match.getT1CurOvr() + " " + match.getT2CurOvr());
            teamAShortText.setText(match.getTeamAShort());
            teamBShortText.setText(match.getTeamBShort());

            score1Text.setText(match.getT1Rn());
            // Wickets and overs get their own decoration, so 3 wickets and an overs value of 18.4
            // show as "/3" and "(18.4)" beside the runs.
            wicket1Text.setText("/" + match.getT1Wkt());
            over1Text.setText("(" + match.getT1CurOvr() + ")");

            score2Text.setText(match.getT2Rn());
            wicket2Text.setText("/" + match.getT2Wkt());
            over2Text.setText("(" + match.getT2CurOvr() + ")");

            resultText.setText(match.getResult());
            // Speech needs both preferences on, a non-empty result and an empty temp.
            if (AppPreferences.geton(activity) && AppPreferences.gettts(activity)) {
                if (match.getResult() != null && !match.getResult().isEmpty() && temp.isEmpty()) {
                    // On first display onViewCreated runs before onResume, so the engine is
                    // usually created here with a listener that speaks once onInit is called,
                    // since the engine cannot speak before initialisation. An existing engine
                    // speaks at once.
                    if (tts == null) {
                        tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int i) {
                                SpeechHelper.speak(activity, match.getResult(), tts);
                            }
                        }, "com.google.android.tts");
                    } else {
                        SpeechHelper.speak(activity, match.getResult(), tts);
                    }
                }
            }

            // An empty image URL shows the bundled icon directly; otherwise Glide loads the URL,
            // with the icon as placeholder while loading.
            if (match.getTeamAImg().isEmpty()) {
                team1Logo.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.icon));
            } else {
                Glide
                        .with(activity)
                        .load(match.getTeamAImg())
                        .placeholder(R.drawable.icon)
                        .into(team1Logo);
            }
            if (match.getTeamBImg().isEmpty()) {
                team2Logo.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.icon));
            } else {
                Glide
                        .with(activity)
                        .load(match.getTeamBImg())
                        .placeholder(R.drawable.icon)
                        .into(team2Logo);
            }
            // The block is shown only when a name is present and is not the literal "N/A";
            // otherwise the whole layout is hidden.
            if (match.getMan_of_the_match() != null && !match.getMan_of_the_match().isEmpty() && !match.getMan_of_the_match().equals("N/A")) {
                momLayout.setVisibility(View.VISIBLE);
                momText.setText(match.getMan_of_the_match());
                if (match.getMan_of_the_match_img() != null && !match.getMan_of_the_match_img().isEmpty()) {
                    Glide
                            .with(activity)
                            .load(match.getMan_of_the_match_img())
                            .placeholder(R.drawable.icon)
                            .into(momImage);
                } else {
                    // Without an image URL, the bundled icon is loaded through Glide by resource
                    // id.
                    Glide
                            .with(activity)
                            .load(Integer.valueOf(R.drawable.icon))
                            .into(momImage);
                }
                // A missing or "N/A" role hides only the role text, not the rest of the block.
                if (match.getMan_of_the_match_role() != null && !match.getMan_of_the_match_role().isEmpty() && !match.getMan_of_the_match_role().equals("N/A")) {
                    playRoleText.setText(match.getMan_of_the_match_role());
                } else {
                    playRoleText.setVisibility(View.GONE);
                }
            } else {
                momLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and shutting down release the engine, and nulling the field lets onResume
        // create a new one.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("--tts--", "speak: ");
        // This engine gets a no-op listener, so the result is not spoken again after a pause and
        // resume, because onViewCreated does not run on a plain resume.
        if (tts == null) {
            tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    // nothing to do once the engine is ready
                }
            }, "com.google.android.tts");
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after unregistering prevents a second unregister of the same
        // receiver.
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

}
