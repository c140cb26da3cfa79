/*
 * Counts down to the match start for UpcomingLiveFragment, writes the remaining time into its
 * timerText once a second, and when the count ends hides the timer and shows vsLayout. The
 * fragment creates it with the milliseconds left until the match and cancels it when its view is
 * destroyed.
 */
package app.squad;

import android.os.CountDownTimer;
import android.view.View;

import com.cyretia.liveline.Model.UpcomingCricket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MatchCountdownTimer extends CountDownTimer {
    public final UpcomingLiveFragment fragment;
    public final UpcomingCricket cricket;

    public MatchCountdownTimer(UpcomingLiveFragment fragment, long millisInFuture, UpcomingCricket cricket) {
        // The 1000 ms interval gives one onTick per second.
        super(millisInFuture, 1000);
        this.fragment = fragment;
        this.cricket = cricket;
    }

    @Override
    public void onFinish() {
        // Formatting and parsing with the same pattern drops seconds, so the current date is at
        // minute precision, like the match date.
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        String strDate = simpleDateFormat.format(currentDate);
        Date dateCompareone = null;
        try {
            dateCompareone = simpleDateFormat.parse(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date dateCompareTwo = null;
        // The match date and time are joined with a space to fit "yyyy-MM-dd HH:mm"; a parse
        // failure leaves dateCompareTwo null, and the views are swapped all the same.
        String strDate2 = cricket.getmDt() + " " + cricket.getmTm();
        try {
            dateCompareTwo = simpleDateFormat.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateCompareTwo != null && dateCompareTwo.after(dateCompareone)) {

        }
        fragment.vsLayout.setVisibility(View.VISIBLE);
        fragment.timerText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Worked case: millisUntilFinished 3,725,000 gives seconds 3725, minutes 62 and hours 1,
        // which prints "01:02:05".
        long seconds = millisUntilFinished / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        String time = String.format("%02d:%02d:%02d",
                hours % 60, minutes % 60, seconds % 60
        );

        fragment.timerText.setText(time);
    }
}
