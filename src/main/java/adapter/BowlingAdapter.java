/*
 * Binds a list of bowlerScore entries to RecyclerView rows, one row per bowler, each showing name,
 * runs conceded, overs, maidens, wickets and economy from layout_bowlinglist. onCreateViewHolder
 * builds the row, and its BowlingViewHolder looks up the six text views and the row container
 * once. onBindViewHolder then copies the entry's string fields into those views, showing "-" for
 * any empty string. Row parity from getItemViewType picks one of two background colours, so
 * consecutive rows alternate.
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

import com.cyretia.liveline.Model.bowlerScore;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class BowlingAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so edits
     * the caller makes to it need a notify call on this adapter before they are redrawn.
     */
    public ArrayList<bowlerScore> bowlers = new ArrayList<>();
    public Context context;

    public BowlingAdapter(Context context, ArrayList<bowlerScore> bowlers) {
        this.context = context;
        this.bowlers = bowlers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ItemInflater.inflate(viewGroup, R.layout.layout_bowlinglist, viewGroup, false);
        return new BowlingViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for even positions and 1 for odd. RecyclerView also uses this value to keep
        // recycled holders in separate pools per type, even though both types inflate the same
        // layout.
        if (position % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BowlingViewHolder holder = (BowlingViewHolder) viewHolder;


        // Each getter must return a non-null string, since isEmpty is called on it directly; an
        // empty value is shown as "-" rather than left blank.
        if (bowlers.get(i).getName().isEmpty()){
            holder.bowlerNameText.setText("-");
        }else {
            holder.bowlerNameText.setText(bowlers.get(i).getName());
        }
        if (bowlers.get(i).getRunsConceded().isEmpty()){
            holder.runsConcededText.setText("-");

        }else {
            holder.runsConcededText.setText(bowlers.get(i).getRunsConceded());
        }

        if (bowlers.get(i).getOvers().isEmpty()){
            holder.oversText.setText("-");

        }else {
            holder.oversText.setText(bowlers.get(i).getOvers());
        }
        if (bowlers.get(i).getMaidens().isEmpty()){
            holder.maidensText.setText("-");

        }else {
            holder.maidensText.setText(bowlers.get(i).getMaidens());
        }
        if (bowlers.get(i).getWickets().isEmpty()){
            holder.wicketsText.setText("-");

        }else {
            holder.wicketsText.setText(bowlers.get(i).getWickets());
        }
         if (bowlers.get(i).getEconomy().isEmpty()){
            holder.economyText.setText("-");

        }else {
             holder.economyText.setText(bowlers.get(i).getEconomy());
        }


        // alternate row backgrounds
        int type = getItemViewType(i);
        // Position 3 gives 3 % 2 = 1 and so back1, while position 4 gives 0 and bpTransparent.
        // Both branches set a colour, so a recycled holder that last showed the other parity is
        // reset.
        if (type == 1) {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.back1));

        } else {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.bpTransparent));

        }

    }


    @Override
    public int getItemCount() {
        // Writes the list size to the debug log on every count query before returning it.
        Log.d("--score_size--", "BowlingAdapter: " + bowlers.size() + "\n");
        return bowlers.size();
    }

    public static final class BowlingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView bowlerNameText, runsConcededText, oversText, maidensText, wicketsText, economyText;

        public BowlingViewHolder(View itemView) {
            super(itemView);
            // Every id looked up here must exist in layout_bowlinglist; a missing one leaves the
            // field null and makes onBindViewHolder throw when it sets that view.
            container=itemView.findViewById(R.id.ln);
            bowlerNameText = itemView.findViewById(R.id.txtbowler);
            runsConcededText = itemView.findViewById(R.id.txtrn);
            oversText = itemView.findViewById(R.id.txtovr);
            maidensText = itemView.findViewById(R.id.txtm);
            wicketsText = itemView.findViewById(R.id.txtwkt);
            economyText = itemView.findViewById(R.id.txter);
        }
    }
}
