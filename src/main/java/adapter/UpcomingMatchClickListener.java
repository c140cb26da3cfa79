/*
 * Opens UpcomingMatchDetail for the match tapped in UpcomingMatchAdapter. The launch is posted to
 * the main thread's handler, so it runs after the current click handling finishes, and the match
 * is looked up by the position captured at bind time. API matches carry series and match IDs as
 * extras; other matches carry their date, time and fancy info and open with a slide transition.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyretia.liveline.Activity.UpcomingMatchDetail;
import com.cyretia.liveline.R;

public final class UpcomingMatchClickListener implements View.OnClickListener {
    public final int position;
    public final UpcomingMatchAdapter adapter;
    public UpcomingMatchClickListener(UpcomingMatchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Posting defers the launch to a later turn of the main loop.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // position is the bind-time index, so the match must still be at that index in
                // adapter.matches when this runs.
                if (adapter.matches.get(position).isFromAPI()) {
                    Intent intent = new Intent(adapter.context, UpcomingMatchDetail.class);
                    // The whole match is sent under "upcoming" in both branches, so it must be
                    // storable as an Intent extra.
                    intent.putExtra("upcoming", adapter.matches.get(position));
                    intent.putExtra("isFromAPI", adapter.matches.get(position).isFromAPI());
                    intent.putExtra("series_id", adapter.matches.get(position).getSeries_id());
                    intent.putExtra("match_id", adapter.matches.get(position).getMatch_id());
                    adapter.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(adapter.context, UpcomingMatchDetail.class);
                    intent.putExtra("upcoming", adapter.matches.get(position));
                    intent.putExtra("mDt", adapter.matches.get(position).getmDt());
                    intent.putExtra("mTm", adapter.matches.get(position).getmTm());
                    intent.putExtra("fancyInfo", adapter.matches.get(position).getFancyInfo());
                    adapter.context.startActivity(intent);
                    ((Activity)adapter.context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

                }

            }
        });
    }

}
