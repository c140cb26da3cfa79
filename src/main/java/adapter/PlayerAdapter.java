/*
 * Lists players with a picture or a placeholder, the name and the playing role. setPlayers
 * replaces the list with a de-duplicated copy and redraws every row. onBindViewHolder loads the
 * player image with Glide when there is one, or otherwise shows the placeholder with a short name
 * from TeamNameUtils.processWords1. getItemViewType gives every fourth row a different type, but
 * onCreateViewHolder builds the same layout for both types.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.R;
import app.util.TeamNameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class PlayerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty, so the list shows no rows until setPlayers is called.
     */
    public List<Player> players = new ArrayList<>();

    public PlayerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayerViewHolder(ItemInflater.inflate(parent, R.layout.row_player_name, null, false));
    }

    public void setPlayers(List<Player> players) {
        // Copies the input and drops duplicates as Player.equals defines them, keeping the first
        // occurrence in order, e.g. [a, b, a] becomes [a, b]. The caller's list is not kept, and a
        // null argument throws.
        this.players = new ArrayList<>(players).stream().distinct().collect(Collectors.toList());
        // The whole data set is redrawn, since no per-item changes are tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.players.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 3, 7, 11 and so on get type 0, and all others get type 1. RecyclerView pools
        // the two types separately, though both use PlayerViewHolder.
        return (position % 4 == 3) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        PlayerViewHolder holder = (PlayerViewHolder) viewHolder;
        // A null entry leaves the row showing whatever it held before.
        if (players.get(position) != null) {
            // The image is shown and the short name hidden first, so a recycled row does not keep
            // the overlay from another player.
            holder.flagImage.setVisibility(View.VISIBLE);
            holder.shortNameText.setVisibility(View.GONE);

            if (players.get(position).getImage() != null) {
                RequestBuilder requestBuilder = (RequestBuilder) Glide
                        .with(this.context)
                        .load(players.get(position).getImage())
                        .placeholder(R.drawable.flag_placeholder);

                ((RequestBuilder) requestBuilder.dontAnimate()).into(holder.flagImage);
            } else {
                // Without an image URL, the placeholder is shown with a short name laid over it.
                holder.flagImage.setImageResource(R.drawable.flag_placeholder);
                holder.shortNameText.setVisibility(View.VISIBLE);
                holder.shortNameText.setText(TeamNameUtils.processWords1(players.get(position).getName()));
            }

            holder.playerNameText.setText(players.get(position).getName());
            holder.positionText.setText(players.get(position).getPlayRole());
        }
    }

    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView shortNameText, playerNameText, positionText;

        /**
         * Create a new ViewHolder that holds a View of the given view type.
         *
         * @param itemView The View that you wish to use as the content of your ViewHolder.
         */
        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);

            this.flagImage = itemView.findViewById(R.id.iv_player);
            this.positionText = itemView.findViewById(R.id.txt_position);
            this.shortNameText = itemView.findViewById(R.id.p_name);
            this.playerNameText = itemView.findViewById(R.id.txt_player_name);
        }
    }
}
