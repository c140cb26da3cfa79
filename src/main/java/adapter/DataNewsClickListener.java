/*
 * Opens a dialog with the full text of a tapped news list row, filled from a by-ID request to the
 * API. The click builds and styles a new dialog and stores it in the adapter's shared dialog
 * field, so the back control and the response callback both reach this same instance. It then
 * looks up the tapped item and, for API items only, enqueues the request. The dialog is shown only
 * once a response with a true status arrives; the callback then fills its image, body text, title
 * and date from the item.
 */
package adapter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;
import app.util.DateFormatter;

/**
 * Created by NewsAdapter for each non-header row on bind; the holder is kept so the tapped item
 * can be found by its current adapter position when the click happens.
 */
public final class DataNewsClickListener implements View.OnClickListener {
    public final NewsAdapter.NewsItemViewHolder holder;
    public final int position;
public final NewsAdapter adapter;
    public DataNewsClickListener(NewsAdapter adapter, NewsAdapter.NewsItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
            // A new dialog replaces whatever the adapter held before, so the back handler and the
            // callback below act on this tap's dialog.
            adapter.dialog = new Dialog(adapter.activity);

            adapter.dialog.setContentView(R.layout.dialog_news_new);
            // Colour 0 is fully transparent, so the layout's own background shows.
            adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.animationName;
            Window window = adapter.dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Full screen width but only as tall as the content, anchored to the bottom of the
            // screen.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The views are looked up once here and captured by the callback, which fills them after
        // the response arrives.
        RelativeLayout back = adapter.dialog.findViewById(R.id.back1);
        ImageView img = adapter.dialog.findViewById(R.id.img);
            TextView txt_title = adapter.dialog.findViewById(R.id.title);
            TextView txt_desc = adapter.dialog.findViewById(R.id.txt_desc);
      TextView des = adapter.dialog.findViewById(R.id.date);
      LinearLayout ll = adapter.dialog.findViewById(R.id.ln);

      back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              adapter.dialog.dismiss();
          }
      });

      // Read through the holder's current position, so an item moved since binding is still the
      // one that was tapped.
      final News news1 = adapter.news.get(holder.getAdapterPosition());
      // Items not from the API get no request, so their dialog is built but never shown.
      if(adapter.news.get(holder.getAdapterPosition()).isFromAPI()) {
          // The item's key must parse as an integer to form the request, and the token is read
          // from ApiClient at this moment. The callback runs later, after onClick has returned.
          ApiClient.getInstance().getMyApi().getNewsByID(ApiClient.token, Integer.valueOf(adapter.news.get(holder.getAdapterPosition()).getKey())).enqueue(new Callback() {
              @Override
              public void onResponse(Call call, Response response) {
                  Log.d("--news_details--", "onResponse: " + new Gson().toJson(response.body()));
                  try {
                      // The body is turned back into JSON text with Gson and reparsed with
                      // org.json, so fields are read by name; a missing status or data key throws
                      // JSONException and ends the update.
                      JSONObject root = new JSONObject(new Gson().toJson(response.body()));
                      if(root.getBoolean("status")){
                          // The guard keeps the dialog from being shown a second time if it is
                          // already up.
                          if(!adapter.dialog.isShowing())
                          adapter.dialog.show();

                          JSONObject data = root.getJSONObject("data");

                          // The content is stored on the item itself, so the list keeps the detail
                          // text after the dialog closes.
                          news1.setnDes(data.getString("content"));

                          // The item is read from the object that was clicked and written
                          // above, not through a position that may have moved since.
                          if (news1.getnImgUrl() != null) {
                              String imgUrl = news1.getnImgUrl();
                              Log.d("--Html--", "onResponse: "+imgUrl);

                              Glide.with(adapter.activity).load(imgUrl).placeholder(R.drawable.flag_placeholder).centerCrop().dontAnimate().into(img);
                          }
                          if(news1.getnDes() != null) {
                              // content must be a JSON array string, and each element becomes a
                              // paragraph. For ["First","Second"] the body holds
                              // "First<br/><br/>Second" in white, centred text.
                              JSONArray array = new JSONArray(news1.getnDes());
                              String[] names = new String[array.length()];
                              for (int i = 0; i < array.length(); i++) {
                                  names[i] = array.getString(i);
                              }

                              String result = "<html><body  align='center'><font color='white'>" + TextUtils.join("<br/><br/>", names) + "</font></body></html>";

                              txt_desc.setText(Html.fromHtml("<p>" + result + "</p>", Html.FROM_HTML_MODE_COMPACT));

                          }

                          // A missing title or date shows "--" instead of the layout's default
                          // text.
                          if(news1.getnTit() != null) {
                              txt_title.setText(news1.getnTit());
                          }
                          else{
                              txt_title.setText("--");
                          }


                          if(news1.getnDt() != null) {
                              des.setText(DateFormatter.getdate4(news1.getnDt()));
                          }
                          else{
                              des.setText("--");
                          }
                      }

                  } catch (JSONException e) {
                      // Only JSONException is caught: a bad status, a missing field or content
                      // that is not an array stops the fill at that step, and the dialog may
                      // already be shown.
                      e.printStackTrace();
                  }
              }

              @Override
              public void onFailure(Call call, Throwable t) {

              }
          });
      }

    }
}
