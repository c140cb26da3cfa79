/*
 * Hosts a live-match session page: a WebView and layouts that SessionDetailsLoader fills. A
 * connectivity receiver, live from onCreateView to onDestroyView, swaps the live match layout for
 * a network error layout. onViewCreated loads a small native ad. If the host reports isFromApi,
 * every flip of setPageVisible to true shows the progress dialog and starts a new loader thread.
 */
package app.livematch;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.R;

import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;

public class SessionFragment extends Fragment implements ConnectivityListener {

    public FragmentActivity activity;
    /**
     * Starts empty, so the first setPageVisible call always goes through; later calls go through
     * only when the value flips.
     */
    public MutableLiveData<Boolean> liveStatus = new MutableLiveData<>();
    /**
     * SessionDetailsLoader writes to these public view fields from a main-looper post.
     */
    public WebView sessionWebView;
    public RelativeLayout liveMatchLayout;
    public RelativeLayout networkErrorLayout;
    public LinearLayout contentLayout;
    private ConnectivityReceiver connectivityReceiver;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.session_fragment, container, false);
        activity = requireActivity();
        sessionWebView = view.findViewById(R.id.des_webview);
        liveMatchLayout = view.findViewById(R.id.rellivematch);
        contentLayout = view.findViewById(R.id.ln);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);

        // Switches between content and the network error view as connectivity changes
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every onCreateView and unregistered in onDestroyView.
        activity.registerReceiver(connectivityReceiver, intentFilter);
        return view;
    }

    /** Called by LiveMatchDetail as the pager moves; showing the page loads it. */
    public void setPageVisible(boolean visible) {
        if (!Boolean.valueOf(visible).equals(liveStatus.getValue())) {
            liveStatus.setValue(visible);
        }
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        // The connected branch also shows liveMatchLayout before any data has loaded.
        if (isConnected) {
            liveMatchLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            liveMatchLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (connectivityReceiver != null) {
            // A second unregister would throw IllegalArgumentException, so the field is nulled to
            // skip it.
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout adContainer = view.findViewById(R.id.ad_small_native);
        AdLoader.loadSmallNative(activity, adContainer);
        if (((LiveMatchDetail) activity).isFromApi) {
            // Bound to the view lifecycle. A recreated view receives the current value at once,
            // and if that value is true, it reloads.
            liveStatus.observe(getViewLifecycleOwner(), isLive -> {
                // There is no firstLoad gate here, so each flip to visible reloads and shows the
                // dialog again. A false value does nothing.
                if (isLive) {
                    ((LiveMatchDetail) activity).displayProgressDialog();
                    new Thread(new SessionDetailsLoader(this)).start();
                }
            });
        }
    }
}
