/*
 * Fetches the news list from the API with Retrofit and merges it into a NewsFragment's newsItems.
 * run only builds and enqueues the call, so it returns at once. The response body is turned back
 * into JSON text with Gson and read with org.json. With a true status, every earlier API story is
 * removed and each data entry is added as a News marked fromAPI, while database stories stay.
 * Success, a JSON error and a failed request all end in dismissAndShow, which dismisses the
 * progress dialog and redraws the list on the main thread.
 */
package app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsListLoader2 implements Runnable {

    public final NewsFragment newsFragment;

    public NewsListLoader2(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void run() {
        // ApiClient.token is passed with the request.
        Call<JsonObject> call = ApiClient.getInstance().getMyApi().getNewsList(ApiClient.token);
        Log.d("--news_list--","request: "+call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("--news_list--","getNewsListdata "+String.valueOf(new Gson().toJson(response.body())));

                try {
                    // A null body becomes the text "null", which JSONObject rejects with a
                    // JSONException, handled in the catch below.
                    JSONObject jobj = new JSONObject(new Gson().toJson(response.body()));

                    // A false status leaves newsItems as it was but still dismisses the dialog; a
                    // missing status throws JSONException.
                    if (jobj.getBoolean("status")) {
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        // A reload replaces the API news listed before
                        newsFragment.newsItems.removeIf(News::isFromAPI);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject JO = jsonArray.getJSONObject(i);

                            News news = new News();
                            news.setFromAPI(true);
                            // news_id is parsed as a double and cut to int, so "42" and "42.0"
                            // both give key "42".
                            news.setKey(String.valueOf((int)Double.parseDouble(JO.getString("news_id"))));
                            news.setnTit(JO.getString("title"));
                            news.setnDes(JO.getString("description"));
                            news.setnImgUrl(JO.getString("image"));
                            String date=JO.getString("pub_date");
                            // pub_date is stored after NewsFragment.formatDate reshapes it.
                            news.setnDt(NewsFragment.formatDate(newsFragment,date));

                            // Added here; the view is redrawn only later, in dismissAndShow.
                            newsFragment.newsItems.add(news);
                        }

                    }
                    dismissAndShow();


                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissAndShow();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("--news_list--","request failed: "+t);
                dismissAndShow();
            }
        });
   }

    private void dismissAndShow() {
        // Posting to a main-looper Handler puts the dialog and list updates on the main thread,
        // whichever thread runs the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((MainNewActivity) newsFragment.activity).removeProgressDialog();
                NewsFragment.showNews(newsFragment);
            }
        });
    }

}
