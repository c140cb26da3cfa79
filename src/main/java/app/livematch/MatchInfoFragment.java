/*
 * Shows the details of the match open in LiveMatchDetail, plus a small native ad. onCreateView
 * binds the nine text views, starts the ad load and registers a ConnectivityReceiver that switches
 * between the match layout and a network-error layout. When the activity's isFromApi is set, it
 * observes fetchData so that each true value enqueues getMatchInfoByMatchId with a
 * MatchInfoCallback that fills the views. The pager drives fetchData through setPageVisible, which
 * calls postLoad.
 */
package app.livematch;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.R;

import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;
import app.api.ApiClient;

public class MatchInfoFragment extends Fragment implements ConnectivityListener {


    /**
     * Public so MatchInfoCallback can write them; they are null until onCreateView runs.
     */
    public TextView txtseries, txtmatch, txtdate, txtvenue, weathertxt, tosstxt, refereetxt, thirdumpiretxt, umpirestxt;
    public FragmentActivity mActivity;
    public RelativeLayout noNetworkLayout;
    public RelativeLayout liveMatchLayout;
    /**
     * Visibility flag with no initial value; each true delivered while the view is alive starts
     * one request.
     */
    public MutableLiveData<Boolean> fetchData = new MutableLiveData<>();
    /**
     * Belongs to the fragment instance, not the view, so only the very first fetch shows the
     * dialog, even after the view is recreated.
     */
    public boolean firstCall = true;
    private ConnectivityReceiver connectivityReceiver;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.livematch_fragment, container, false);

        mActivity = requireActivity();

        weathertxt = root.findViewById(R.id.txtweather);
        refereetxt = root.findViewById(R.id.txt_match_referee);
        thirdumpiretxt = root.findViewById(R.id.txt_3rd_umpire);
        umpirestxt = root.findViewById(R.id.txt_umpires);
        tosstxt = root.findViewById(R.id.txttoss);
        txtvenue = root.findViewById(R.id.txtvenue);
        txtdate = root.findViewById(R.id.txtdate);
        txtmatch = root.findViewById(R.id.txtmatch);
        txtseries = root.findViewById(R.id.txtseries);
        noNetworkLayout = root.findViewById(R.id.relnetworkerror);
        liveMatchLayout = root.findViewById(R.id.rellivematch);
        RelativeLayout smallNativeAdContainer = root.findViewById(R.id.ad_small_native);
        AdLoader.loadNativeAd(mActivity,smallNativeAdContainer);
        connectivityReceiver = new ConnectivityReceiver(this);
        // A new receiver is registered on every view creation and unregistered in onDestroyView.
        mActivity.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if(((LiveMatchDetail)mActivity).isFromApi){
            // Bound to the view lifecycle; a recreated view receives the current value again and
            // refetches if it is true.
            fetchData.observe(getViewLifecycleOwner(), aBoolean -> {
                if(aBoolean){
                    if(firstCall){
                        ((LiveMatchDetail)mActivity).displayProgressDialog();
                    }
                    // Cleared after the first true, so later refetches update the text without a
                    // dialog.
                    firstCall = false;
                    // parseInt throws NumberFormatException on a non-numeric matchId before the
                    // request is enqueued.
                    int matchID = Integer.parseInt(((LiveMatchDetail)mActivity).matchId);
                    ApiClient.getInstance().getMyApi().getMatchInfoByMatchId(ApiClient.token, matchID).enqueue(new MatchInfoCallback(this));


                }
            });
        }

        return root;
    }

    public final void postLoad(boolean loadData){
        // Sets the value without comparing, so calling this twice with true notifies the observer
        // twice and starts two requests.
        fetchData.setValue(loadData);
    }

    /** Called by LiveMatchDetail as the pager moves; showing the page fetches the info again. */
    public void setPageVisible(boolean visible) {
        // Filters out unchanged values before postLoad, so moving onto an already visible page
        // does not refetch.
        if (!Boolean.valueOf(visible).equals(fetchData.getValue())) {
            postLoad(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling after unregistering keeps a repeat call from unregistering twice, which would
        // throw IllegalArgumentException.
        if (connectivityReceiver != null) {
            mActivity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        // Exactly one of the two layouts is visible after each call, driven by the receiver
        // registered in onCreateView.
        if (isConnected) {
            liveMatchLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        } else {
            liveMatchLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }


}
