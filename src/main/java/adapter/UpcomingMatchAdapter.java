/*
 * Lists upcoming cricket matches. Each row shows a format badge tinted by match type, both teams
 * with their flags, the venue, tour and match number, and the start time converted to a local date
 * and time. A row whose start is at most a day away runs a MatchCountdownTimer that is held on its
 * view holder, and rows further off show a "vs" layout instead. Timers are cancelled when a holder
 * is rebound and when its view leaves the window, and holders are marked non-recyclable once
 * attached. When showHeaders is set, a date header opens each run of matches on the same local
 * date.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.Date;

import app.util.DateFormatter;
import app.util.DateUtils;
import app.util.TeamNameUtils;

public final class UpcomingMatchAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The constructor stores the caller's list itself, while updateMatches stores a copy of the
     * list it is given.
     */
    public ArrayList<UpcomingCricket> matches = new ArrayList<UpcomingCricket>();
    public boolean showHeaders = false;


    public UpcomingMatchAdapter(Context context, ArrayList<UpcomingCricket> matches) {
        this.context = context;
        this.matches = matches;
    }


    public void updateMatches(ArrayList<UpcomingCricket> upcomingCric) {
        this.matches = new ArrayList<>(upcomingCric);
        // Every row is bound again, and rows past the new size are removed when the list shrinks.
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.matches.size();
    }


    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpcomingMatchViewHolder(ItemInflater.inflate(parent,R.layout.item_upcoming_new,parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 3, 7, 11 and so on get type 0 and the rest get type 1; onCreateViewHolder
        // inflates the same layout for both.
        if (position % 4 == 3) return 0;
        return 1;
    }


    /**
     * setIsRecyclable(false) stops RecyclerView from handing this holder to another position after
     * it has been on screen.
     */
    public void onViewAttachedToWindow(@NonNull final RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((UpcomingMatchViewHolder) holder).setIsRecyclable(false);
    }

    // A row taken off the screen is not reused, so its countdown stops with it.
    public void onViewDetachedFromWindow(@NonNull final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // countdownTimer stays null until a bind reaches the countdown branch.
        if (((UpcomingMatchViewHolder) holder).countdownTimer != null) ((UpcomingMatchViewHolder) holder).countdownTimer.cancel();
    }

    public static final class UpcomingMatchViewHolder extends RecyclerView.ViewHolder {

        public TextView matchFormat;
        public TextView sectionTitle;
        public TextView venue;
        public TextView matchTour;
        public TextView matchNo;
        public TextView flag1;
        public TextView flag2;
        public TextView dateView;
        public TextView timeView;
        public ImageView flag1Image;
        public ImageView flag2Image;

        public TextView timer;
        /**
         * Set only by onBindViewHolder's countdown branch, and cancelled on a rebind or a detach.
         */
        public MatchCountdownTimer countdownTimer;
        public TextView dateLabel;
        public TextView timeLabel;

        public LinearLayout slide,vsLayout;

        public UpcomingMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            matchFormat = itemView.findViewById(R.id.txt_match_format);
            sectionTitle = itemView.findViewById(R.id.section_title);
            flag1Image = itemView.findViewById(R.id.flag_team1);
            flag2Image = itemView.findViewById(R.id.flag_team2);
            slide = itemView.findViewById(R.id.slide);
            dateView = itemView.findViewById(R.id.date);
            timeView = itemView.findViewById(R.id.time);
            flag1 = itemView.findViewById(R.id.flag1);
            flag2 = itemView.findViewById(R.id.flag2);
            matchNo = itemView.findViewById(R.id.matchno);
            matchTour = itemView.findViewById(R.id.matchtour);
            timer = itemView.findViewById(R.id.timmer);
            TextView dataLabel = itemView.findViewById(R.id.txtstart);

            dateLabel = itemView.findViewById(R.id.date1);
            timeLabel = itemView.findViewById(R.id.time1);

            vsLayout = itemView.findViewById(R.id.lnvs);

            venue = itemView.findViewById(R.id.txt_venue);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder creates only UpcomingMatchViewHolder, so this cast holds for every
        // row.
        UpcomingMatchViewHolder holder2 = (UpcomingMatchViewHolder) holder;
        Log.d("--bind_data--","onBindViewHolder: "+matches.get(position).getmDt());
        // The start is built as "mDt mTm" and converted with DateUtils. The result is split at its
        // space, so it must contain a space or parts[1] throws.
        String date_time = DateUtils.getLocalDateTimeFromDate(matches.get(position).getmDt()+" "+matches.get(position).getmTm(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
        String[] parts = date_time.split(" ");
        String date = parts[0];
        String time = parts[1];
        Log.d("--date--","date: "+date);
        Log.d("--date--","converted date: "+DateFormatter.getdate2(String.valueOf(date)));
        Log.d("--date--","time: "+time);
        Log.d("--date--","converted time: "+DateFormatter.gettimehhmm(time));
        Log.d("--date--","=======================");
        // Case is ignored: test, odi and t20 each get their own tint, and any other type gets
        // orange.
        if (matches.get(position).getMatchType().equalsIgnoreCase("test")) {
            holder2.matchFormat.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.dark_yello)));
        } else if (matches.get(position).getMatchType().equalsIgnoreCase("odi")) {
            holder2.matchFormat.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.green)));
        } else if (matches.get(position).getMatchType().equalsIgnoreCase("t20")) {
            holder2.matchFormat.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.purple)));
        } else {
            holder2.matchFormat.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.orange)));
        }

        holder2.matchFormat.setText(matches.get(position).getMatchType());


        // A date header shows only when headers are on and this row opens a new local date:
        // position 0, or a date different from the previous match's converted date (its date and
        // time, as this row's). Position 0 is checked first so position - 1 is never read at index -1.
        if (showHeaders && ((position == 0) || (!date.equals(DateUtils.getLocalDateTimeFromDate(matches.get(position - 1).getmDt() + " " + matches.get(position - 1).getmTm(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"))))) {
            holder2.sectionTitle.setVisibility(View.VISIBLE);
            holder2.sectionTitle.setText(DateFormatter.getTitledate(date));
        } else {
            holder2.sectionTitle.setVisibility(View.GONE);
        }

        holder2.venue.setText(matches.get(position).getgNm());

        // An empty match number shows "--". The tour name shows "--" when it is empty or null.
        holder2.matchNo.setText((matches.get(position).getmNo().isEmpty()) ? "--" : matches.get(position).getmNo());
        holder2.matchTour.setText(matches.get(position).getsNm() == null || matches.get(position).getsNm().isEmpty() ? "--" : matches.get(position).getsNm());
        // An empty short name falls back to the full team name passed through
        // TeamNameUtils.processWords.
        holder2.flag1.setText(matches.get(position).getT1_short().isEmpty() ? TeamNameUtils.processWords(matches.get(position).getT1()) : matches.get(position).getT1_short());
        holder2.flag2.setText((matches.get(position).getT2_short().isEmpty()) ? TeamNameUtils.processWords(matches.get(position).getT2()) : matches.get(position).getT2_short());

        holder2.dateView.setText(DateFormatter.getdate2(String.valueOf(date)));
        // API rows show the converted time as it is; other rows reformat it with
        // DateFormatter.gettimehhmm.
        if (matches.get(position).isFromAPI())
            holder2.timeView.setText(time);
        else
            holder2.timeView.setText((DateFormatter.gettimehhmm(String.valueOf(time))));
        // These labels get the converted date and time without any reformatting.
        holder2.dateLabel.setText(date);
        holder2.timeLabel.setText(time);
        if (holder2.getAdapterPosition() == 0){
            Log.d("==check--","date: "+date);
            Log.d("==check--","time: "+time);
        }
        // Flags load only for API rows. A team label containing "TBC" loads the icon drawable
        // instead of the team image, and the label checked is the one set above, either the short
        // name or the processed full name.
        if (matches.get(position).isFromAPI()) {
            Log.d("--flag_check--", "flag1: " + holder2.flag1.getText().toString() + " ---- flag2: " + holder2.flag2.getText().toString());
            (!holder2.flag1.getText().toString().contains("TBC") ? Glide.with(context).load(matches.get(position).getImg_team_1()) : Glide.with(context).load(Integer.valueOf(R.drawable.icon)))
                    .into(holder2.flag1Image);
            (!holder2.flag2.getText().toString().contains("TBC") ? Glide.with(context).load(matches.get(position).getImg_team_2()) : Glide.with(context).load(Integer.valueOf(R.drawable.icon)))
                    .into(holder2.flag2Image);
        }

        Log.d("--check--","position: "+position+" ---------- "+date+" "+time+" ---------------- "+matches.get(position).getmDt()+" "+matches.get(position).getmTm());
        Date currentDate = new Date();
        // The countdown target is parsed from the converted local date and time, not from the raw
        // mDt and mTm fields.
        Date date2 = DateUtils.getDate(date+" "+time);

        // Milliseconds from now to the start. A match 30 hours away gives 108,000,000, which is
        // above one day's 86,400,000, so it shows the vs layout. A match 2 hours away gives
        // 7,200,000 and counts down. A start already in the past gives a negative value and also
        // takes the countdown branch.
        long timeDifference = date2.getTime() - currentDate.getTime();

        Log.d("--difference--","onBindViewHolder: "+timeDifference);
        // A row bound again stops the countdown of the match it showed before.
        if (holder2.countdownTimer != null) holder2.countdownTimer.cancel();
        // More than a day ahead: show the "vs" layout instead of a countdown
        if (timeDifference > 86400000) {
            holder2.vsLayout.setVisibility(View.VISIBLE);
            holder2.timer.setVisibility(View.GONE);

        }
        else{
            holder2.timer.setVisibility(View.VISIBLE);
            holder2.vsLayout.setVisibility(View.GONE);
            // A new timer is started on every bind, and the holder keeps it so it can be cancelled.
            holder2.countdownTimer = new MatchCountdownTimer(timeDifference,holder2,date,time);
            holder2.countdownTimer.start();

        }
        holder2.slide.setTag(position);

        // The listener keeps the position from this bind, so it still holds that value if the list
        // changes without a rebind.
        holder2.slide.setOnClickListener(new UpcomingMatchClickListener(this,position));
    }

}
