/*
 * Shows the fancy rows for the match held by the hosting UpcomingMatchDetail activity, and
 * switches between a data container and a network error layout as connectivity broadcasts arrive.
 * onCreateView binds the views and registers a ConnectivityReceiver that calls back
 * onInternetConnectivityChanged, and onDestroyView unregisters it. Only when the activity's
 * fromApi flag is set, onViewCreated enqueues the fancy-list request. Its FancyListCallback fills
 * fancyModels and the RecyclerView through this fragment's public fields, which onCreateView has
 * already bound because it runs before onViewCreated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.Model.FancyModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import adapter.FancyAdapter;
import app.api.ApiClient;

public class FancyFragment extends Fragment implements ConnectivityListener {

    public RecyclerView fancyList;
    public RelativeLayout progressBar;
    public TextView noFancyText;
    /**
     * FancyListCallback clears and refills this list, and the adapter built there wraps this same
     * instance.
     */
    public ArrayList<FancyModel> fancyModels = new ArrayList<>();
    /**
     * Set in onCreateView and used by onDestroyView to unregister, so it must stay the activity
     * the receiver was registered with.
     */
    public FragmentActivity activity;

    public FancyAdapter adapter;
    public ConstraintLayout dataContainer;
    public RelativeLayout networkErrorLayout;
    private ConnectivityReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fancy, container, false);

        // requireActivity throws IllegalStateException if the fragment is not attached.
        activity = this.requireActivity();
        dataContainer = view.findViewById(R.id.data_container);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        noFancyText = view.findViewById(R.id.nofancy);
        progressBar = view.findViewById(R.id.progress_bar);
        fancyList = view.findViewById(R.id.lstfancy);

        // register connection status listener
        receiver = new ConnectivityReceiver(FancyFragment.this);
        // A new receiver is registered on every onCreateView and unregistered in onDestroyView.
        activity.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second onDestroyView without a new onCreateView from
        // unregistering twice, which would throw IllegalArgumentException.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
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
    public void onPause() {
        super.onPause();

        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes an UpcomingMatchDetail host, and any other host throws
        // ClassCastException. When fromApi is false no request is made, and the views keep their
        // layout defaults.
        if (((UpcomingMatchDetail) activity).fromApi) {
            // Math.toIntExact throws ArithmeticException for a matchId outside int range, before
            // the request is built.
            ApiClient.getInstance().getMyApi().getFancyListByMatchID(
                    ApiClient.token,
                    Math.toIntExact(((UpcomingMatchDetail)activity).matchId)
            ).enqueue(new FancyListCallback(this));
        }
    }
}
