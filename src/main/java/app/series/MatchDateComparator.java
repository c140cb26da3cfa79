/*
 * Orders match records newest first by parsing each one's combined date-and-time text with one
 * English-locale pattern and comparing the two dates in reverse. If either text fails to parse,
 * the pair compares as equal (0).
 */
package app.series;

import com.cyretia.liveline.Model.RecentCricket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/** Orders matches by their date and time, newest first. */
public final class MatchDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        RecentCricket recentCricket = (RecentCricket) obj;
        RecentCricket recentCricket2 = (RecentCricket) obj2;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE - hh:mm aa", Locale.ENGLISH);
        int i = 0;
        try {
            Date parse = simpleDateFormat.parse(recentCricket.getFullDateWithTime());
            // The second date is compared to the first, so a later second date gives a positive
            // result and sorts ahead.
            i = simpleDateFormat.parse(recentCricket2.getFullDateWithTime()).compareTo(parse);
            return i;
        }
        catch (ParseException e) {
            e.printStackTrace();
            return i;
        }
    }
}
