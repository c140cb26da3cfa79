/*
 * Shows one series' upcoming matches in a RecyclerView inside a NestedScrollView, ten at a time.
 * onCreateView binds views and stores the activity, onCreate copies seriesId and seriesName from
 * the SeriesTabFragment parent, and onViewCreated attaches the adapter, shows the activity's
 * progress dialog and starts a thread running UpcomingMatchLoader. The loader fills
 * tempUpcomingList and cMatches, UpcomingPageLoader moves pages into upcomingMatchArrayList and
 * advances offset, and scrolling to the bottom asks for the next page. The static date helpers let
 * the loader drop past matches and reformat dates.
 */
package app.series;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.UpcomingCricket;
import com.cyretia.liveline.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import adapter.UpcomingMatchAdapter;
import app.util.ActivityCleaner;

public class UpcomingMatchesFragment extends Fragment {
    public RecyclerView recyclerView;
    public int seriesId;
    public String seriesName;
    /**
     * Start index of the next page in tempUpcomingList; it grows by 10 on each page.
     */
    public int offset = 0;
    public UpcomingMatchAdapter adapter;
    /**
     * Match ids the loader has already taken, checked before each new entry so none is added
     * twice.
     */
    public ArrayList<Long> cMatches = new ArrayList<>();
    /**
     * Every upcoming match parsed so far; upcomingMatchArrayList is the part on screen, built from
     * this list ten at a time.
     */
    public ArrayList<UpcomingCricket> tempUpcomingList = new ArrayList<>();
    public ArrayList<UpcomingCricket> upcomingMatchArrayList = new ArrayList<>();
    public NestedScrollView scrollView;
    public CircularProgressIndicator bottomLoader;
    public FragmentActivity activity;
    public TextView noDataFound;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity != null) {
            // The adapter starts with the empty list; UpcomingPageLoader later replaces the list
            // and passes the new one through updateMatches.
            adapter = new UpcomingMatchAdapter(activity, upcomingMatchArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

        //fetch match
        int matchId = this.seriesId;
        ((MainNewActivity) activity).displayProgressDialog();
        noDataFound.setVisibility(View.GONE);
        // The thread only enqueues the request and ends at once; results arrive through the call's
        // callback.
        Thread upcomingMatchLoader = new Thread(new UpcomingMatchLoader(this, matchId));
        upcomingMatchLoader.start();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the last child's bottom minus the bottom edge of the visible area: a
                // child bottom of 2000, a height of 800 and a scrollY of 1250 give -50, which
                // loads a page, while exactly 0 does not.
                View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                        .getScrollY()));
                Log.d("--scroll_event--", "getMeasuredHeight: ------------ " + diff);

                if (diff < 0)  //you are on bottom
                {
                    // offset below the list size means items remain; the page loader then adds up
                    // to ten and moves offset on.
                    if (offset < tempUpcomingList.size()) {
                        bottomLoader.setVisibility(View.VISIBLE);
                        activity.runOnUiThread(new UpcomingPageLoader(UpcomingMatchesFragment.this));
                    }
                }
            }
        });
    }

    /* This method is used to check recent matches and upcoming matches */
    public static boolean isFutureDate(UpcomingMatchesFragment fragment, String matchDateTime) {
        // Both sides are cut to whole minutes, the current time being formatted and parsed back
        // with the same pattern; after is strict, so a match in the current minute counts as past,
        // and a string that does not parse returns false.
        boolean isFuture = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("ddMMyyyyHHmm", Locale.ENGLISH);
        try {
            Date mDate = simpleDateFormat.parse(matchDateTime);
            long mDateLong = Long.parseLong(simpleDateFormat1.format(mDate));
            Calendar cal = Calendar.getInstance();
            System.out.println("Current dateTime => " + cal.getTime());
            final String format = simpleDateFormat.format(cal.getTime());

            Date currentDate = simpleDateFormat.parse(format);
            mDateLong = Long.parseLong(simpleDateFormat1.format(currentDate));
            isFuture = mDate.after(currentDate);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return isFuture;
    }

    public static String formatDate(UpcomingMatchesFragment upcomingMatchesFragment, String dateStr) {
        // The first parse only checks the input, and a failure returns the empty string; the
        // result is built from the three getters, so 05 Mar 2024, Tuesday gives 2024-03-05.
        String formattedDateStr = "";
        SimpleDateFormat initialSdf = new SimpleDateFormat("dd MMM YYYY, EEEE", Locale.ENGLISH);
        try {
            Date initialDate = initialSdf.parse(dateStr);
            String day = upcomingMatchesFragment.getDay(dateStr);
            String month = upcomingMatchesFragment.getMonth(dateStr);
            String year = upcomingMatchesFragment.getYear(dateStr);
            String formattedDate = year + "-" + month + "-" + day;
            Log.d("--formatted_date--", "getFormattedDate: " + formattedDate);
            formattedDateStr = year + "-" + month + "-" + day;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return formattedDateStr;
    }

    public static String convertTo24Hour(String Time) throws ParseException {
        String convetedTime = "";
        // hh with aa reads 12-hour text such as 02:30 PM and HH writes it as 14:30; input not in
        // that form throws ParseException to the caller.
        SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Date date = inFormat.parse(Time);
        String time = outFormat.format(date);

        System.out.println(time);

        convetedTime = time;

        return convetedTime;
    }


    public String getDay(String dateStr) {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH);
//Specifying the pattern of input date and time
        String dateNTime;
        try {
            // Each getter parses the full date, day name included, and formats one field; on a
            // parse failure it returns the empty string.
            Date parsedDate = simpleDateFormat.parse(dateStr);
            long timestamp = parsedDate.getTime();
            dateNTime = new SimpleDateFormat("dd", Locale.ENGLISH).format(timestamp);
        } catch (ParseException ex) {
            dateNTime = "";
            ex.printStackTrace();
        }
        return dateNTime;
    }

    public String getMonth(String dateStr) {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH);
//Specifying the pattern of input date and time
        String dateNTime;
        try {
            // Same parse as getDay; yields the two-digit month, 03 for Mar.
            Date parsedDate = simpleDateFormat.parse(dateStr);
            long timestamp = parsedDate.getTime();
            dateNTime = new SimpleDateFormat("MM", Locale.ENGLISH).format(timestamp);
        } catch (ParseException ex) {
            dateNTime = "";
            ex.printStackTrace();
        }
        return dateNTime;
    }

    public String getYear(String dateStr) {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH);
//Specifying the pattern of input date and time
        String dateNTime;
        try {
            // Same parse as getDay; yields the four-digit year.
            Date parsedDate = simpleDateFormat.parse(dateStr);
            long timestamp = parsedDate.getTime();
            dateNTime = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(timestamp);
        } catch (ParseException ex) {
            dateNTime = "";
            ex.printStackTrace();
        }
        return dateNTime;
    }

    public UpcomingMatchesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() != null) {
            // The cast needs the parent to be a SeriesTabFragment; with no parent the id stays 0
            // and the name null.
            this.seriesId = ((SeriesTabFragment) getParentFragment()).seriesId;
            this.seriesName = ((SeriesTabFragment) getParentFragment()).seriesName;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = Objects.requireNonNull(inflater.from(parent.getContext())).inflate(R.layout.fragment_series_upcoming, parent, false);
        // Stored here for onViewCreated and the loaders, which cast it to MainNewActivity for the
        // progress dialog.
        activity = requireActivity();
        bottomLoader = view.findViewById(R.id.bottom_load);
        noDataFound = view.findViewById(R.id.txt_no_matches);
        recyclerView = view.findViewById(R.id.recupcoming);
        RelativeLayout netError = view.findViewById(R.id.relnetworkerror);
        scrollView = view.findViewById(R.id.scroll1);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
