package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the API's "yyyy-MM-dd" dates and "HH:mm" times into the texts the lists show. A value
 * that does not parse is shown as it came.
 */
public class DateFormatter {

    public static String getdate1(String date) {
        return format(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    public static String getdate2(String date) {
        return format(date, "yyyy-MM-dd", "dd MMM");
    }

    public static String getdate4(String date) {
        return format(date, "yyyy-MM-dd", "MMM dd, yyyy");
    }

    public static String getTitledate(String date) {
        return format(date, "yyyy-MM-dd", "EEEE, dd MMMM yyyy");
    }

    public static String gettimehhmm(String time) {
        return format(time, "HH:mm", "hh:mm a");
    }

    private static String format(String value, String sourceFormat, String targetFormat) {
        try {
            return new SimpleDateFormat(targetFormat, Locale.getDefault())
                    .format(new SimpleDateFormat(sourceFormat, Locale.ENGLISH).parse(value));
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }
}
