/*
 * Builds the pages of a series carousel, where each page shows a SeriesRootModel's name, dates,
 * match count, logo and an Upcoming or Ongoing badge. instantiateItem inflates item_series_pager,
 * fills it, adds it to the container and returns the view itself as the page key. isViewFromObject
 * compares that key by identity, and destroyItem removes the view. The logo comes from the
 * series_list table through SeriesDatabaseHelper when a matching row exists, and from the model's
 * image otherwise. A page click reaches MainNewActivity.openSeries with the page position.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.SeriesRootModel;
import com.cyretia.liveline.R;

import app.fragment.LiveMatchFragment;
import database.SeriesDatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class SeriesPagerAdapter extends PagerAdapter {
    public Activity activity;
    public SeriesClickListener listener;
    public LayoutInflater inflater;
    /**
     * Assigned straight from the constructor argument, so the pager reads the caller's list and
     * getCount follows its size.
     */
    public ArrayList<SeriesRootModel> series = new ArrayList<>();
    /**
     * Created once per adapter and opened for reading each time a page is instantiated.
     */
    public SeriesDatabaseHelper dbHelper;
    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_series_pager, container, false);
        CardView contentCard = view.findViewById(R.id.card_content);
        ImageView flagImage = view.findViewById(R.id.img_series);
        TextView titleText = view.findViewById(R.id.txt_title);
        TextView dateText = view.findViewById(R.id.txt_dates);
        TextView totalMatchesText = view.findViewById(R.id.txt_total);
        TextView matchStatus = view.findViewById(R.id.matchstatus);
        ImageView dot = view.findViewById(R.id.dot);
        LinearLayout lnstatus = view.findViewById(R.id.lnstatus);

        // The click listener below captures this position, so each page opens the series at the
        // index it was built for.
        SeriesRootModel model = series.get(position);
        titleText.setText(model.getSeriesName());
        dateText.setText(model.getSeriesDate());
        totalMatchesText.setText("Total Matches: " + model.getTotalMatches());
        contentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener is the LiveMatchFragment whose activity is a MainNewActivity,
                // or the click throws ClassCastException.
                SeriesClickListener clickListener = SeriesPagerAdapter.this.listener;
                model.getSeriesID();
                model.getSeriesName();
                ((MainNewActivity) ((LiveMatchFragment) clickListener).activity).openSeries(position);
            }
        });
        // Look up a locally cached logo for this series
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String url = null;
        // Only the first matching row is read, and its img_url column decides the logo below.
        Cursor cursor = database.rawQuery("select * from series_list where series_id=" + String.valueOf(model.getSeriesID()), null);
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            url = cursor.getString(cursor.getColumnIndex("img_url"));
        }
        cursor.close();
        // There are three cases. With no row (url null), the model's image loads with a
        // placeholder shown meanwhile. A row with an empty img_url shows the placeholder drawable,
        // and any other img_url loads that address.
        if (url != null) {
            if (!url.isEmpty()) {
                Glide.with(activity).load(url).into(flagImage);
            } else {
                Glide.with(activity).load(R.drawable.flag_placeholder).into(flagImage);
            }
        } else {
            Glide.with(activity).load(model.getImage()).placeholder(R.drawable.flag_placeholder).into(flagImage);
        }

        // The start date must be in year-month-day form with a four-digit year. A string that
        // fails to parse leaves the status views as inflated and only prints the stack trace.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date startDate = format.parse(model.getStartDate());

            // The parsed date is midnight of that day. A start after now marks the series Upcoming
            // with no dot, while a start today or earlier counts as Ongoing and starts the fade
            // animation on the status row.
            if (startDate.after(new Date())) {
                matchStatus.setText("Upcoming");
                matchStatus.setTextColor(ContextCompat.getColor(activity, R.color.darkyellow));
                dot.setVisibility(View.GONE);
            } else {
                matchStatus.setText("Ongoing");
                matchStatus.setTextColor(ContextCompat.getColor(activity, R.color.statusone));
                dot.setVisibility(View.VISIBLE);
                lnstatus.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.animation_fade));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // PagerAdapter expects instantiateItem to attach its page to the container itself, and
        // destroyItem later removes this same view.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return (view == object);
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return series.size();
    }


    public SeriesPagerAdapter(Activity activity, ArrayList<SeriesRootModel> series, SeriesClickListener listener) {
        this.series = new ArrayList<>();
        this.listener = listener;
        this.activity=activity;
        this.series = series;
        // The inflater is fetched from the activity once and reused for every page.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHelper = new SeriesDatabaseHelper(activity);
    }

    /**
     * This interface has no methods; clicks cast the listener to LiveMatchFragment.
     */
    public interface SeriesClickListener {
    }


}
