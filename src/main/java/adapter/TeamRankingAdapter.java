/*
 * Shows team rankings straight from a JSONArray, one row per object, with rank, team, points and
 * rating in layout_t20teamranking. getItemCount caps the rows at the first 20 entries.
 * onBindViewHolder reads each field from the object at the bound position and shows "-" for a zero
 * number or an empty team name. Rows are striped by position parity.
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

public final class TeamRankingAdapter extends RecyclerView.Adapter  {
    public Context context;
    /**
     * Expected to hold JSON objects with keys rank, team, point and rating. It is read on every
     * bind instead of being converted to models once.
     */
    public JSONArray rankings;
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ItemInflater.inflateLayout(parent,R.layout.layout_t20teamranking,parent,false);
        return new TeamRankingViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TeamRankingViewHolder holder1 = (TeamRankingViewHolder) holder;

        // A missing key or a value of the wrong type throws into the catch below, which drops the
        // exception. Text set before the failing key stays, and views after it keep what they
        // showed before.
        try {

            // getInt cuts a fractional JSON number to its integer part, so a rating of 118.6 shows
            // as 118. A zero in rank, point or rating shows as "-".
            if (rankings.getJSONObject(position).getInt("rank") == 0) {
                holder1.rankText.setText("-");
            } else {
                holder1.rankText.setText(String.valueOf(rankings.getJSONObject(position).getInt("rank")));
            }

            if (rankings.getJSONObject(position).getString("team").isEmpty()) {
                holder1.teamText.setText("-");
            } else {
                holder1.teamText.setText(rankings.getJSONObject(position).getString("team"));
            }
            // The match column always shows "-"; no match count is read from the data.
            holder1.matchText.setText("-");
            if (rankings.getJSONObject(position).getInt("point") == 0) {
                holder1.pointText.setText("-");
            } else {
                holder1.pointText.setText(String.valueOf(rankings.getJSONObject(position).getInt("point")));
            }

            if (rankings.getJSONObject(position).getInt("rating") == 0) {
                holder1.ratingText.setText("-");
            } else {
                holder1.ratingText.setText(String.valueOf(rankings.getJSONObject(position).getInt("rating")));
            }
            if (getItemViewType(position) == 1) {
                holder1.rowLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.back1));
            } else {
                holder1.rowLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.bpTransparent));
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public TeamRankingAdapter(Context context, JSONArray rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @Override
    public final int getItemCount() {
        // Caps the list at 20 rows: 35 entries show 20, and 12 entries show all 12.
        if (rankings.length() > 20)
        {
            return  20;
        }
        else
        {
            return rankings.length();
        }
    }
    @Override
    public final int getItemViewType(int position) {
        // Even positions return 0 and odd ones return 1, and binding turns type 1 into the back1
        // shade.
        if (position % 2 == 0)
        {
            return 0;
        }
        return  1;
    }

    public static final class TeamRankingViewHolder extends RecyclerView.ViewHolder  {
        public LinearLayout rowLayout;
        public TextView teamText, matchText, ratingText, pointText, rankText;
        public TeamRankingViewHolder(@NonNull View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.ln);
            rankText = itemView.findViewById(R.id.txtpos);
            teamText = itemView.findViewById(R.id.txtteam);
            matchText = itemView.findViewById(R.id.txtmatch);
            pointText = itemView.findViewById(R.id.txtpoint);
            ratingText = itemView.findViewById(R.id.txtrating);

        }
    }
}
