/*
 * Shows the fancy list for the match open in LiveMatchDetail. onCreateView inflates the layout and
 * binds the list to fancyModels. It also registers a ConnectivityReceiver that switches between
 * the data container and a network-error layout. When the activity's isFromApi is set, it observes
 * fetchData so that each true value enqueues getFancyListByMatchID with a FancyCallback that
 * refills the list. The pager drives fetchData through setPageVisible. The fields are public
 * because FancyCallback writes them.
 */
package app.livematch;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.LiveMatchDetail;
import com.cyretia.liveline.Model.FancyModel;
import com.cyretia.liveline.R;

import adapter.FancyAdapter;
import app.util.ActivityCleaner;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.api.ApiClient;

import java.util.ArrayList;

public class FancyFragment extends Fragment implements ConnectivityListener {
    public RecyclerView fancyRecycler;
    public FancyAdapter adapter;
    public TextView nofancy;

    public FragmentActivity mActivity;
    /**
     * Starts empty; each successful fetch with rows replaces it with a new list, and its emptiness
     * decides whether the loading dialog appears.
     */
    public ArrayList<FancyModel> fancyModels = new ArrayList<>();
    public ConstraintLayout dataContainer;
    public RelativeLayout networkError;
    /**
     * Page-visibility flag with no initial value; while the view is alive, every true delivered to
     * the observer starts one fetch.
     */
    public MutableLiveData<Boolean> fetchData = new MutableLiveData<>();
    private ConnectivityReceiver connectivityReceiver;

    /** Called by LiveMatchDetail as the pager moves; showing the page fetches the list again. */
    public void setPageVisible(boolean visible) {
        // Only a changed value is set, so repeated calls do not refetch: with the flag at null,
        // false sets false, then true sets true and fetches, and a second true is ignored.
        // LiveData requires setValue on the main thread.
        if (!Boolean.valueOf(visible).equals(fetchData.getValue())) {
            fetchData.setValue(visible);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fancy, container, false);
        // Kept for FancyCallback and cast to LiveMatchDetail throughout, so this fragment works
        // only inside that activity.
        mActivity = requireActivity();
        connectivityReceiver = new ConnectivityReceiver(this);
        // A new receiver is registered on each view creation and unregistered in onDestroyView.
        mActivity.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        dataContainer = root.findViewById(R.id.data_container);
        fancyRecycler = root.findViewById(R.id.lstfancy);
        nofancy = root.findViewById(R.id.nofancy);
        LinearLayout fancyList = root.findViewById(R.id.cardfancy);
        networkError = root.findViewById(R.id.relnetworkerror);
        // On a recreated view the adapter starts with the rows kept from the last fetch.
        adapter = new FancyAdapter(fancyModels);
        fancyRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        fancyRecycler.setAdapter(adapter);
        if (((LiveMatchDetail) mActivity).isFromApi) {
            // Bound to the view lifecycle so the observer is dropped in onDestroyView; a recreated
            // view receives the current value again, so a view rebuilt while the flag is true
            // fetches at once.
            fetchData.observe(getViewLifecycleOwner(), aBoolean -> {
                if (aBoolean) {
                    // The dialog appears only while no rows are loaded, so later refreshes update
                    // without blocking the screen.
                    if (fancyModels.isEmpty()) {
                        ((LiveMatchDetail) mActivity).displayProgressDialog();
                    }
                    // matchId is parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException here before any request is made.
                    ApiClient.getInstance().getMyApi().getFancyListByMatchID(ApiClient.token, Integer.valueOf(((LiveMatchDetail) mActivity).matchId)).enqueue(new FancyCallback(this));
                }
            });
        } else {
            // Without API data there is no observer, so the page stays on the empty message.
            nofancy.setVisibility(View.VISIBLE);
            fancyRecycler.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after unregistering keeps a second call from unregistering again,
        // which would throw IllegalArgumentException.
        if (connectivityReceiver != null) {
            mActivity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (mActivity != null) {
            ActivityCleaner.clear(mActivity);
        }
    }

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Exactly one of the two layouts is visible after each call; the receiver registered in
        // onCreateView is what calls this, so both views are already bound.
        if (isConnected) {
            dataContainer.setVisibility(View.VISIBLE);
            networkError.setVisibility(View.GONE);
        } else {
            dataContainer.setVisibility(View.GONE);
            networkError.setVisibility(View.VISIBLE);
        }
    }
}
