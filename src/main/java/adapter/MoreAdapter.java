/*
 * Shows a list of menu rows in a RecyclerView, each with an icon and a label taken from a
 * MenuItem2. Rows are inflated from row_more_item and filled on bind. Each bind gives the row a
 * new MoreItemClickListener, which reads this adapter's public items and listener fields at tap
 * time to decide what the tap opens.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.R;
import commentary.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public final class MoreAdapter extends RecyclerView.Adapter {
    // LayoutInflater
    public LayoutInflater inflater;

    // List

    public List<MenuItem2> items;

    // MoreListener
     public MoreListener listener;

    /**
     * Looks up the row's icon and label views once, when the holder is created, so that binding
     * does not search the view tree again.
     */
    public static final class MoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            nameText =itemView.findViewById(R.id.txt_name);
        }
    }

    /**
     * Declares no methods. MoreItemClickListener casts the supplied instance to
     * ThemeSelectListener, so an instance of any other type throws ClassCastException when a row
     * is tapped.
     */
    public interface MoreListener {
    }

    public MoreAdapter(Context context, List<MenuItem2> items, MoreListener listener) {
        new ArrayList<>();
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreViewHolder(inflater.inflate(R.layout.row_more_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoreViewHolder itemViewHolder = (MoreViewHolder) holder;
        // The item is looked up by the holder's current adapter position, not by the position
        // argument passed to this method.
        int adapterPosition = itemViewHolder.getAdapterPosition();

        MenuItem2 item = items.get(adapterPosition);

        itemViewHolder.icon.setImageResource(item.getImagePath());
        itemViewHolder.nameText.setText(item.getName());

        itemViewHolder.itemView.setOnClickListener(new MoreItemClickListener(this, itemViewHolder));
    }
}
