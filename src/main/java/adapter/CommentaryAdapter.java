/*
 * Renders a commentary feed in a RecyclerView in which each CommentaryItem is either a ball entry
 * or, when its type is 2, an end-of-over summary. Both kinds share one row layout that holds two
 * cards. onBindViewHolder switches which card and which divider text are visible, then fills them.
 * A summary row also hosts a horizontal nested list of ball states, driven by a BallAdapter
 * created at bind time. A ball row picks a badge background for its runs text based on that text's
 * content.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.OverSummaryModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.Collections;

import commentary.CommentaryItem;

public final class CommentaryAdapter extends RecyclerView.Adapter {
    /**
     * The constructor sets this to the caller's list; the adapter never copies or reorders it, so
     * row order follows that list.
     */
    public ArrayList<CommentaryItem> commentaries = new ArrayList<>();
    public Context context;

    public CommentaryAdapter(Context context, ArrayList<CommentaryItem> commentaries) {
        this.context = context;
        this.commentaries = commentaries;

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one view type exists, so every holder contains both cards, and the bind step
        // decides which one is shown.
        View itemView = ItemInflater.inflate(viewGroup, R.layout.rcv_commentarylist_item, viewGroup, false);
        return new CommentaryViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  final int position) {
        CommentaryViewHolder viewHolder=(CommentaryViewHolder)holder;
        // This reads the bound position argument, which stays valid during pending layout updates.
        final CommentaryItem commentaryItem =commentaries.get(position);
        // type 2 is an end-of-over summary row
        if (commentaryItem.getType() == 2){
            // All three visibilities are set in each branch, so a recycled holder that last showed
            // the other kind of row is fully reset.
            viewHolder.ballCard.setVisibility(View.GONE);
            viewHolder.overSummaryCard.setVisibility(View.VISIBLE);
            viewHolder.endOfOverText.setVisibility(View.VISIBLE);

            OverSummaryModel overSummary = commentaryItem.getOverSummaryModel();

            viewHolder.endOfOverText.setText("----- || "+overSummary.getTitle()+" || -----");
            // The over line is the over string resource, a space, then overs followed by
            // runs-wickets in brackets; for example, 12 overs, 7 runs and 1 wicket give that
            // resource plus " 12(7-1)".
            viewHolder.overSummaryText.setText(context.getString(R.string.over) +" " +overSummary.getOvers()+"("+overSummary.getRuns()+"-"+overSummary.getWickets()+")");
            viewHolder.scoreText.setText(overSummary.getTeam()+": "+overSummary.getTeam_score()+"/"+overSummary.getTeam_wicket());
            viewHolder.bowlerNameText.setText(overSummary.getBolwer_name());
            // The bowler's figures appear in the order overs-maidens-runs-wickets; each batsman
            // line is name, a space, then runs followed by balls in brackets.
            viewHolder.bowlerStatsText.setText("("+overSummary.getBolwer_overs()+"-"+overSummary.getBolwer_maidens()+"-"+overSummary.getBolwer_runs()+"-"+overSummary.getBolwer_wickets()+")");
            viewHolder.batsman1Text.setText(overSummary.getBatsman_1_name()+ " " +overSummary.getBatsman_1_runs()+"("+overSummary.getBatsman_1_balls()+")");
            viewHolder.batsman2Text.setText(overSummary.getBatsman_2_name()+ " " +overSummary.getBatsman_2_runs()+"("+overSummary.getBatsman_2_balls()+")");

            // A new layout manager and a new BallAdapter are created on every bind, so the nested
            // list never keeps state from the row this holder showed before.
            viewHolder.ballsRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            BallAdapter ballAdapter=new BallAdapter(context);
            viewHolder.ballsRecycler.setAdapter(ballAdapter);
            // The ball states are copied before reversing, so the item's own array keeps its
            // order; the reversed copy puts the last entry of that array first.
            ArrayList ballStates = new ArrayList<>(commentaryItem.getBallStateArray());
            Collections.reverse(ballStates);
            // The balls are assigned after the adapter is attached, then announced as a range
            // change covering every position; an empty array gives a range of length zero.
            ballAdapter.balls = new ArrayList<>(ballStates);
            ballAdapter.notifyItemRangeChanged(0, ballStates.size());

        }else {
            viewHolder.ballCard.setVisibility(View.VISIBLE);
            viewHolder.endOfOverText.setVisibility(View.GONE);
            viewHolder.overSummaryCard.setVisibility(View.GONE);

            viewHolder.overText.setText(commentaryItem.getTextOver());
            viewHolder.playerNameText.setText(commentaryItem.getTextPlayerName());
            viewHolder.commentaryText.setText(commentaryItem.getTextCommentary());

            // A null runs string would throw at the contains checks below, so every ball entry
            // needs a non-null value here.
            String runsText = commentaryItem.getTextRuns();
            viewHolder.runsText.setText(runsText);

            // The checks run in order and use contains. So "6" and "16" get bg_six, "4" and "14"
            // get bg_four, and a string holding both digits, such as "46", takes bg_six. Only an
            // exact "w" or "W" gets bg_wicket. Anything else, such as "1" or "W+1", falls through
            // to the default drawable.
            if (runsText.contains("6")){
                viewHolder.runsText.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_six));
            }else if (runsText.contains("4")){
                viewHolder.runsText.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_four));
            } else if (runsText.equalsIgnoreCase("w")) {
                viewHolder.runsText.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_wicket));
            }else viewHolder.runsText.setBackground(ContextCompat.getDrawable(context,R.drawable.one_two_three_five_wd_nb));


        }

    }


    @Override
    public int getItemCount() {
        return commentaries.size();
    }

    public static final class CommentaryViewHolder extends RecyclerView.ViewHolder {
        public TextView endOfOverText,overText, playerNameText, runsText, commentaryText;
        public TextView overSummaryText,scoreText, bowlerNameText, bowlerStatsText, batsman1Text, batsman2Text;
        public RecyclerView ballsRecycler;
        public CardView overSummaryCard,ballCard;

        public CommentaryViewHolder(@NonNull View itemView) {
            // Every view for both cards is looked up once per holder; all these ids must exist in
            // rcv_commentarylist_item, since binding uses them without null checks.
            super(itemView);
            endOfOverText = itemView.findViewById(R.id.txt_end_of_over);
            overText = itemView.findViewById(R.id.txt_over);
            playerNameText = itemView.findViewById(R.id.txt_playername);
            runsText = itemView.findViewById(R.id.txt_runs);
            commentaryText = itemView.findViewById(R.id.txt_commentary);
            overSummaryText = itemView.findViewById(R.id.txt_over_summary);
            scoreText = itemView.findViewById(R.id.txt_score);
            bowlerNameText = itemView.findViewById(R.id.txt_bowler_name);
            bowlerStatsText = itemView.findViewById(R.id.txt_bowler_stats);
            batsman1Text = itemView.findViewById(R.id.txt_batsman_1);
            batsman2Text = itemView.findViewById(R.id.txt_batsman_2);
            ballsRecycler = itemView.findViewById(R.id.rv_balls);
            overSummaryCard = itemView.findViewById(R.id.card_over_summary);
            ballCard = itemView.findViewById(R.id.card_ball);

        }
    }
}
