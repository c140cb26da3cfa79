/*
 * Renders a batting scorecard, with one BatsmanScore per row showing name, runs, balls, fours,
 * sixes, strike rate and dismissal text in layout_scorecardlist. The constructor keeps the
 * caller's list itself rather than a copy, so edits to that list appear after a notify call.
 * onBindViewHolder reads the element at the bound position and writes "-" for any field whose
 * string is empty. It then tints the row by the parity that getItemViewType reports.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.BatsmanScore;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class BatsmanAdapter2 extends RecyclerView.Adapter {

    /**
     * Used only to resolve the two row background colours during binding.
     */
    public Context context;
    public ArrayList<BatsmanScore> batsmen = new ArrayList<>();
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ItemInflater.inflateLayout(parent,R.layout.layout_scorecardlist,parent,false);
        return new SecondScorecardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecondScorecardViewHolder holder1= (SecondScorecardViewHolder) holder;
        {
            // Each of the seven text fields follows the same rule: an empty string becomes "-",
            // and anything else is shown as is. This way an empty value shows a dash instead of a
            // blank cell.
            if (batsmen.get(position).getName().isEmpty()) {
                holder1.playerNameText.setText("-");
            } else {
                holder1.playerNameText.setText(batsmen.get(position).getName());
            }


            if (batsmen.get(position).getRuns().isEmpty()) {
                holder1.runsText.setText("-");
            } else {
                holder1.runsText.setText(batsmen.get(position).getRuns());

            }

            if (batsmen.get(position).getBalls().isEmpty()) {

                holder1.ballsText.setText("-");
            } else {
                holder1.ballsText.setText(batsmen.get(position).getBalls());
            }

            if (batsmen.get(position).getFours().isEmpty()) {
                holder1.foursText.setText("-");
            } else {
                holder1.foursText.setText(batsmen.get(position).getFours());

            }
            if (batsmen.get(position).getSixes().isEmpty()) {
                holder1.sixesText.setText("-");
            } else {
                holder1.sixesText.setText(batsmen.get(position).getSixes());

            }

            if (batsmen.get(position).getStrikeRate().isEmpty()) {
                holder1.strikeRateText.setText("-");
            } else {
                holder1.strikeRateText.setText(batsmen.get(position).getStrikeRate());

            }
            // The dismissal text goes into the view found under R.id.bowler.
            if (batsmen.get(position).getHowOut().isEmpty()) {
                holder1.howOutText.setText("-");
            } else {
                holder1.howOutText.setText(batsmen.get(position).getHowOut());

            }
            // Odd positions get back1 and even ones bpTransparent. For example, rows 0, 2 and 4
            // are transparent while rows 1 and 3 are shaded, giving alternating stripes.
            if (getItemViewType(position) == 1) {
                holder1.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.back1));
            } else {
                holder1.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bpTransparent));
            }

        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Position parity is the only view type. onCreateViewHolder ignores it and inflates the
        // same layout for both, so the type only keeps odd and even rows in separate recycling
        // pools and chooses the stripe colour.
        if (position % 2 == 0)
        {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getItemCount() {
        // Logs the list size every time RecyclerView asks for the count, which can happen often
        // during layout.
        Log.d("--score_size--", "ScorecardAdapter1: "+batsmen.size()+"\n");
        return batsmen.size();
    }

    public BatsmanAdapter2(Context context, ArrayList<BatsmanScore> batsMen) {
        new ArrayList<>();
        this.context = context;
        this.batsmen = batsMen;
    }

    public static final class SecondScorecardViewHolder extends RecyclerView.ViewHolder  {
        public TextView playerNameText, runsText, ballsText, foursText, sixesText, strikeRateText, howOutText;
        public LinearLayout rowLayout;
        /**
         * Finds all eight views once, so binding only has to set text and colour.
         */
        public SecondScorecardViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.ln);
            playerNameText = itemView.findViewById(R.id.playername);
            runsText = itemView.findViewById(R.id.runs);
            ballsText = itemView.findViewById(R.id.balls);
            foursText = itemView.findViewById(R.id.fourrun);
            sixesText = itemView.findViewById(R.id.sixrun);
            strikeRateText = itemView.findViewById(R.id.strickrate);
            howOutText = itemView.findViewById(R.id.bowler);
        }
    }



}
