/*
 * Lists fall-of-wicket entries, one row per FallOfWicket, showing the dismissed player, the over
 * and the team score at that point. The constructor copies the given list, so later changes to the
 * caller's list are not seen here. Rows inflate item_fall_of_wkt, and their background alternates
 * by position parity through getItemViewType.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.FallOfWicket;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class FallOfWicketAdapter extends RecyclerView.Adapter  {
    public Activity activity;
    public ArrayList<FallOfWicket> wickets = new ArrayList<>();

    public FallOfWicketAdapter(Activity activity, ArrayList<FallOfWicket> wickets) {
        this.activity = activity;
        // The copy holds the same element references, but its size is fixed to what was passed
        // unless the public wickets field is changed.
        this.wickets = new ArrayList<>(wickets);
    }

    @Override
    public final int getItemCount() {
        return wickets.size();
    }
    @Override
    public final int getItemViewType(int position) {
        if (position % 2 == 0)
        {
            return 0;
        }
        return  1;
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FallOfWicketViewHolder holder1 = (FallOfWicketViewHolder) holder;
        // The entry is read at the holder's current adapter position, while the stripe colour
        // below uses the position argument.
        FallOfWicket wicket = wickets.get(holder1.getAdapterPosition());
        holder1.nameText.setText(wicket.getPlayer());
        holder1.overText.setText(wicket.getOver());
        // Score and wicket count are joined with a slash, so score 120 and wicket 4 show as
        // "120/4".
        holder1.scoreText.setText(wicket.getScore() + "/" + wicket.getWicket());

        // Odd rows take back1 and even rows take bpTransparent.
        if (getItemViewType(position) == 1) {
            holder1.container.setBackgroundColor(ContextCompat.getColor(activity,R.color.back1));
        } else {
            holder1.container.setBackgroundColor(ContextCompat.getColor(activity,R.color.bpTransparent));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_fall_of_wkt, parent, false);
        return new FallOfWicketViewHolder(view);
    }

    public static final class FallOfWicketViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView scoreText, overText, nameText;

        public FallOfWicketViewHolder(@NonNull View itemView) {
            super(itemView);
            scoreText = itemView.findViewById(R.id.txt_score);
            overText =  itemView.findViewById(R.id.txt_over);
            nameText =  itemView.findViewById(R.id.txt_name);
            container = itemView.findViewById(R.id.fall_container);
        }
    }
}
