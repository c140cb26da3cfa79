/*
 * Shows a news list that loads only while the device is online. Each time the view is created it
 * registers a connectivity receiver, which reports back through onInternetConnectivityChanged.
 * That callback swaps between the data and error layouts and starts a background NewsListLoader2
 * thread on every connect. On the first connect it also creates the restriction and news database
 * references and attaches one snapshot listener. showNews turns the shared newsItems list into a
 * fresh adapter for the RecyclerView, and NewsLoadTask attaches a child listener to newsRef, so
 * newsRef must already be set when that task runs.
 */
package app.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.NewsAdapter2;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.DatabaseReference;
import app.util.ActivityCleaner;
import app.util.DateFormatter;
import app.util.DateUtils;
import app.connectivity.ConnectivityListener;
import app.connectivity.ConnectivityReceiver;

import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class NewsFragment extends Fragment implements ConnectivityListener
{
    public RelativeLayout newsLayout,errorLayout;
    public ConstraintLayout dataLayout;
    public LinearLayout emptyLayout;
    public RecyclerView newsList;
    public TextView messageText;
    public NewsAdapter2 newsAdapter;

    /**
     * Shared lists that outside code fills in before calling showNews; the fragment itself only
     * reads newsItems.
     */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public ArrayList<News> newsItems = new ArrayList<>();

    /**
     * Both stay null until the first connected callback; a non-null restrictionRef marks that the
     * database listener is already attached.
     */
    public DatabaseReference restrictionRef, newsRef;

    public FragmentActivity activity;

    private ConnectivityReceiver mConnectivityReceiver;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.news_fragment, container, false);
        activity = requireActivity();
        mConnectivityReceiver = new ConnectivityReceiver(this);
        // A new receiver is registered on every view creation and unregistered in onDestroyView,
        // so only the current view's listener calls back into this fragment.
        activity.registerReceiver(mConnectivityReceiver, new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        emptyLayout = view.findViewById(R.id.lnempty);
        newsList = view.findViewById(R.id.lstnewsviewall);
        messageText = view.findViewById(R.id.lblmessage);

        newsLayout = view.findViewById(R.id.relnews);
        dataLayout = view.findViewById(R.id.constraint_data);
        errorLayout = view.findViewById(R.id.relnetworkerror);



        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because activity is only assigned in onCreateView, so a pause before any view
        // was created would pass null.
        if (activity != null) ActivityCleaner.clear(activity);
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null afterwards keeps a second call from unregistering the same
        // receiver again, which Android rejects with IllegalArgumentException.
        if (mConnectivityReceiver != null) {
            activity.unregisterReceiver(mConnectivityReceiver);
            mConnectivityReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }





    // Converts a news date into yyyy-MM-dd in local time
    public static String formatDate(NewsFragment newsFragment, String dateString) {

        String formattedDate = "";
        String date = dateString;

        // All three parses below use this one localized string and the same pattern, so they
        // either all succeed or all fail.
        String localDate = DateFormatter.getLocalEnglish(date, "dd MMM, yyyy | hh:mm aa");
        Date date2 = new Date();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM, yyyy | hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat monthFormat = new SimpleDateFormat("dd MMM, yyyy | hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat yearFormat = new SimpleDateFormat("dd MMM, yyyy | hh:mm aa", Locale.ENGLISH);

        String currentDay = "";
        String currentMonth = "";
        String currentYear = "";
        Date date1;
        // Each part is parsed and caught on its own; a failed part stays an empty string. If every
        // parse fails, the result is just "--".
        try {
            date1 = dayFormat.parse(localDate);
            SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.ENGLISH);
            currentDay = sdf.format(date1.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date1 = monthFormat.parse(localDate);
            SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.ENGLISH);
            currentMonth = sdf.format(date1.getTime());


        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            date1 = yearFormat.parse(localDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            currentYear = sdf.format(date1.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Year, month and day are joined with dashes; month and day keep their two-digit padding
        // from the "MM" and "dd" patterns.
        formattedDate = currentYear + "-" + currentMonth + "-" + currentDay;
        Log.d("--formatted_date--", "getFormattedDate: " + formattedDate);
        return formattedDate;
    }


    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.d("--connectivity--", "onInternetConnectivityChanged: " + isConnected);
        // Every reconnect fetches the API news again; the database listeners are added once and stay.
        if (isConnected) {
            dataLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            new Thread(new NewsListLoader2(this)).start();
            // Later reconnects return here, so the database listener is never attached twice.
            if (restrictionRef != null) return;
            restrictionRef = FirebaseDatabase.getInstance().getReference("apprestriction").child("YOUR_FIREBASE_APP_ID");
            // newsRef is set before the snapshot listener is attached, so anything that listener
            // starts can already read it.
            newsRef = FirebaseDatabase.getInstance().getReference("news");
            restrictionRef.addValueEventListener(new NewsSnapshotListener(this));
        } else {
            dataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }




    public static void showNews(NewsFragment newsFragment) {

        // Sorts the shared list in place with the order that NewsDateComparator defines, before
        // the adapter is given it.
        newsFragment.newsItems.sort(new NewsDateComparator());
        // A new adapter and layout manager are set on each call, so the call must come with the
        // full list, not only the new items.
        newsFragment.newsAdapter = new NewsAdapter2(newsFragment.activity, newsFragment.newsItems);
        newsFragment.newsList.setLayoutManager(new LinearLayoutManager(newsFragment.getActivity(), LinearLayoutManager.VERTICAL, false));
        newsFragment.newsList.setAdapter(newsFragment.newsAdapter);

    }

    /**
     * Attaches the news listener off the main thread; doInBackground needs newsRef to be non-null,
     * otherwise the call on ref fails.
     */
    public final class NewsLoadTask extends AsyncTask<String, Void, Void> {
        public final NewsFragment fragment = NewsFragment.this;

        @Override
        public final Void doInBackground(String... strings) {
            Query ref = NewsFragment.this.newsRef;
            // The listener gets this task, not the fragment, and reaches the fragment through the
            // task's fragment field.
            NewsChildListener listener = new NewsChildListener(this);
            ref.addChildEventListener(listener);
            return null;
        }
    }
}
