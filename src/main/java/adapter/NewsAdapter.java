/*
 * Shows up to five news items in a list whose first row uses a header layout and whose other rows
 * use a regular item layout. Binding fills date, title and description, hiding any that is empty,
 * loads the image with Glide, and attaches a click listener that opens the detail dialog. Both
 * listeners reach back into this adapter's news list, activity and shared dialog field, and they
 * write fetched detail text into the items.
 */
package adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import app.util.DateFormatter;

public final class NewsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read and written by the click listeners, which store fetched content on these items.
     */
    public ArrayList<News> news ;
    public Activity activity;
    /**
     * Holds the most recent detail dialog; each tap replaces it.
     */
    public Dialog dialog;
    public static final class NewsHeaderViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView date;
        public TextView title;
        public TextView description;

        public NewsHeaderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.des);
        }



    }

    public static final class NewsItemViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView date;
        public TextView title;
        public TextView description;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.des);

        }
    }

    /**
     * The passed items are copied into a new list, so later changes to the caller's list do not
     * reach this adapter.
     */
    public NewsAdapter(Activity activity, ArrayList<News> news) {
        this.news = new ArrayList<>();
        this.activity = activity;
        this.news.addAll(news);
    }

    @Override
    public final int getItemCount() {
        // Capped at five rows: with 8 items, only positions 0 to 4 are bound.
        if (this.news.size() > 5) {
            return 5;
        }
        return this.news.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is type 0 (header) and every other position is type 1; onCreateViewHolder and
        // onBindViewHolder use the same split, which makes their holder casts match.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            NewsHeaderViewHolder headerView = (NewsHeaderViewHolder) holder;
            // isEmpty is called on date, title and description, so each must be non-null for the
            // header. An empty string hides its view.
            if (news.get(position).getnDt().isEmpty()) {
                // Views are hidden here and shown again for an item that has text, so a recycled
                // holder does not keep them hidden.
                headerView.date.setVisibility(View.GONE);
            }
            else{
            headerView.date.setVisibility(View.VISIBLE);
            headerView.date.setText(DateFormatter.getdate4(news.get(position).getnDt()));
            }
            if (news.get(position).getnTit().isEmpty()) {
                headerView.title.setVisibility(View.GONE);
            }
            else{
                headerView.title.setVisibility(View.VISIBLE);
                headerView.title.setText(news.get(position).getnTit());
            }
            if (news.get(position).getnDes().isEmpty()) {
                headerView.description.setVisibility(View.GONE);
            }
            else{
                headerView.description.setVisibility(View.VISIBLE);
                headerView.description.setText(news.get(position).getnDes());
            }
            String imageUrl = news.get(position).getnImgUrl();

            // Glide shows the placeholder until the image at imageUrl loads, and centre-crops it
            // into the rounded view.
            Glide.with(activity).load(imageUrl).placeholder(R.drawable.flag_placeholder).centerCrop().into(headerView.image);

            headerView.itemView.setTag(position);
            // The listener gets the holder and finds the item by its current adapter position at
            // click time.
            headerView.itemView.setOnClickListener(new HeaderNewsClickListener(this, headerView, position));

        } else {
            NewsItemViewHolder itemView = (NewsItemViewHolder) holder;
            // Unlike the header branch, this branch is wrapped, so an exception in one row is
            // logged and the rest of that row's binding is skipped.
            try {
                if (news.get(position).getnDt().isEmpty()) {
                    itemView.date.setVisibility(View.GONE);
                }
                else{
                    itemView.date.setVisibility(View.VISIBLE);
                    itemView.date.setText(DateFormatter.getdate4(news.get(position).getnDt()));
                }
                if (news.get(position).getnTit().isEmpty()) {
                    itemView.title.setVisibility(View.GONE);
                }
                else{
                    itemView.title.setVisibility(View.VISIBLE);
                    itemView.title.setText(news.get(position).getnTit());
                }
                if (news.get(position).getnDes().isEmpty()) {
                    itemView.description.setVisibility(View.GONE);
                }
                else{
                    itemView.description.setVisibility(View.VISIBLE);
                    itemView.description.setText(news.get(position).getnDes());
                }
                String imageUrl = news.get(position).getnImgUrl();

                Glide.with(activity).load(imageUrl).placeholder(R.drawable.flag_placeholder).centerCrop().into(itemView.image);

                itemView.itemView.setTag(position);
                itemView.itemView.setOnClickListener(new DataNewsClickListener(this, itemView, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the header layout and any other type gets the item layout.
        if (viewType == 0) {
            View cricketView = ItemInflater.inflate(parent, R.layout.live_news_header, parent, false);
            return new NewsHeaderViewHolder(cricketView);
        }
        View view = ItemInflater.inflate(parent, R.layout.live_news_data_itemlist, parent, false);
        return new NewsItemViewHolder(view);
    }

}
