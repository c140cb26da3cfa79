/*
 * Shows an upcoming match's details (series, date, venue, match number, weather and officials)
 * taken from the host UpcomingMatchDetail's upcomingMatch. onCreateView binds the text views and
 * registers a ConnectivityReceiver that toggles the data container and the network error layout.
 * For matches from the API only, onViewCreated shows the host's progress dialog, starts a
 * MatchInfoLoader on a new thread and fills the fields the match already carries. The loader later
 * writes the three official views through this fragment's public fields and dismisses the dialog.
 */
package app.squad;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;

public class UpcomingMatchFragment extends Fragment implements ConnectivityListener {
    public TextView weatherText;
    public TextView matchText;
    public TextView venueText;
    public TextView dateText;
    /**
     * MatchInfoLoader writes these three views, and this class only binds them.
     */
    public TextView thirdUmpireText;
    public TextView refereeText;
    public TextView umpiresText;
    public TextView seriesText;
    public UpcomingCricket cricket;
    public FragmentActivity activity;
    public RelativeLayout networkErrorLayout;
    public ConstraintLayout dataContainer;
    private ConnectivityReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcomematch_fragment, container, false);

        // Kept for unregistering in onDestroyView and for the loader's runOnUiThread and dialog
        // calls.
        activity = this.requireActivity();

        weatherText = view.findViewById(R.id.txtweather);
        matchText = view.findViewById(R.id.txtmatch);
        venueText = view.findViewById(R.id.txtvenue);
        dateText = view.findViewById(R.id.txtdate);
        thirdUmpireText = view.findViewById(R.id.txt_3rd_umpire);
        refereeText = view.findViewById(R.id.txt_match_referee);
        umpiresText = view.findViewById(R.id.txt_umpires);
        seriesText = view.findViewById(R.id.txtseries);

        dataContainer = view.findViewById(R.id.data_container);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);

        // register connection status listener
        receiver = new ConnectivityReceiver(UpcomingMatchFragment.this);
        // Registered on every view creation and unregistered in onDestroyView.
        activity.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        return view;
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: " + isConnected);
        if (isConnected) {
            dataContainer.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        }else {
            dataContainer.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout adSmallNativeLayout = view.findViewById(R.id.ad_small_native);
        AdLoader.loadNativeAd(activity, adSmallNativeLayout);

        // requireActivity throws if the fragment is detached, and the cast throws for any host
        // other than UpcomingMatchDetail.
        this.cricket = ((UpcomingMatchDetail)requireActivity()).upcomingMatch;
        if (cricket.isFromAPI()) {
            UpcomingCricket scorecard = cricket;
            ((UpcomingMatchDetail) activity).displayProgressDialog();
            seriesText.setText(scorecard.getsNm());
            MatchInfoLoader task = new MatchInfoLoader(this, scorecard);
            // The thread only enqueues the request, and the response is handled asynchronously.
            new Thread(task).start();

            // The dash appears only when both parts are empty. If just one is empty, the joined
            // string is still passed to DateUtils with the pattern "yyyy-MM-dd HH:mm".
            if (scorecard.getmDt().isEmpty() && scorecard.getmTm().isEmpty()) {
                dateText.setText("-");
            } else {
                Log.d("--upcoming_info--", "getmDt: " + scorecard.getmDt());
                Log.d("--upcoming_info--", "getmTm: " + scorecard.getmTm());
                String fullDateTime = DateUtils.getLocalDateTimeFromDate(scorecard.getmDt() + " " + scorecard.getmTm(), "yyyy-MM-dd HH:mm", "EEEE, dd MMM yyyy - hh:mm aa");
                dateText.setText(fullDateTime);
            }
            // getgNm and getmNo must be non-null, and an empty value shows "-". Weather alone also
            // treats null as "-".
            if (scorecard.getgNm().isEmpty()) {
                venueText.setText("-");
            } else {
                venueText.setText(scorecard.getgNm());
            }

            if (scorecard.getmNo().isEmpty()) {
                matchText.setText("-");
            } else {
                matchText.setText(scorecard.getmNo());
            }

            if (scorecard.getWethr() == null || scorecard.getWethr().isEmpty()) {
                weatherText.setText("-");
            } else {
                weatherText.setText(scorecard.getWethr());
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reset stops a repeated onDestroyView from unregistering twice, which would throw
        // IllegalArgumentException.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
