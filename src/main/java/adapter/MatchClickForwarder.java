/*
 * Forwards a tap on a recent-match row to the adapter's listener, reading the match at the stored
 * index from the adapter's list at click time.
 */
package adapter;

import android.view.View;

public final class MatchClickForwarder implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    public MatchClickForwarder(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(adapter.recentMatches.get(position));
    }
}
