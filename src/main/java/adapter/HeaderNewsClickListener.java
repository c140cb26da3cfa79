/*
 * Opens the news detail dialog for the header row, the first item in NewsAdapter, following the
 * same flow as the item rows. A fresh dialog is built, styled to sit full width at the bottom, and
 * stored in the adapter's shared dialog field. For items from the API, a by-ID request is sent. On
 * a response with a true status, the dialog is shown, the fetched content is saved on the item,
 * and image, body, title and date are filled.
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;
import app.util.DateFormatter;

/**
 * Attached to the header row on every bind; the kept holder gives the row's current adapter
 * position at click time.
 */
public final class HeaderNewsClickListener implements View.OnClickListener {
    public final NewsAdapter.NewsHeaderViewHolder holder;
    public final int position;
    public final NewsAdapter adapter;
    public HeaderNewsClickListener(NewsAdapter adapter, NewsAdapter.NewsHeaderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each tap replaces the adapter's dialog, and the back control dismisses whichever dialog
        // that field holds when it is pressed.
        adapter.dialog = new Dialog(adapter.activity);

        adapter.dialog.setContentView(R.layout.dialog_news_new);

        // Transparent background (colour 0), so only the layout's own shapes are visible.
        adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.animationName;
        Window window = adapter.dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width matches the screen and height wraps the content.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        RelativeLayout back = adapter.dialog.findViewById(R.id.back1);
        ImageView img = adapter.dialog.findViewById(R.id.img);
        TextView txt_title = adapter.dialog.findViewById(R.id.title);
        TextView txt_desc = adapter.dialog.findViewById(R.id.txt_desc);
        TextView date = adapter.dialog.findViewById(R.id.date);
        LinearLayout ll = adapter.dialog.findViewById(R.id.ln);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.dialog.dismiss();
            }
        });

        // The tapped item is captured here, so the callback writes to this object even if the list
        // shifts before the response arrives.
        final News news1 = adapter.news.get(holder.getAdapterPosition());
        if(adapter.news.get(holder.getAdapterPosition()).isFromAPI()) {
            // Items with isFromAPI false send no request and their dialog stays hidden. The key
            // must be an integer string.
            ApiClient.getInstance().getMyApi().getNewsByID(ApiClient.token, Integer.valueOf(adapter.news.get(holder.getAdapterPosition()).getKey())).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Log.d("--news_details--", "onResponse: " + new Gson().toJson(response.body()));
                    try {
                        // Reparsing the Gson output with org.json lets status, data and content be
                        // read by name.
                        JSONObject root = new JSONObject(new Gson().toJson(response.body()));
                        if(root.getBoolean("status")){
                            if(!adapter.dialog.isShowing())
                            adapter.dialog.show();
                          JSONObject data = root.getJSONObject("data");

                          // The fetched content replaces the item's description, so later reads of
                          // this item see the detail text.
                          news1.setnDes(data.getString("content"));


                            // The item is read from the object that was clicked and written
                            // above, not through a position that may have moved since.
                            if (news1.getnImgUrl() != null) {
                                String imgUrl = news1.getnImgUrl();
                                Log.d("--Html--", "onResponse: " + imgUrl);

                                Glide.with(adapter.activity).load(imgUrl).placeholder(R.drawable.flag_placeholder).centerCrop().dontAnimate().into(img);
                            }
                            if (news1.getnDes() != null) {
                                // content is parsed as a JSON array of strings and joined with two
                                // line breaks. For example ["A","B","C"] becomes A, B and C
                                // separated by blank lines, in white, centred text.
                                JSONArray array = new JSONArray(news1.getnDes());
                                String[] names = new String[array.length()];
                                for (int i = 0; i < array.length(); i++) {
                                    names[i] = array.getString(i);
                                }

                                String result = "<html><body  align='center'><font color='white'>" + TextUtils.join("<br/><br/>", names) + "</font></body></html>";

                                txt_desc.setText(Html.fromHtml("<p>" + result + "</p>", Html.FROM_HTML_MODE_COMPACT));

                            }

                        // Falls back to "--" when the title or the date is missing.
                        if(news1.getnTit() != null) {
                            txt_title.setText(news1.getnTit());
                        }
                        else{
                            txt_title.setText("--");
                        }


                        if(news1.getnDt() != null) {
                            date.setText(DateFormatter.getdate4(news1.getnDt()));
                        }
                        else{
                            date.setText("--");
                        }



                        }

                    } catch (Exception e) {
                        // Any exception is caught here, including a non-array content or a missing
                        // key, so a bad response stops the fill without reaching the main thread's
                        // handler.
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
