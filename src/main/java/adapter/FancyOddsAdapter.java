/*
 * Binds fancy-market rows from FancyModelForAPI items into item_fancy_for_api. Each row shows the
 * over, the back and lay values, the ball and the run. The list passed to the constructor is kept
 * by reference, so changes to it reach the screen after a notify call.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.FancyModelForAPI;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class FancyOddsAdapter extends RecyclerView.Adapter  {
    public ArrayList<FancyModelForAPI> fancyItems = new ArrayList<>();
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ItemInflater.inflateLayout(parent,R.layout.item_fancy_for_api,parent,false);
        return new FancyViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FancyViewHolder holder1= (FancyViewHolder) holder;
        // The item is fetched at the holder's current adapter position.
        FancyModelForAPI model=fancyItems.get(holder1.getAdapterPosition());
        holder1.fallOfText.setText(model.getOvr());
        // The view found as txtno receives the back value, and the one found as txtyes receives
        // the lay value.
        holder1.noText.setText(model.getBack());
        holder1.yesText.setText(model.getLay());
        holder1.ballText.setText(model.getBall());
        holder1.runText.setText(model.getRun()); 
    }

    @Override
    public final int getItemCount() {
        return fancyItems.size();
    }
    /**
     * The parameter is a raw ArrayList, so element types go unchecked here. An element that is not
     * a FancyModelForAPI fails with ClassCastException only when its row is bound.
     */
    public FancyOddsAdapter(ArrayList fancyItems) {
        new ArrayList<>();
        this.fancyItems = fancyItems;
    }
    public static final class FancyViewHolder extends RecyclerView.ViewHolder {
        public TextView fallOfText, noText, yesText, ballText, runText;
        public FancyViewHolder(@NonNull View itemView) {
            super(itemView);
            fallOfText = itemView.findViewById(R.id.txtfallof);
            noText = itemView.findViewById(R.id.txtno);
            yesText = itemView.findViewById(R.id.txtyes);
            ballText = itemView.findViewById(R.id.txt_ball);
            runText = itemView.findViewById(R.id.txt_run);
        }
    }
}
