/*
 * Fills recent-match cards in a RecyclerView from RecentCricket entries, grouping rows under a
 * date header. The header appears on the first row and wherever a row's date differs from the row
 * before it. Each bind converts the match date and time to local form. It then fills scores, overs
 * and wickets from one of two field sets chosen by isFromAPI, followed by result, tournament, team
 * names, flags, match number, an optional man-of-the-match line and a colour-tinted format label.
 * Taps go through a MatchClickForwarder built on each bind, which passes the match to the
 * RecentMatchClickListener given at construction. updateMatches swaps in a copied list and
 * triggers a full rebind.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import java.util.ArrayList;

import app.util.DateFormatter;
import app.util.DateUtils;
import app.util.TeamNameUtils;

public final class RecentAdapter extends RecyclerView.Adapter {

    /**
     * Starts as the constructor's list itself; only updateMatches replaces it with a copy.
     */
    public ArrayList<RecentCricket> recentMatches = new ArrayList<>();
    public Context context;

    /**
     * Must be non-null, since every row tap calls it through MatchClickForwarder without a check.
     */
    public final RecentMatchClickListener clickListener;


    public interface RecentMatchClickListener {
        void onItemClick(RecentCricket match);
    }

    public RecentAdapter(Context context, ArrayList<RecentCricket> recentMatches, RecentMatchClickListener clickListener) {
        this.context = context;
        this.recentMatches = recentMatches;
        this.clickListener = clickListener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = ItemInflater.inflate(viewGroup, R.layout.item_recent, viewGroup, false);
        return new RecentViewHolder(itemView);
    }

    /**
     * The position parameter is kept beyond this call, in the click forwarder and the slide layout
     * tag, and that is the use the lint suppression covers.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecentViewHolder viewHolder=(RecentViewHolder)holder;

        // The API date and time are joined with a space to match apiFormat. desiredFormat puts a
        // comma between date and time so the split below can separate them. If the text returned
        // has no comma, reading index 1 throws ArrayIndexOutOfBoundsException.
        String apiFormat = "yyyy-MM-dd hh:mm aa";
        String desiredFormat = "yyyy-MM-dd,hh:mm aa";
        String localDateTimeFromDate = DateUtils.getLocalDateTimeFromDate(recentMatches.get(position).getDateWise() + " " + recentMatches.get(position).getMatchTime(), apiFormat, desiredFormat);
        String[] dateAndTime = localDateTimeFromDate.split(",");

        // Now you can access the date and time as follows:
        String localDate = dateAndTime[0];
        String localTime = dateAndTime[1];


        // Headers compare the raw getDateWise values of neighbouring rows, so equal dates must be
        // adjacent in the list; for example, dates A, A, B, A give headers on rows 0, 2 and 3.
        boolean isFirstItem = (position == 0);
        boolean isStartOfNewDay = (!isFirstItem &&
                !recentMatches.get(position).getDateWise().equals(recentMatches.get(position - 1).getDateWise()));

        // Visibility is set in both branches, so a recycled holder never keeps a header that was
        // meant for another row.
        if (isFirstItem || isStartOfNewDay) {
            viewHolder.sectionTitleText.setVisibility(View.VISIBLE);

            viewHolder.sectionTitleText.setText(DateFormatter.getTitledate(localDate));
        } else {
            viewHolder.sectionTitleText.setVisibility(View.GONE);
        }


        // API entries hold per-team strings that may be null or empty; either case shows a zero
        // default, so a side with no figures reads 0/0 (0.0).
        if (recentMatches.get(position).isFromAPI()) {
            if (recentMatches.get(position).getT1Rn() != null && !recentMatches.get(position).getT1Rn().isEmpty())
                viewHolder.run1Text.setText(recentMatches.get(position).getT1Rn());
            else viewHolder.run1Text.setText("0");

            if (recentMatches.get(position).getT2Rn() != null && !recentMatches.get(position).getT2Rn().isEmpty())
                viewHolder.run2Text.setText(recentMatches.get(position).getT2Rn());
            else viewHolder.run2Text.setText("0");

            if (recentMatches.get(position).getT1Wkt() != null && !recentMatches.get(position).getT1Wkt().isEmpty())
                viewHolder.wkt1Text.setText("/" + recentMatches.get(position).getT1Wkt());
            else viewHolder.wkt1Text.setText("/" + "0");

            if (recentMatches.get(position).getT2Wkt() != null && !recentMatches.get(position).getT2Wkt().isEmpty())
                viewHolder.wkt2Text.setText("/" + recentMatches.get(position).getT2Wkt());
            else viewHolder.wkt2Text.setText("/" + "0");

            if (recentMatches.get(position).getT1CurOvr() != null && !recentMatches.get(position).getT1CurOvr().isEmpty())
                viewHolder.over1Text.setText("(" + recentMatches.get(position).getT1CurOvr() + ")");
            else viewHolder.over1Text.setText("(0.0)");

            if (recentMatches.get(position).getT2CurOvr() != null && !recentMatches.get(position).getT2CurOvr().isEmpty())
                viewHolder.over2Text.setText("(" + recentMatches.get(position).getT2CurOvr() + ")");
            else viewHolder.over2Text.setText("(0.0)");

        } else {
            // Non-API entries are checked only for emptiness, so these getters must not return
            // null; an empty value shows "0", or "0.0/0.0" for overs.
            if (recentMatches.get(position).getTeamAScores().isEmpty()) {
                viewHolder.run1Text.setText("0");
            } else {
                viewHolder.run1Text.setText(recentMatches.get(position).getTeamAScores().toString());
            }


            if (recentMatches.get(position).getTeamBScores().isEmpty()) {
                viewHolder.run2Text.setText("0");
            } else {
                viewHolder.run2Text.setText(recentMatches.get(position).getTeamBScores().toString());
            }

            if (recentMatches.get(position).getTeamBOver().isEmpty()) {
                viewHolder.over2Text.setText("0.0/0.0");
            } else {
                viewHolder.over2Text.setText("(" + recentMatches.get(position).getTeamBOver() + "/" + recentMatches.get(position).getTeamBOver() + ")");
            }
            if (recentMatches.get(position).getTeamAOver().isEmpty()) {
                viewHolder.over1Text.setText("0.0/0.0");
            } else {
                viewHolder.over1Text.setText("(" + recentMatches.get(position).getTeamAOver() + "/" + recentMatches.get(position).getTeamAOver() + ")");
            }
        }


        // An empty result, tournament, date, time or match number each falls back to "--".
        if (recentMatches.get(position).getResult().isEmpty())
            viewHolder.tossText.setText("--");
        else viewHolder.tossText.setText(recentMatches.get(position).getResult());


        // Glide is given the application context, so these loads are not tied to the lifecycle of
        // the hosting screen; the icon drawable shows while each flag loads. A null image value
        // skips the load.
        if(recentMatches.get(position).getTeamAImg()!=null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(recentMatches.get(position).getTeamAImg())
                    .placeholder(R.drawable.icon))
                    .into(viewHolder.flag1Image);
        }
        if(recentMatches.get(position).getTeamBImg()!=null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(recentMatches.get(position).getTeamBImg())
                    .placeholder(R.drawable.icon))
                    .into(viewHolder.flag2Image);
        }

        if (recentMatches.get(position).getsNm().isEmpty())
            viewHolder.tourText.setText("--");
        else viewHolder.tourText.setText(recentMatches.get(position).getsNm());

        // localDate feeds both the header and dateText through DateFormatter, while localTime is
        // shown exactly as the conversion produced it.
        if (localDate.isEmpty())
            viewHolder.dateText.setText("--");
        else viewHolder.dateText.setText(DateFormatter.getdate2(localDate));

        if (localTime.isEmpty())
            viewHolder.timeText.setText("--");
        else viewHolder.timeText.setText(localTime);


        // When the short name is empty, the full team name is passed through
        // TeamNameUtils.processWords and shown instead.
        if (recentMatches.get(position).getTeamAShort().isEmpty())
            viewHolder.flag1Text.setText(TeamNameUtils.processWords(recentMatches.get(position).getTeamA()));
        else viewHolder.flag1Text.setText(recentMatches.get(position).getTeamAShort());

        if (recentMatches.get(position).getTeamBShort().isEmpty())
            viewHolder.flag2Text.setText(TeamNameUtils.processWords(recentMatches.get(position).getTeamB()));
        else viewHolder.flag2Text.setText(recentMatches.get(position).getTeamBShort());


        if (recentMatches.get(position).getMatchs().isEmpty())
            viewHolder.matchNoText.setText("--");
        else viewHolder.matchNoText.setText(recentMatches.get(position).getMatchs());

        // The tag stores the bound position, boxed as an Integer.
        viewHolder.slideLayout.setTag(position);


       // The man-of-the-match row shows only for API entries whose value is non-null, non-empty
       // and not "N/A". In any other case it is hidden, so a recycled holder drops an earlier
       // name. This check reads the item through getAdapterPosition rather than the position
       // argument.
       if(recentMatches.get(viewHolder.getAdapterPosition()).isFromAPI() && recentMatches.get(viewHolder.getAdapterPosition()).getMan_of_the_match()!=null && !recentMatches.get(viewHolder.getAdapterPosition()).getMan_of_the_match().isEmpty() && !recentMatches.get(viewHolder.getAdapterPosition()).getMan_of_the_match().equals("N/A")){
           viewHolder.momLayout.setVisibility(View.VISIBLE);
           viewHolder.momText.setText(recentMatches.get(viewHolder.getAdapterPosition()).getMan_of_the_match());
       }else viewHolder.momLayout.setVisibility(View.GONE);


        // Format matching ignores case, so "Test", "ODI" and "t20" each get their own tint, and
        // any other value, including an empty one, gets orange; the label shows the type exactly
        // as stored.
        if(recentMatches.get(position).getMatchType().equalsIgnoreCase("test")) {
            viewHolder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.dark_yello)));
        }else if(recentMatches.get(position).getMatchType().equalsIgnoreCase("odi")) {
            viewHolder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.green)));
        } else if(recentMatches.get(position).getMatchType().equalsIgnoreCase("t20")) {
            viewHolder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.purple)));
        }else viewHolder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.orange)));
        viewHolder.matchFormatText.setText(recentMatches.get(position).getMatchType());

        // A new forwarder is attached on each bind with this row's position. It reads
        // recentMatches at click time, so it returns whatever match sits at that index when the
        // row is tapped.
        viewHolder.itemView.setOnClickListener(new MatchClickForwarder(this, position));


    }


    @Override
    public int getItemCount() {
        return recentMatches.size();
    }


    public static final class RecentViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionTitleText, matchFormatText, momText, matchNoText, tourText, flag1Text, flag2Text, run1Text, run2Text, over1Text, over2Text, wkt1Text, wkt2Text, tossText, dateText, timeText;
        public ImageView flag1Image, flag2Image;
        public LinearLayout slideLayout,momLayout;

        public RecentViewHolder(View itemView) {
            super(itemView);
            // Initialize views from itemView's layout
            flag1Image = itemView.findViewById(R.id.iv_flag1);
            flag2Image = itemView.findViewById(R.id.iv_flag2);
            matchNoText = itemView.findViewById(R.id.matchno);
            tourText = itemView.findViewById(R.id.matchtour);
            flag1Text = itemView.findViewById(R.id.flag1);
            flag2Text = itemView.findViewById(R.id.flag2);
            run1Text = itemView.findViewById(R.id.run);
            run2Text = itemView.findViewById(R.id.run1);
            over1Text = itemView.findViewById(R.id.over);
            over2Text = itemView.findViewById(R.id.over1);
            wkt1Text = itemView.findViewById(R.id.wkt);
            wkt2Text = itemView.findViewById(R.id.wkt1);
            tossText = itemView.findViewById(R.id.toss);
            dateText = itemView.findViewById(R.id.date);
            timeText = itemView.findViewById(R.id.time);
            sectionTitleText = itemView.findViewById(R.id.section_title);
            matchFormatText = itemView.findViewById(R.id.txt_match_format);
            slideLayout = itemView.findViewById(R.id.slide1);
            momLayout=itemView.findViewById(R.id.ll_mom);
            momText=itemView.findViewById(R.id.txt_mom);


        }
    }



    /**
     * Replaces the list with a copy of newList, so later edits to newList do not reach the
     * adapter. It signals a full data set change, so a new list of any size is handled.
     */
    public void updateMatches(ArrayList<RecentCricket> newList) {
        recentMatches = new ArrayList<>(newList);
        // A full refresh also keeps the date headers correct: each header depends on the row
        // before it, so a change to one row can move the header on the next.
        notifyDataSetChanged();
    }


}
