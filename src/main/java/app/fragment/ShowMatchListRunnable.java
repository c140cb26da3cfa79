/*
 * Runs on the UI thread after MatchDetailCallback appends a new match. With a non-empty matchList
 * it hides the empty-state text, shows the container and redraws every adapter row; otherwise it
 * shows the empty-state text. It never hides the container.
 */
package app.fragment;

import android.view.View;

public final class ShowMatchListRunnable implements Runnable {
    public final MatchDetailCallback callback;

    public ShowMatchListRunnable(MatchDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        LiveMatchFragment liveMatchFragment = callback.task.listCallback.refresher.fragment;
        if (!liveMatchFragment.matchList.isEmpty()) {
            liveMatchFragment.noMatchText.setVisibility(View.GONE);
            liveMatchFragment.containerLayout.setVisibility(View.VISIBLE);
            liveMatchFragment.liveMatchAdapter.notifyDataSetChanged();
        } else {
            liveMatchFragment.noMatchText.setVisibility(View.VISIBLE);
        }
    }
}
