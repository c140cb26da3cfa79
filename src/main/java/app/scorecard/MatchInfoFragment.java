/*
 * Shows the details of one recent match, read from the match object of the host RecentMatchDetail
 * activity. onCreateView binds the views, loads a small native ad, registers a connectivity
 * receiver and captures that shared object. When the activity's fromApi flag is set, onViewCreated
 * queues a match-info request answered by MatchInfoCallback, then fills series, match, venue, date
 * and toss right away from the local object. The callback later writes the officials into the same
 * object and views, which is why those fields are public. Connectivity changes swap the live
 * content and the network-error layout, and the receiver is unregistered in onDestroyView.
 */
package app.scorecard;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;
import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.api.ApiClient;
import retrofit2.Call;

public class MatchInfoFragment extends Fragment implements ConnectivityListener {

    /**
     * Public so that MatchInfoCallback can write these views when the request returns.
     */
    public TextView umpireText;
    public TextView refereeText;
    public TextView thirdUmpireText;
    public TextView venueText;
    public TextView seriesText;
    public TextView matchText;
    public TextView dateText;
    public TextView tossText;
    public TextView weatherText;
    /**
     * Holds the same reference as the activity's match field, so the callback's setters change the
     * object seen by both.
     */
    public RecentCricket matchInfo;
    public FragmentActivity activity;
    public RelativeLayout networkErrorLayout;
    public RelativeLayout liveLayout;
    /**
     * Non-null only between registration in onCreateView and unregistration in onDestroyView.
     */
    private ConnectivityReceiver connectivityReceiver;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_match_info, container, false);
        activity=requireActivity();
        venueText = view.findViewById(R.id.txtvenue);
        seriesText = view.findViewById(R.id.txtseries);
        matchText = view.findViewById(R.id.txtmatch);
        weatherText = view.findViewById(R.id.txtweather);
        dateText = view.findViewById(R.id.txtdate);
        tossText = view.findViewById(R.id.txttoss);
        matchText = view.findViewById(R.id.txtmatch);
        umpireText = view.findViewById(R.id.txt_umpires);
        refereeText = view.findViewById(R.id.txt_match_referee);
        thirdUmpireText = view.findViewById(R.id.txt_3rd_umpire);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        liveLayout = view.findViewById(R.id.rellivematch);
        RelativeLayout RelAd = view.findViewById(R.id.ad_small_native);
        AdLoader.load(activity, RelAd);
        connectivityReceiver = new ConnectivityReceiver(this);
        // Registered on the activity, so onDestroyView must unregister it on that same activity.
        activity.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Requires the host to be RecentMatchDetail; any other activity makes this cast throw
        // ClassCastException.
        matchInfo = ((RecentMatchDetail) requireActivity()).match;
        return view;
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: "+isConnected);
        // True shows the match content and hides the error layout; false does the reverse.
        if (isConnected) {
            liveLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            liveLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When fromApi is false nothing is requested and the text views keep whatever the layout
        // gave them.
        if(((RecentMatchDetail)requireActivity()).fromApi) {
            // Math.toIntExact throws ArithmeticException instead of wrapping when the id does not
            // fit in an int, so ids above 2147483647 fail here.
            int convertedLong = (int) Math.toIntExact(matchInfo.getMatch_id());
            Call<?> matchInfoCall = ApiClient.getInstance().getMyApi().getMatchInfoByMatchId(ApiClient.token, convertedLong);
            // The request is queued before the local fields below are set, and a false status or
            // parse error in the callback later replaces them with "-".
            matchInfoCall.enqueue(new MatchInfoCallback(this));
            if (matchInfo.getsNm().isEmpty()) {
                seriesText.setText("-");
            } else {
                seriesText.setText(matchInfo.getsNm());
            }
            if (matchInfo.getMatchs().isEmpty()) {
                matchText.setText("-");
            } else {
                matchText.setText(matchInfo.getMatchs());
            }
            if (matchInfo.getgNm().isEmpty()) {
                venueText.setText("-");
            } else {
                venueText.setText(matchInfo.getgNm());
            }
            // An empty date string shows "-" and is never passed to the formatter.
            if (matchInfo.getFullDateWithTime().isEmpty()) {
                dateText.setText("-");
            } else {
                String formattedDate = DateUtils.getLocalDateTimeFromDate(matchInfo.getFullDateWithTime(), "dd MMM yyyy, EEEE - hh:mm aa", "EEEE, dd MMM yyyy - hh:mm aa");
                dateText.setText(formattedDate);
            }
            try {
                // Null and empty toss text both show "-".
                tossText.setText(matchInfo.getIng() == null ? "-" : (matchInfo.getIng().isEmpty() ? "-" : matchInfo.getIng()));
            } catch (Exception e) {
                tossText.setText(matchInfo.getIng());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Together with the reset below, the null check stops a repeated onDestroyView from
        // unregistering a receiver that was already removed.
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(activity!=null){
            ActivityCleaner.clear(activity);
        }

    }
}
