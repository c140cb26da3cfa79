/*
 * Shows the session text for a match in a WebView and swaps the content for an error layout while
 * the device is offline. A connectivity receiver is registered when the view is created and
 * unregistered when it is destroyed. After the view exists the fragment loads a native ad and,
 * when the hosting RecentMatchDetail says its data came from the API, fetches the live match
 * details and renders the session field as white, centred HTML.
 */
package app.scorecard;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.livematch.ConnectivityLogger;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;
import app.ads.AdLoader;
import app.api.ApiClient;

public class SessionFragment extends Fragment implements ConnectivityListener {
    public FragmentActivity activity;
    public LinearLayout contentLayout, sessionLayout;
    public WebView descriptionWebView;
    public RecentCricket match;
    public RelativeLayout networkErrorLayout, liveMatchLayout;
    private ConnectivityReceiver connectivityReceiver;

    @Override
    public final void onInternetConnectivityChanged(boolean isConnected) {
        ConnectivityLogger.log("onInternetConnectivityChanged: ", isConnected, "--connectivity--");
        // Only the live match and network error layouts are swapped; contentLayout and
        // sessionLayout keep whatever the API response set.
        if (isConnected) {
            liveMatchLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            liveMatchLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    public SessionFragment() {
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_fragment, container, false);
        activity = requireActivity();
        contentLayout = view.findViewById(R.id.ln);
        sessionLayout = view.findViewById(R.id.lnsession);
        descriptionWebView = view.findViewById(R.id.des_webview);
        networkErrorLayout = view.findViewById(R.id.relnetworkerror);
        liveMatchLayout = view.findViewById(R.id.rellivematch);
        // A new receiver is registered each time the view is created and unregistered when the
        // view is destroyed.
        connectivityReceiver = new ConnectivityReceiver(this);
        activity.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The cast requires the host to be RecentMatchDetail; any other activity throws
        // ClassCastException here.
        this.match = ((RecentMatchDetail) activity).match;
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check keeps a second call from unregistering a receiver that is already
        // removed, which would throw IllegalArgumentException.
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdLoader.loadNativeAd(activity, (RelativeLayout) view.findViewById(R.id.ad_small_native));
        // When the flag is false no request is made and the layouts keep their inflated state.
        if (((RecentMatchDetail) activity).fromApi) {
            Log.d("--session--", "session: from api");
            // Math.toIntExact throws ArithmeticException if the match id does not fit in an int.
            ApiClient.getInstance().getMyApi().getLiveMatchDetails(ApiClient.token, Math.toIntExact(this.match.getMatch_id())).enqueue(new Callback<Object>() {
                @Override
                public final void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    Log.d("--session--", new StringBuilder("session onFailure: ").append(t.getMessage()).toString());
                }

                @Override
                public final void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    try {
                        // On a non-2xx reply the body is null, Gson writes it as the text null,
                        // and JSONObject throws, which lands in the catch below.
                        JSONObject jsonRootObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonRootObject.getBoolean("status")) {
                            Log.d("--session--", "session status: true");
                            // With one element in the collection, join returns the session text
                            // unchanged, so the line-break separator never appears; the text goes
                            // into the page as raw HTML.
                            String stringBuilder = "<html><body  align='center'><font color='white'>" + TextUtils.join("<br/><br/>", Collections.singleton(jsonRootObject.getJSONObject("data").getString("session"))) + "</font></body></html>";
                            descriptionWebView.getSettings().setJavaScriptEnabled(false);
                            descriptionWebView.loadData(stringBuilder, "text/html; charset=utf-8", "UTF-8");
                            // Colour 0 is fully transparent, letting the layout behind show
                            // through around the white text.
                            descriptionWebView.setBackgroundColor(0);
                            // These three layouts are made visible only on a true status.
                            liveMatchLayout.setVisibility(View.VISIBLE);
                            sessionLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            Log.d("--session--", "session status: all done");
                        }
                    } catch (JSONException e) {
                        Log.d("--session--", new StringBuilder("session catch: ").append(e.getMessage()).toString());
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
