/*
 * Handles a tap on a news row by building a detail dialog from dialog_news_new and filling its
 * image, title, description and date in one of two ways. For items marked as from the API, it asks
 * the Retrofit client for the story by numeric key, shows the dialog only when a response with a
 * true status arrives, and stores the fetched content back into the adapter's list. For other
 * items it shows the dialog at once, registers a child listener on the adapter's "news" database
 * reference and fills the views from the snapshot whose key equals the item's key. That listener
 * is removed when the dialog is dismissed.
 */
package adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseChildListener;
import com.google.firebase.database.Query;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.DateFormatter;

public final class NewsItemClickListener implements View.OnClickListener {
    /**
     * The item bound to the row when this listener was made; the API branch writes the fetched
     * content into it.
     */
    public final News news;
    public final NewsAdapter2 adapter;
    public final NewsAdapter2.NewsViewHolder holder;

    public NewsItemClickListener(NewsAdapter2 newsAdapter2, News news, NewsAdapter2.NewsViewHolder newsViewHolder) {
        this.adapter = newsAdapter2;
        this.news = news;
        this.holder = newsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        NewsAdapter2 newsAdapter2 = this.adapter;
        // Built with the adapter's activity as its context, so a new dialog is made on every tap.
        final Dialog dialog = new Dialog(newsAdapter2.activity);
        dialog.setContentView(R.layout.dialog_news_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationName;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        attributes.gravity = 80;
        attributes.flags = 2 & attributes.flags;
        RelativeLayout back1 = (RelativeLayout) dialog.findViewById(R.id.back1);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.img);
        final TextView title = (TextView) dialog.findViewById(R.id.title);
        final TextView description = (TextView) dialog.findViewById(R.id.txt_desc);
        final TextView textView = (TextView) dialog.findViewById(R.id.date);
        // Tapping back1 dismisses the dialog; in the database branch the dismissal also removes
        // the child listener.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The API branch returns early, so the database listener and the dismiss hook below are
        // set up only for database items.
        if (this.news.isFromAPI()) {
            final int position = holder.getAdapterPosition();
            // getKey must parse as an int, because Integer.valueOf throws NumberFormatException
            // otherwise and no request is queued. enqueue runs the call asynchronously and
            // delivers the result to the callback later.
            ApiClient.getInstance().getMyApi().getNewsByID(ApiClient.token, Integer.valueOf(news.getKey())).enqueue(new Callback() {
                @Override
                public final void onResponse(@NonNull Call call, @NonNull Response response) {
                    StringBuilder message = new StringBuilder("onResponse: ");
                    message.append(new Gson().toJson(response.body()));
                    Log.d("--news_details--", message.toString());
                    try {
                        // The body is turned into JSON with Gson and parsed again so its fields
                        // can be read by name; a null body becomes "null", which is not an object,
                        // and a body lacking "status" or "data" also throws JSONException, leaving
                        // the dialog unshown.
                        JSONObject jSONObject = new JSONObject(new Gson().toJson(response.body()));
                        // A false status does nothing, so the dialog never appears for that tap.
                        if (jSONObject.getBoolean("status")) {
                            // Avoids calling show on a dialog that is already visible.
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                            // The fetched content replaces the item's description, and the same
                            // object is written back so later reads of the adapter's list see the
                            // fetched text.
                            news.setnDes(jSONObject2.getString("content"));
                            // The position is read at click time, while the holder is still bound.
                            adapter.news.set(position, news);
                            // Placeholder text used when the title or date is null.
                            String str = "--";
                            if (news.getnImgUrl() != null) {
                                String nImgUrl = news.getnImgUrl();
                                Log.d("--Html--", "onResponse: " + nImgUrl);
                                Glide.with(adapter.activity).load(nImgUrl).placeholder(R.drawable.flag_placeholder).centerCrop().dontAnimate().into(imageView);
                            }
                            if (news.getnDes() != null) {
                                // the content is a JSON array of paragraphs
                                JSONArray jSONArray = new JSONArray(news.getnDes());
                                // Copies each array element into strArr for joining below.
                                String[] strArr = new String[jSONArray.length()];
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    strArr[i] = jSONArray.getString(i);
                                }
                                StringBuilder sb = new StringBuilder();
                                sb.append("<html><body  align='center'><font color='white'>");
                                // Paragraphs are joined by two line breaks, so ["A","B"] becomes
                                // A<br/><br/>B inside centered white-font markup; content that is
                                // not a JSON array throws JSONException at the parse above.
                                sb.append(TextUtils.join("<br/><br/>", strArr));
                                sb.append("</font></body></html>");
                                String sb2 = sb.toString();
                                description.setText(Html.fromHtml("<p>" + sb2 + "</p>", 63));
                            }
                            if (news.getnTit() != null) {
                                title.setText(news.getnTit());
                            } else {
                                title.setText(str);
                            }
                            // str keeps "--" when the date is null, so the date view shows the
                            // same placeholder as a missing title.
                            if (news.getnDt() != null) {
                                str = DateFormatter.getdate4(news.getnDt());
                            }
                            textView.setText(str);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(@NonNull Call call, @NonNull Throwable th) {
                }
            });
            return;
        }
        // Database news open the dialog at once and fill it when the tapped story's snapshot arrives.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The same reference object registers the listener and later removes it, which keeps the
        // removal matched to the registration.
        Query databaseQueryHolder = newsAdapter2.dbRef;
        DatabaseChildListener listener = new DatabaseChildListener() {
            @Override
            public final void onChildRemoved() {
            }

            @Override
            public final void onCancelled() {
            }

            @Override
            public final void onChildAdded(DataSnapshot snapshot) {
                try {
                    // Events for any child of "news" may arrive here; only the snapshot whose key
                    // equals the tapped item's key fills the dialog, and others are ignored.
                    if (snapshot.getValue() != null && snapshot.getKey().equals(NewsItemClickListener.this.news.getKey())) {
                        // This local news hides the field, so the values below come from the
                        // snapshot, not from the tapped item.
                        News news = snapshot.getValue(News.class);
                        if (news.getnImgUrl() != null) {
                            String nImgUrl = news.getnImgUrl();
                            Glide.with(adapter.activity).load(nImgUrl).placeholder(R.drawable.flag_placeholder).centerCrop().into(imageView);
                        }
                        // Unlike the API branch, the description is used as ready-made HTML and
                        // wrapped as it is; a null description turns into the text "null" through
                        // string concatenation.
                        String html = "<html><body>" + news.getnDes() + "</body></html>";
                        description.setText(Html.fromHtml("<p>" + html + "</p>", 63));
                        if (news.getnTit() != null) {
                            title.setText(news.getnTit());
                        } else {
                            title.setText("--");
                        }
                        if (news.getnDt() != null) {
                            // The added handler formats the date with getdate4, while the changed
                            // and moved handlers below use getdate1.
                            textView.setText(DateFormatter.getdate4(news.getnDt()));
                        } else {
                            textView.setText("--");
                        }
                    }
                } catch (Exception e) {
                    // A failure such as a null key or a snapshot that cannot map to News is only
                    // printed, leaving the dialog fields as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public final void onChildChanged(DataSnapshot snapshot) {
                try {
                    // A change to the tapped story refreshes the open dialog with the new values;
                    // the image load here uses no placeholder or crop.
                    if (snapshot.getValue() != null && snapshot.getKey().equals(NewsItemClickListener.this.news.getKey())) {
                        News news = snapshot.getValue(News.class);
                        if (news.getnImgUrl() != null) {
                            Glide.with(adapter.activity).load(news.getnImgUrl()).into(imageView);
                        }
                        String html = "<html><body>" + news.getnDes() + "</body></html>";
                        description.setText(Html.fromHtml("<p>" + html + "</p>", 63));
                        if (news.getnTit() != null) {
                            title.setText(news.getnTit());
                        } else {
                            title.setText("--");
                        }
                        if (news.getnDt() != null) {
                            textView.setText(DateFormatter.getdate1(news.getnDt()));
                        } else {
                            textView.setText("--");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onChildMoved(DataSnapshot snapshot) {
                try {
                    // A moved child is handled the same way as a changed one, refilling every view
                    // from the snapshot.
                    if (snapshot.getValue() != null && snapshot.getKey().equals(NewsItemClickListener.this.news.getKey())) {
                        News news = snapshot.getValue(News.class);
                        if (news.getnImgUrl() != null) {
                            Glide.with(adapter.activity).load(news.getnImgUrl()).into(imageView);
                        }
                        String html = "<html><body>" + news.getnDes() + "</body></html>";
                        description.setText(Html.fromHtml("<p>" + html + "</p>", 63));
                        if (news.getnTit() != null) {
                            title.setText(news.getnTit());
                        } else {
                            title.setText("--");
                        }
                        if (news.getnDt() != null) {
                            textView.setText(DateFormatter.getdate1(news.getnDt()));
                        } else {
                            textView.setText("--");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The registration listens on the adapter's "news" reference until the dialog is dismissed.
        databaseQueryHolder.addChildEventListener(listener);
        // Without this removal each tap would leave another listener on the shared reference,
        // still writing into a closed dialog's views.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                databaseQueryHolder.removeEventListener(listener);
            }
        });
    }
}
