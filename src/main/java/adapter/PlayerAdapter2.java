/*
 * Lists players sorted by PlayerNameComparator. Each row shows the player's name and playing role,
 * plus either a photo or, when there is no image, a placeholder with text from TeamNameUtils. The
 * constructor and setPlayers both pass the list through a TreeSet, which sorts it and keeps only
 * one of any players the comparator ranks equal. setPlayers swaps in the new list and refreshes
 * the whole view.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.util.TeamNameUtils;

public final class PlayerAdapter2 extends RecyclerView.Adapter {
    public ArrayList players = new ArrayList();
   public Context context;
    public PlayerAdapter2(Context context,  List<Player> playerList) {
        this.context = context;
        players = new ArrayList();
        // The TreeSet orders players and drops any the comparator calls equal, so 5 players where
        // two compare equal yield 4 rows.
        TreeSet ts = new TreeSet(new PlayerNameComparator());
        ts.addAll(playerList);
        ArrayList list = new ArrayList(ts);
        players.addAll(list);
    }

    public final void setPlayers( List<Player> playerList) {
        // Builds a fresh list rather than editing the old one, then refreshes every row.
        TreeSet ts = new TreeSet(new PlayerNameComparator());
        ts.addAll(playerList);
        ArrayList list = new ArrayList(ts);
        players = new ArrayList();
        players.addAll(list);
        notifyDataSetChanged();
    }

    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView position;
        public ImageView image;
        public TextView pName;

        public PlayerViewHolder(View itemView)
        {
            super( itemView);
            image = itemView.findViewById(R.id.iv_player);
            position = itemView.findViewById(R.id.txt_position);
            name = itemView.findViewById(R.id.txt_player_name);
            pName = itemView.findViewById(R.id.p_name);


        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflated with no parent; the same layout is used for every view type.
        View view = ItemInflater.inflate(parent, R.layout.row_player_name, null, false);
        return (RecyclerView.ViewHolder)(new PlayerAdapter2.PlayerViewHolder(view));
    }

    @Override
    public final int getItemCount() {
        return this.players.size();
    }

    @Override
    public final int getItemViewType( int position) {
        // Returns 0 at positions 3, 7, 11 and so on, and 1 elsewhere. onCreateViewHolder ignores
        // the type, so both types get the same row, though RecyclerView keeps separate holder
        // pools for each type.
        return position % 4 == 3 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PlayerAdapter2.PlayerViewHolder viewHolder = (PlayerAdapter2.PlayerViewHolder)holder;

        // A null entry leaves the row showing whatever it was last bound to.
        if(players.get(position) != null){
            // The initials label is made visible only in the no-image branch and is hidden in the
            // image branch, so a recycled row does not show it over a loaded image.
            if(((Player)players.get(position)).getImage() != null) {
                viewHolder.pName.setVisibility(View.GONE);
                Glide.with(context).load(((Player) players.get(position)).getImage()).placeholder(R.drawable.flag_placeholder).dontAnimate().into(viewHolder.image);
            }
            else{
                viewHolder.image.setImageResource(R.drawable.flag_placeholder);
                viewHolder.pName.setVisibility(View.VISIBLE);
                viewHolder.pName.setText(TeamNameUtils.processWords1(((Player) this.players.get(position)).getName()));

            }

            // Name and role are set on every bind, so a recycled row is always overwritten.
            viewHolder.name.setText(((Player) this.players.get(position)).getName());
            viewHolder.position.setText(((Player) this.players.get(position)).getPlayRole());

        }


    }
}
