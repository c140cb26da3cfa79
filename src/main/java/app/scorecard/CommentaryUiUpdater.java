/*
 * Runs on the UI thread to show the commentary list, hide the no-data layout, point the adapter at
 * the fragment's overs list and redraw it.
 */
package app.scorecard;

import android.view.View;

public final class CommentaryUiUpdater implements Runnable {
    public final CommentaryFragment fragment;

    public CommentaryUiUpdater(CommentaryFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void run() {
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.adapter.overs = fragment.overs;
        fragment.adapter.notifyDataSetChanged();
    }
}
