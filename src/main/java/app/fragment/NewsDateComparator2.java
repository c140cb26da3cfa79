/*
 * Orders News objects newest first by their nDt text, which must read as year-month-day. Each
 * compare parses both dates and compares them in reverse; if either fails to parse, the pair
 * counts as equal.
 */
package app.fragment;

import android.util.Log;

import com.cyretia.liveline.Model.News;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Comparator for sorting news by date (newest first)
 */

public final class NewsDateComparator2 implements Comparator<Object> {

    /**
     * Hold the pair parsed by the most recent compare call.
     */
    public Date firstDate;
    public Date secondDate;

    @Override
    public int compare(Object first, Object second) {
        News news1 = (News) first;
        News news2 = (News) second;
        int result = 0;

        try {
            Log.e("LLLLLLLL_date: ", news1.getnDt() + "        " + news2.getnDt());
            firstDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(news1.getnDt());
            secondDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(news2.getnDt());

            Log.e("LLLLLLLL_date_fter: ", firstDate + "        " + secondDate);
            // Comparing the second date to the first reverses the natural order, so the newer
            // story sorts first.
            result = secondDate.compareTo(firstDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }
}
