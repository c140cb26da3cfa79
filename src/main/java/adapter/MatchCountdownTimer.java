/*
 * Counts down to an upcoming match on a list row, writing the remaining time into the row's timer
 * text once per second. When the count ends, it parses the match's date and time strings and the
 * current time. If both parse, it hides the timer and shows the row's versus layout.
 */
package adapter;

import android.os.CountDownTimer;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MatchCountdownTimer extends CountDownTimer {
    public final String date;
    public final String time;
    public final UpcomingMatchAdapter.UpcomingMatchViewHolder holder;

    public MatchCountdownTimer(long millis, UpcomingMatchAdapter.UpcomingMatchViewHolder holder, String date, String time) {
        // millis is the whole remaining span, and onTick fires every 1000 ms.
        super(millis, 1000L);
        this.holder = holder;
        this.date = date;
        this.time = time;
    }

    @Override
    public final void onFinish() {
        Date currentTime = Calendar.getInstance().getTime();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        // The current time is formatted and reparsed with the same pattern, so it is cut to the
        // minute like the match time.
        String currentDate = formatter.format(currentTime);
        Date date1 = null;
        Date date2 = null;
        try {
            date2 = formatter.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        // date must supply the yyyy-MM-dd part and time the HH:mm part; if either parse fails, the
        // error is logged and the row is left unchanged.
        String last = date + " " + time;
        try {
            date1 = formatter.parse(last);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null || date2 == null) {
            return;
        }
        // the comparison result is not used; the views are swapped whenever both dates parse
        date1.after(date2);
        holder.vsLayout.setVisibility(View.VISIBLE);
        holder.timer.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms gives 3725 s and 62 min, shown as "01:02:05".
        long seconds = millisUntilFinished / 1000L;
        long minutes = seconds / 60L;
        String timer = String.format("%02d:%02d:%02d",
                (minutes / 60L) % 60L,
                minutes % 60L,
                seconds % 60L);
        holder.timer.setText(timer);
    }
}
