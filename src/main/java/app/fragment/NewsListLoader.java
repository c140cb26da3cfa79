/*
 * Fetches the news list with ApiClient.token and fills the owner's newsList in the callback. Then,
 * on the main thread, it sorts the list newest first and installs a new NewsAdapter on
 * newsRecycler. A failed call, a false status or a JSONException before the loop leaves both the
 * list and the recycler as they were. A JSONException inside the loop leaves the list cleared and
 * partly refilled, with nothing shown.
 */
package app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.cyretia.liveline.Model.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.NewsAdapter;

import app.api.ApiClient;

public final class NewsListLoader implements Runnable {
    public final LiveMatchFragment owner;

    @Override
    public final void run() {
        Call newsList = ApiClient.getInstance().getMyApi().getNewsList(ApiClient.token);
        Log.d("--news_list--", "request: " + newsList.request().url());
        newsList.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, Throwable throwable) {
                // Failures are only logged, and nothing is retried.
                Log.d("--response--", "onFailure: " + throwable.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) {
                Log.d("--news_list--", "getNewsListdata " + new Gson().toJson(response.body()));
                try {
                    // The body is turned back into JSON text so org.json can read it; a null body
                    // becomes "null", which JSONObject rejects with a JSONException.
                    JSONObject jSONObject = new JSONObject(new Gson().toJson(response.body()));
                    if (jSONObject.getBoolean("status")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        // A reload (a second "connected" broadcast) replaces the list it finds
                        NewsListLoader.this.owner.newsList.clear();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject item = jSONArray.getJSONObject(i);
                            News news = new News();
                            news.setFromAPI(true);
                            // news_id may arrive as decimal text, so it is parsed as a double and
                            // truncated: "12.0" gives the key "12".
                            news.setKey(String.valueOf((int) Double.parseDouble(item.getString("news_id"))));
                            news.setnTit(item.getString("title"));
                            news.setnDes(item.getString("description"));
                            news.setnImgUrl(item.getString("image"));
                            String string = item.getString("pub_date");
                            // NewsDateComparator parses these values as yyyy-MM-dd, so a stored
                            // date that cannot be parsed that way makes its comparisons return 0.
                            news.setnDt(LiveMatchFragment.formatNewsDate(NewsListLoader.this.owner, string));
                            NewsListLoader.this.owner.newsList.add(news);
                        }
                        // The sort and the adapter swap are posted to the main looper so they run
                        // on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                LiveMatchFragment fragment = NewsListLoader.this.owner;
                                fragment.newsList.sort(new NewsDateComparator());
                                fragment.seriesAdapter = new NewsAdapter(fragment.activity, fragment.newsList);
                                // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal,
                                // non-reversed order.
                                fragment.newsRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), 1, false));
                                fragment.newsRecycler.setAdapter(fragment.seriesAdapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public NewsListLoader(LiveMatchFragment liveMatchFragment) {
        this.owner = liveMatchFragment;
    }
}
