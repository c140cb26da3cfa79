/*
 * Shows one label per string in the balls list and picks that label's text and color from what the
 * string contains. onCreateViewHolder builds a BallViewHolder for every view type, and
 * onBindViewHolder runs an ordered chain of string tests on that position's entry. getColor turns
 * each chosen color resource into a color int through the activity. An empty entry, or one that no
 * test matches, hides the main label and shows a dash placeholder in the second label instead.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of the tests in onBindViewHolder decides the result, because several tests overlap.
 * Exact matches on single digits come first, then substring tests on letters.
 */
public final class LastSixBallAdapter extends RecyclerView.Adapter {
    /**
     * Used only to resolve color resources in getColor.
     */
    public Activity activity;
    /**
     * The constructor stores the caller's list reference, so the caller's later edits show here
     * once the adapter is notified.
     */
    public List<String> balls;

    public LastSixBallAdapter(Activity activity, List<String> balls) {
        new ArrayList<>();
        this.activity = activity;
        this.balls = balls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder type.
        return new BallViewHolder(ItemInflater.inflate(parent, R.layout.layout_lastsixballlist, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BallViewHolder holder = (BallViewHolder) viewHolder;
        // The tag holds the position at bind time, which goes stale if items move without a
        // rebind.
        holder.ballText.setTag(position);
        holder.ballText.setVisibility(View.VISIBLE);
        holder.exemptBallText.setVisibility(View.GONE);

        // An empty entry shows "-", while an unrecognised entry falls through to "--" at the end
        // of the chain.
        if (balls.get(position).isEmpty()) {
            // Views are recycled, so both labels are reset to their normal visibility before any
            // branch runs.
            holder.ballText.setVisibility(View.GONE);
            holder.exemptBallText.setVisibility(View.VISIBLE);
            holder.exemptBallText.setText("-");
        } else {
            // Boundary runs are matched exactly, so "6" is green, but "NB+6" skips this branch and
            // is matched later as a no-ball.
            if (this.balls.get(position).equals("6") ||
                    this.balls.get(position).equals("4")) {
                holder.ballText.setTextColor(getColor(R.color.green));
                holder.ballText.setText(this.balls.get(position));
            } else if (
                    this.balls.get(position).contains("Wkt") ||
                            this.balls.get(position).equals("W") ||
                            this.balls.get(position).contains("Wkt+1") ||
                            this.balls.get(position).contains("Wkt+0") ||
                            this.balls.get(position).contains("Wkt+2") ||
                            this.balls.get(position).contains("Wkt+3")) {
                // contains("Wkt") already covers every "Wkt+n" test after it. Only the bare "W"
                // needs an exact match, so "WD" does not land here.
                holder.ballText.setTextColor(getColor(R.color.pink));
                holder.ballText.setText(this.balls.get(position));
            } else if (this.balls.get(position).equals("0")) {
                holder.ballText.setTextColor(getColor(R.color.blue));
                holder.ballText.setText(this.balls.get(position));
            } else if (this.balls.get(position).equals("WD") ||
                    this.balls.get(position).contains("Wb")) {
                // A plain wide shows as "WD"; wides with runs are matched by the branches below.
                holder.ballText.setText("WD");
                holder.ballText.setTextColor(getColor(R.color.black));
            } else if (this.balls.get(position).contains("WD+0")) {
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText("WD+0");
            } else if (this.balls.get(position).equals("WD+1")) {
                holder.ballText.setText("WD+1");
                holder.ballText.setTextColor(getColor(R.color.black));
            } else if (this.balls.get(position).equals("WD+2")) {
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText("WD+2");
            } else if (this.balls.get(position).contains("WD+3")) {
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText("WD+3");
            } else if (this.balls.get(position).contains("Wide + 4") ||
                    this.balls.get(position).contains("WD+4")) {
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText("WD+4");
            } else if (this.balls.get(position).contains("WD+5")) {
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText("WD+5");
            } else if (this.balls.get(position).contains("WD+6")) {
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText("WD+6");
            } else if (this.balls.get(position).contains("NB") ||
                    this.balls.get(position).contains("Nb") ||
                    this.balls.get(position).contains("NB+0") ||
                    this.balls.get(position).contains("NB+1") ||
                    this.balls.get(position).contains("NB+2") ||
                    this.balls.get(position).contains("NB+3") ||
                    this.balls.get(position).contains("NB+4") ||
                    this.balls.get(position).contains("NB+5") ||
                    this.balls.get(position).contains("NB+6")) {
                // contains("NB") already covers every "NB+n" test. The raw string is shown, e.g.
                // "NB+2".
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText(this.balls.get(position));
            } else if (this.balls.get(position).equals("1") ||
                    this.balls.get(position).equals("2") ||
                    this.balls.get(position).equals("3")) {
                // Singles to threes share the blue used for dots.
                holder.ballText.setTextColor(getColor(R.color.blue));
                holder.ballText.setText(this.balls.get(position));
            } else if (this.balls.get(position).contains("LB") ||
                    this.balls.get(position).contains("B")) {
                // contains("B") also covers "LB". It only sees strings that passed every earlier
                // test, so "NB" and "Wb" never reach it.
                holder.ballText.setTextColor(getColor(R.color.black));
                holder.ballText.setText(this.balls.get(position));
            } else if (this.balls.get(position).contains("5")) {
                // Reached by any remaining string containing a 5, e.g. "5".
                holder.ballText.setTextColor(getColor(R.color.blue));
                holder.ballText.setText(this.balls.get(position));
            } else {
                // Anything unmatched, e.g. "7", hides the main label and shows "--".
                holder.ballText.setVisibility(View.GONE);
                holder.exemptBallText.setVisibility(View.VISIBLE);
                holder.exemptBallText.setText("--");
            }
        }

    }

    /**
     * Resolves the resource against the stored activity, so the colors follow that activity's
     * theme and configuration.
     */
    public int getColor(int color) {
        return ContextCompat.getColor(this.activity, color);
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list directly, so a null list throws here.
        return this.balls.size();
    }

    /**
     * Looks up its two labels once when the row is inflated, so binding only sets text, color and
     * visibility.
     */
    public static final class BallViewHolder extends RecyclerView.ViewHolder {
        public TextView ballText, exemptBallText;

        /**
         * Create a new ViewHolder that holds a View of the given view type.
         *
         * @param itemView The View that you wish to use as the content of your ViewHolder.
         */
        public BallViewHolder(@NonNull View itemView) {
            super(itemView);

            this.ballText = itemView.findViewById(R.id.ball);
            this.exemptBallText = itemView.findViewById(R.id.exmptyball);
        }
    }
}
