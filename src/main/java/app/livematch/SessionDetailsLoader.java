package app.livematch;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.LiveMatchDetail;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

/**
 * Fetches session text for the host's match and renders it into the fragment's WebView.
 */
public final class SessionDetailsLoader implements Runnable {

	public final SessionFragment fragment;

	public SessionDetailsLoader(SessionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// matchId is a String on the host; Integer.valueOf throws NumberFormatException if it is
		// not numeric, on this worker thread.
		retrofit2.b_2 newsLive = ApiClient.getInstance().getMyApi().getLiveMatchDetails(ApiClient.token, Integer.valueOf(((LiveMatchDetail) fragment.requireActivity()).matchId));

		newsLive.u(new retrofit2.d_2() {
			@Override
			public final void b(retrofit2.b_2 call, retrofit2.v_2 responseBody) {
				Log.d("--news_details--", "onResponse: " + new Gson().e(responseBody.b));
				try {
					JSONObject jsonObject = new JSONObject(new Gson().e(responseBody.b));
					// When status is false, nothing is shown and the progress dialog stays open.
					if (jsonObject.getBoolean("status")) {
						String headString = "<html><body  align='center'><font color='white'>";
						// Joining a single-element collection gives the session string unchanged,
						// with no separators added.
						String bodyString = TextUtils.join("<br/><br/>", Collections.singleton(jsonObject.getJSONObject("data").getString("session")));
						String footString = "</font></body></html>";
						String html = headString + bodyString + footString;

						// WebView must be updated on the UI thread
						final Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public final void run() {
								((LiveMatchDetail) fragment.activity).removeProgressDialog();
								fragment.sessionWebView.getSettings().setJavaScriptEnabled(false);
								fragment.sessionWebView.loadData(html, "text/html; charset=utf-8", "UTF-8");
								fragment.sessionWebView.setBackgroundColor(Color.TRANSPARENT);
								fragment.liveMatchLayout.setVisibility(View.VISIBLE);
								fragment.contentLayout.setVisibility(View.VISIBLE);
							}
						});
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void a(retrofit2.b_2 call, Throwable t) {}
		});
	}
}
