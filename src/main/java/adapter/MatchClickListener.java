/*
 * Opens the detail screen when a match card is tapped. The listener keeps its adapter and holder,
 * reads the holder's position at tap time, and looks up the item in the adapter's matches. It then
 * starts LiveMatchDetail from the adapter's activity, with extras for team labels, toss, whether
 * the match is a test, the API flag, match id and series id. Items not from the API ignore the
 * tap.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.cyretia.liveline.Activity.LiveMatchDetail;

public final class MatchClickListener implements View.OnClickListener {
    public final LiveMatchAdapter adapter;
    public final LiveMatchAdapter.MatchViewHolder holder;

    public MatchClickListener(LiveMatchAdapter adapter, LiveMatchAdapter.MatchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LiveMatchAdapter adapter = this.adapter;
        // Reads the position at tap time so it follows moves since binding. It can be NO_POSITION
        // (-1) during a layout change, and the tap is then ignored.
        int position = holder.getAdapterPosition();
        if (position == -1) {
            return;
        }

        if (adapter.matches.get(position).isFromAPI()) {
            // Compared ignoring case, so "Test" also sets the flag.
            boolean isTest = adapter.matches.get(position).getMatchType().equalsIgnoreCase("test");

            Intent intent = new Intent(adapter.activity, LiveMatchDetail.class);
            // The extra joins the two short names, e.g. "AAA" and "BBB" give "AAA Vs BBB".
            intent.putExtra(
                    "teams",
                    adapter.matches.get(position).getT1_short() + " Vs " + adapter.matches.get(position).getT2_short()
            );
            intent.putExtra("toss", adapter.matches.get(position).getIng());
            intent.putExtra("is_test", isTest);
            intent.putExtra("isFromAPI", adapter.matches.get(position).isFromAPI());
            intent.putExtra("match_id", adapter.matches.get(position).getKey());
            intent.putExtra("series_id", adapter.matches.get(position).getSeries_id());

            adapter.activity.startActivity(intent);
        }
    }
}
