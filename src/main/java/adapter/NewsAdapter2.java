/*
 * Binds a list of News items into rows of layout_newsviewalllist, loading each image with Glide
 * and hiding the title, date and description views whose text is empty. Each row gets a
 * NewsItemClickListener that holds this adapter, the bound item and the holder. That listener
 * opens the detail dialog and reads the adapter's activity, news list and dbRef. The constructor
 * copies the given list into a new one, so later adds or removes in the caller's list are not seen
 * here.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.R;
import com.makeramen.roundedimageview.RoundedImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

import app.util.DateFormatter;

public final class NewsAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Points at the "news" node of the default Firebase database; it is not read in this class but
     * by the click listener for items that do not come from the API.
     */
    public DatabaseReference dbRef;
    public ArrayList<News> news = new ArrayList<>();

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title,date,description;

        public NewsViewHolder(View view) {
            super(view);
            this.image = (RoundedImageView) view.findViewById(R.id.img);
            this.title = (TextView) view.findViewById(R.id.title);
            this.date = (TextView) view.findViewById(R.id.date);
            this.description = (TextView) view.findViewById(R.id.des);
        }

    }

    @Override
    public int getItemCount() {
        return this.news.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewsViewHolder(ItemInflater.inflate(viewGroup, R.layout.layout_newsviewalllist, null, false));
    }

    public NewsAdapter2(Activity activity2, ArrayList<News> arrayList) {
        this.activity = activity2;
        // Only the list is new; its elements are the same News objects, so the listener's edits to
        // an item are seen by the caller too.
        this.news = new ArrayList<>(arrayList);
        this.dbRef = FirebaseDatabase.getInstance().getReference("news");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NewsViewHolder viewHolder1 = (NewsViewHolder) viewHolder;
        News news2 = news.get(viewHolder1.getAdapterPosition());
        // Every field is set to shown or hidden on each bind because holders are reused: VISIBLE
        // undoes a GONE left by an earlier row. The getters must not return null here, since
        // isEmpty is called on them.
        if (news2.getnDt().isEmpty()) {
            viewHolder1.date.setVisibility(View.GONE);
        } else {
            viewHolder1.date.setVisibility(View.VISIBLE);
            viewHolder1.date.setText(DateFormatter.getdate4(news2.getnDt()));
        }
        if (news2.getnTit().isEmpty()) {
            viewHolder1.title.setVisibility(View.GONE);
        } else {
            viewHolder1.title.setVisibility(View.VISIBLE);
            viewHolder1.title.setText(news2.getnTit());
        }
        if (news2.getnDes().isEmpty()) {
            viewHolder1.description.setVisibility(View.GONE);
        } else {
            viewHolder1.description.setVisibility(View.VISIBLE);
            viewHolder1.description.setText(news2.getnDes());
        }

        String img = news2.getnImgUrl();
        // The placeholder is shown while Glide loads the image.
        Glide.with(activity).load(img).placeholder(R.drawable.flag_placeholder).centerCrop().into(viewHolder1.image);

        // A new listener is attached on each bind so that it holds the item now bound to this
        // reused holder.
        viewHolder1.itemView.setOnClickListener(new NewsItemClickListener(this, news2, viewHolder1));
    }
}
