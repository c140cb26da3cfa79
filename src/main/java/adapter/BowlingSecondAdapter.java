/*
 * Shows bowler figures in a RecyclerView with the same row layout, view ids, "-" placeholders for
 * empty values and even/odd background alternation as BowlingAdapter, but with its own holder
 * class and log message. Each bowlerScore becomes one row. The holder resolves the six text fields
 * and the container once, and every bind rewrites all of them, so a recycled row never keeps a
 * value from its previous bowler.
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

public final class BowlingSecondAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list directly rather than a copy.
     */
    public ArrayList<bowlerScore> bowlers = new ArrayList<>();
    public Context context;

    public BowlingSecondAdapter(Context context, ArrayList<bowlerScore> bowlers) {
        this.context=context;
        this.bowlers=bowlers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ItemInflater.inflate(viewGroup, R.layout.layout_bowlinglist, viewGroup, false);
        return new BowlingSecondViewHolder(view);
    }
    @Override
    public int getItemViewType(int position) {
        // Parity decides the row type: indexes 0 and 2 give 0, and indexes 1 and 3 give 1.
        if(position%2==0){
            return 0;
        }
        else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BowlingSecondViewHolder holder=(BowlingSecondViewHolder)viewHolder;

        // A null from any of these getters throws here, so entries must carry empty strings, not
        // nulls, for missing figures; empty values render as "-".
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
        // Odd rows (type 1) get back1 and even rows get bpTransparent. Both branches set a colour,
        // so a reused holder never keeps the previous row's shade.
        if (type == 1) {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.back1));

        } else {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.bpTransparent));

        }

    }



    @Override
    public int getItemCount() {
        // Logs the current size on each count query, under the same tag that BowlingAdapter uses
        // but with a different message prefix.
        Log.d("--score_size--", "BowlingAdapter1: " + bowlers.size() + "\n");
        return bowlers.size();
    }
    public static final class BowlingSecondViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView bowlerNameText,runsConcededText,oversText,maidensText,wicketsText,economyText;
        public BowlingSecondViewHolder(View itemView) {
            super(itemView);
            // The container is looked up without a cast, letting the generic findViewById infer
            // LinearLayout; the text views are cast explicitly, which has the same effect.
            container=itemView.findViewById(R.id.ln);
            bowlerNameText =(TextView)itemView.findViewById(R.id.txtbowler);
            runsConcededText=(TextView)itemView.findViewById(R.id.txtrn);
            oversText=(TextView)itemView.findViewById(R.id.txtovr);
            maidensText=(TextView)itemView.findViewById(R.id.txtm);
            wicketsText=(TextView)itemView.findViewById(R.id.txtwkt);
            economyText=(TextView)itemView.findViewById(R.id.txter);
            maidensText=(TextView)itemView.findViewById(R.id.txtm);
        }
    }
}
