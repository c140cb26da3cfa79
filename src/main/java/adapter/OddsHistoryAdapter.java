/*
 * Lists live odds history entries, one row per entry. Each row shows the over, score, team, four
 * point values, time and ball text taken from the entry's getters. The list passed in becomes the
 * adapter's list itself, not a copy.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.liveOddsHistory;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class OddsHistoryAdapter extends RecyclerView.Adapter {
    public ArrayList<liveOddsHistory> items =new ArrayList<>();
    public static final class OddsHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView over;
        public TextView score;
        public TextView team1;

        public TextView ball;
        public TextView point;
        public TextView point1;
        public TextView point2;
        public TextView point3;
        public TextView time;

        public OddsHistoryViewHolder(@NonNull View view) {
            super(view);
            over = view.findViewById(R.id.txtover);
            score = view.findViewById(R.id.txtscore);
            team1 = view.findViewById(R.id.team1);
            TextView team2 = view.findViewById(R.id.team2);
            TextView bowler = view.findViewById(R.id.txtbowler);
            ball = view.findViewById(R.id.ball1);
            point = view.findViewById(R.id.txtpoint);
            point1 = view.findViewById(R.id.txtpoint1);
            point2 = view.findViewById(R.id.txtpoint2);
            point3 = view.findViewById(R.id.txtpoint3);
            time = view.findViewById(R.id.txt_time);

        }
    }

    /**
     * Keeps the caller's list; entries are cast to liveOddsHistory on bind, so it must hold only
     * that type.
     */
    public OddsHistoryAdapter( ArrayList items) {

        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OddsHistoryViewHolder oddsView = (OddsHistoryViewHolder)holder;
        // Uses the holder's adapter position rather than the position argument; both point to the
        // same row during a bind.
        liveOddsHistory data = (liveOddsHistory)this.items.get(oddsView.getAdapterPosition());
        // Each field is set on every bind, so a recycled row never keeps an earlier entry's text.
        oddsView.over.setText(data.getOvr());
        oddsView.score.setText(data.getCurrScore());
        oddsView.team1.setText(data.getTm());
        oddsView.point.setText(data.getBk());
        oddsView.point1.setText(data.getLy());
        oddsView.point2.setText(data.getNt1());
        oddsView.point3.setText(data.getYes1());
        oddsView.time.setText(data.getTime());


        oddsView.ball.setText(data.getRn());

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses layout_liveoddssublist1; there is a single view type.
        View view = ItemInflater.inflate(parent, R.layout.layout_liveoddssublist1, parent, false);
        return (new OddsHistoryViewHolder(view));
    }


}
