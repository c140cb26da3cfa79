/*
 * Redraws one adapter row after MatchDetailCallback replaces the entry at index in matchList,
 * passing the updated match as the change payload.
 */
package app.fragment;

public final class UpdateMatchItemRunnable implements Runnable {
    public final MatchDetailCallback callback;

    public final int index;

    public UpdateMatchItemRunnable(MatchDetailCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        callback.task.listCallback.refresher.fragment.liveMatchAdapter
                .notifyItemChanged(index, callback.task.match);
    }
}
