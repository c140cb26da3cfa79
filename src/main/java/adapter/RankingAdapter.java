/*
 * Shows up to the first 20 entries of a JSON array of player objects as table rows of rank, name,
 * country and rating. Odd positions get the back1 color and even ones get bpTransparent. The two
 * view types from getItemViewType serve only this striping; both inflate the same layout. Each
 * field is read from the array by key on every bind, with zero or empty values shown as "-".
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.R;

import org.json.JSONArray;

public final class RankingAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each element must be an object with rank, name, country and rating keys; a missing key
     * throws and skips the remaining steps of the try block in onBindViewHolder.
     */
    public JSONArray players;

    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout row;
        public TextView position;
        public TextView team;
        public TextView playerName;
        public TextView rating;

        public RankingViewHolder(@NonNull View view) {
            super(view);
            this.row = (LinearLayout) view.findViewById(R.id.ln);
            this.position = (TextView) view.findViewById(R.id.txtpos);
            this.team = (TextView) view.findViewById(R.id.txtteam);
            this.playerName = (TextView) view.findViewById(R.id.txtname);
            this.rating = (TextView) view.findViewById(R.id.txtrating);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RankingViewHolder(ItemInflater.inflateLayout(viewGroup, R.layout.layout_playerranking, viewGroup, false));
    }

    public RankingAdapter(Context context2, JSONArray jSONArray) {
        this.context = context2;
        this.players = jSONArray;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at 20: a 35-item array shows 20, a 7-item array shows 7, and an empty
        // array shows none.
        return this.players.length() > 20 ? 20 : this.players.length();
    }

    @Override
    public int getItemViewType(int i) {
        // Even positions give 0 and odd ones give 1, so position 3 is type 1 and gets the back1
        // stripe.
        return i % 2 == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int i2;
        RankingViewHolder viewHolder2 = (RankingViewHolder) viewHolder;
        try {
            // A rank of 0 shows "-" instead of a number; the rating check below follows the same
            // rule.
            if (players.getJSONObject(i).getInt("rank") == 0) {
                viewHolder2.position.setText("-");
            } else {
                viewHolder2.position.setText(String.valueOf(players.getJSONObject(i).getInt("rank")));
            }
            // An empty name shows "-"; the country check below does the same.
            if (players.getJSONObject(i).getString("name").isEmpty()) {
                viewHolder2.playerName.setText("-");
            } else {
                viewHolder2.playerName.setText(players.getJSONObject(i).getString("name"));
            }
            if (players.getJSONObject(i).getString("country").isEmpty()) {
                viewHolder2.team.setText("-");
            } else {
                viewHolder2.team.setText(players.getJSONObject(i).getString("country"));
            }
            if (players.getJSONObject(i).getInt("rating") == 0) {
                viewHolder2.rating.setText("-");
            } else {
                viewHolder2.rating.setText(String.valueOf(players.getJSONObject(i).getInt("rating")));
            }
            if (getItemViewType(i) == 1) {
                viewHolder2.row.setBackgroundColor(ContextCompat.getColor(context, R.color.back1));
            } else {
                viewHolder2.row.setBackgroundColor(ContextCompat.getColor(context, R.color.bpTransparent));
            }
        } catch (Exception e) {
            // Any JSON error is dropped here, so views not yet reached keep the text a previous
            // row left in this reused holder.
            e.getMessage();
        }
        // The stripe is set again after the try block, so a row still gets its background when a
        // JSON error cut the try block short before the color step.
        LinearLayout linearLayout = viewHolder2.row;
        int itemViewType = getItemViewType(i);
        Context context2 = context;
        if (itemViewType == 1) {
            i2 = R.color.back1;
        } else {
            i2 = R.color.bpTransparent;
        }
        linearLayout.setBackgroundColor(ContextCompat.getColor(context2, i2));
    }
}
