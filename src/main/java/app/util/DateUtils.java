/*
 * Static helpers for date parsing and formatting, number formatting, email pattern checks and
 * small window and dialog setup. The date methods build a new SimpleDateFormat on each call and
 * catch ParseException instead of propagating it. On failure each returns a fallback: "" for the
 * string results and the current time for getDate.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.cyretia.liveline.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

    public static String dateformating(String date) {
        // Input must start with a yyyy-MM-dd HH:mm:ss timestamp; the output keeps only the day,
        // the English short month name and the year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String result=null;
        try {
            Date matchDate=sdf.parse(date);
            result= dateFormat2.format(matchDate);
        } catch (ParseException e) {
            e.printStackTrace();
            result= "";
        }
        return result;
    }

    public static String priceformat(Double price){
        // String.format uses the default locale, so the decimal separator may be a comma. For
        // example, 3.14159 becomes "3.14".
        return String.format("%.2f",price);
    }
    public static String numberformat(Double number){
        // One decimal place, for example 7.0 becomes "7.0" and 2.25 becomes "2.3".
        return String.format("%.1f",number);
    }

    public static void getWindowhideStatusBar(Activity activity) {

        // Sets a drawable window background and keeps the screen on while this activity's window
        // is visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tool_bar_shape));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    public static boolean isValidEmailAddress(String email) {
        boolean result = true;
        String regex = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}$";
        Pattern emailPattern = Pattern.compile(regex);
        Matcher m = emailPattern.matcher(email);

        if (m.find()){

            return result;
        }else{
            result = false;
        }
        return result;
    }

    public static void ProgressDialog(ProgressDialog progressDialog, Context context) {
        Dialog progressDialog1 = new ProgressDialog(context);
        progressDialog1.setContentView(R.layout.layout_progressbar);
        progressDialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    public static Date getDate(String eventstrdate) {
        SimpleDateFormat dateFormat1;
         Date eventdate;
        Calendar calendar = Calendar.getInstance();

        dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

        try {
            // DateFormat.parse(String) needs only a leading match, so trailing text such as
            // seconds after HH:mm is ignored.
            eventdate=dateFormat1.parse(eventstrdate);
            return eventdate;
        } catch (ParseException e) {
            e.printStackTrace();
            // A bad string does not throw to the caller; it yields the current time instead.
            return calendar.getTime();

        }
    }
    public static String convertDateFormat(String strDate, String sourceFormat, String openingFormat) {
        String formattedDate = "";

        // The same default locale is used for parsing and output, so month or day names in either
        // pattern follow the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(sourceFormat, Locale.getDefault());

        try {
            Date date = dateFormat.parse(strDate);

            dateFormat = new SimpleDateFormat(openingFormat, Locale.getDefault());

            formattedDate = dateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();

            Log.d("--exception--", "convertDateFormat: " + Log.getStackTraceString(e));
        }

        return formattedDate;
    }

    public static String getLocalDateTimeFromDate(String strDate, String sourceFormat, String openingFormat) {
        String formattedDate = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat(sourceFormat, Locale.getDefault());
        // The input is read as a +05:30 wall-clock time and re-rendered in the device zone. For
        // example, 10:00 in the source becomes 04:30 on a device set to UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        try {
            Date date = dateFormat.parse(strDate);

            dateFormat = new SimpleDateFormat(openingFormat, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
            formattedDate = dateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();

            Log.d("--exception--", "getLocalDateTimeFromDate: " + Log.getStackTraceString(e));
        }

        return formattedDate;
    }
}
