package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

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

    /**
     * For example, "14:05" becomes "02:05 PM" in an English locale.
     */
    public static String gettimehhmm(String time) {
        return format(time, "HH:mm", "hh:mm a");
    }

    /**
     * A time in pattern at GMT+05:30 (the API's zone), given again in pattern in the device's zone.
     * Month names and AM/PM are read and written in English whatever the app's language; a value
     * that does not parse gives "".
     */
    public static String getLocalEnglish(String value, String pattern) {
        SimpleDateFormat source = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Only the parser uses GMT+05:30; the formatter uses the device's zone. For example,
        // "14:30" with pattern "HH:mm" shows as "09:00" on a device set to GMT.
        source.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(source.parse(value));
        } catch (ParseException | NullPointerException e) {
            // A null value also ends here, through the NullPointerException.
            return "";
        }
    }

    private static String format(String value, String sourceFormat, String targetFormat) {
        try {
            // Only the output uses the device locale, so month names follow the system language
            // while parsing stays English. DateFormat.parse ignores text after the pattern, so a
            // time after the date is accepted.
            return new SimpleDateFormat(targetFormat, Locale.getDefault())
                    .format(new SimpleDateFormat(sourceFormat, Locale.ENGLISH).parse(value));
        } catch (ParseException | NullPointerException e) {
            // A null value comes back as null.
            return value;
        }
    }
}
