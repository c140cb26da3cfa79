/*
 * Shows one row per recent over: a label for the over number, a label for its runs, and a nested
 * horizontal list of that over's balls drawn by LastSixBallAdapter. onCreateViewHolder inflates
 * item_recent_balls, and RecentOverViewHolder caches its three views. onBindViewHolder casts each
 * stored item to RecentOverModel and fills those views. The constructor leaves items as an empty
 * list, so getItemCount returns 0 until the public items field is filled or replaced from outside.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.RecentOverModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class BallsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recent_balls, parent, false);
        return new RecentOverViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecentOverViewHolder holder1 = (RecentOverViewHolder) holder;
        // The item is read at the holder's current adapter position. Every element must be a
        // RecentOverModel, or the cast throws ClassCastException.
        RecentOverModel model= (RecentOverModel)items.get(holder1.getAdapterPosition());

        // For over 5 with 12 runs, the row reads as the over string, then " 5: ", then " = 12 | ",
        // so the ball list appears after the bar.
        holder1.overText.setText(activity.getString(R.string.over) + " " + model.getOver() + ": ");

        holder1.runsText.setText(" = " + model.getRuns() + " | ");

        // Each bind sets a fresh inner adapter and horizontal layout manager, so a recycled row
        // never keeps the previous over's balls.
        LastSixBallAdapter ballAdapter = new LastSixBallAdapter(activity, model.getBallsList());
        holder1.ballsRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder1.ballsRecycler.setAdapter(ballAdapter);
    }

    public BallsAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList(items);
    }

    public static final class RecentOverViewHolder extends RecyclerView.ViewHolder {
        public TextView overText, runsText;
        public RecyclerView ballsRecycler;

        public RecentOverViewHolder(@NonNull View itemView) {
            super(itemView);
            overText = itemView.findViewById(R.id.txt_over);
            runsText = itemView.findViewById(R.id.txt_runs);
            ballsRecycler = itemView.findViewById(R.id.rv_balls);
        }
    }
}
