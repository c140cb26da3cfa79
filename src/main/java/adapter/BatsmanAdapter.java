/*
 * Shows each batsman in players as one row inflated from item_playing_batsman, filling five stat
 * texts and the name. A row flagged as on strike drops the last character of the name and shows
 * the strike icon. Other rows show the full name and hide the icon. The list starts empty and is
 * filled by the caller.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.PlayingBatsMan;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class BatsmanAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * getItemCount reads this list's size, so rows appear only after the caller fills it and tells
     * the adapter, as RecyclerView requires.
     */
    public ArrayList<PlayingBatsMan> players = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return players.size();
    }

    public BatsmanAdapter(Activity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the activity's inflater with attachToRoot false because RecyclerView attaches each
        // item view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_playing_batsman, parent, false);
        return new PlayingBatsmanViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayingBatsmanViewHolder playingBatsmanViewHolder = (PlayingBatsmanViewHolder) holder;
        // Reads the item at the holder's adapter position rather than the position argument.
        PlayingBatsMan _temp_player =
                players.get(playingBatsmanViewHolder.getAdapterPosition());
        playingBatsmanViewHolder.sixesText.setText(_temp_player.getSixes());
        playingBatsmanViewHolder.ballsText.setText(_temp_player.getBalls());
        playingBatsmanViewHolder.foursText.setText(_temp_player.getFours());
        playingBatsmanViewHolder.strikeRateText.setText(_temp_player.getStrikeRate());
        playingBatsmanViewHolder.runsText.setText(_temp_player.getRuns());
        // Both branches set the name and the icon visibility, so a recycled holder never keeps the
        // previous row's state. For example, a seven-character name keeps its first six
        // characters, and the name needs at least one character or substring throws.
        if(_temp_player.getOnStrikePlayer()){
            // The on-strike player's name carries one trailing marker character
            playingBatsmanViewHolder.nameText.setText(_temp_player.getName().substring(
                    0,_temp_player.getName().length() - 1
            ));
            playingBatsmanViewHolder.strikeIcon.setVisibility(View.VISIBLE);
        }else{
            playingBatsmanViewHolder.nameText.setText(_temp_player.getName());
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            playingBatsmanViewHolder.strikeIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the seven views once per inflated row, so binding needs no findViewById calls.
     */
    public static final class PlayingBatsmanViewHolder extends RecyclerView.ViewHolder{

        public TextView runsText;
        public TextView ballsText;
        public TextView foursText;
        public TextView sixesText;
        public TextView strikeRateText;
        public TextView nameText;
        public ImageView strikeIcon;

        public PlayingBatsmanViewHolder(@NonNull View itemView) {
            super(itemView);
            strikeIcon = itemView.findViewById(R.id.img_on_strike);
            strikeRateText = itemView.findViewById(R.id.txt_strike_rate);
            sixesText = itemView.findViewById(R.id.txt_sixes);
            runsText = itemView.findViewById(R.id.txt_runs);
            ballsText = itemView.findViewById(R.id.txt_balls);
            foursText = itemView.findViewById(R.id.txt_fours);
            nameText = itemView.findViewById(R.id.txt_name);
        }
    }
}
