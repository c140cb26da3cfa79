/*
 * Runnable, started on its own Thread by SessionFragment, that requests live match details for the
 * host's matchId. When the response has a true status, it wraps data.session in white, centred
 * HTML, loads that into the fragment's WebView with JavaScript off, and reveals the fragment's
 * layouts. Every UI change, including closing the progress dialog, is posted to the main looper.
 */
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

public final class SessionDetailsLoader implements Runnable {

	public final SessionFragment fragment;

	public SessionDetailsLoader(SessionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// matchId must parse as an int, or Integer.valueOf throws NumberFormatException before any
		// request is made. The call itself runs asynchronously through enqueue.
		retrofit2.Call<Object> newsLive = ApiClient.getInstance().getMyApi().getLiveMatchDetails(ApiClient.token, Integer.valueOf(((LiveMatchDetail) fragment.requireActivity()).matchId));

		newsLive.enqueue(new retrofit2.Callback<Object>() {
			@Override
			public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> responseBody) {
				Log.d("--news_details--", "onResponse: " + new Gson().toJson(responseBody.body()));
				try {
					// The untyped body goes through Gson to reach org.json. A null body becomes
					// the text null, which JSONObject rejects, so control lands in the catch.
					JSONObject jsonObject = new JSONObject(new Gson().toJson(responseBody.body()));
					if (jsonObject.getBoolean("status")) {
						String headString = "<html><body  align='center'><font color='white'>";
						// Joining a one-element singleton adds no separator, so bodyString is just
						// the session string. A missing data or session key throws JSONException.
						// For example, a session of A gives <html><body align='center'><font
						// color='white'>A</font></body></html>.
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
					} else {
						dismissDialog();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
				}
			}

			@Override
			public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
				dismissDialog();
			}
		});
	}

	/** A false status, bad JSON or a failed call shows nothing, but the dialog still goes. */
	private void dismissDialog() {
		new Handler(Looper.getMainLooper()).post(() -> ((LiveMatchDetail) fragment.activity).removeProgressDialog());
	}
}
