/*
 * Each comparison parses both items' getnDt values with the yyyy-MM-dd pattern, stores them in
 * firstDate and secondDate, and compares the second against the first. A value that fails to parse
 * makes the pair compare as equal.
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
 * Orders news by date, newest first.
 */
public final class NewsDateComparator implements Comparator {
    public Date secondDate;
    public Date firstDate;

    public NewsDateComparator() {
    }

    @Override
    public final int compare(Object news1, Object news2) {
        News t1 = (News) news1;
        News t2 = (News) news2;
        try {
            Log.e("LLLLLLLL_date: ", String.valueOf(t1.getnDt()) + "        " + t2.getnDt());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            this.firstDate = sdf.parse(t1.getnDt());
            this.secondDate = sdf.parse(t2.getnDt());
            Log.e("LLLLLLLL_date_fter: ", String.valueOf(this.firstDate) + "        " + this.secondDate);
            // The operands are reversed: if the first item is older, the result is positive and
            // the first item sorts after the second.
            return secondDate.compareTo(this.firstDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
