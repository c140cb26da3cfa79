/*
 * Polls a scorecard every three seconds: each run starts a ScorecardFetcher thread if the fragment
 * has an activity, then reposts itself on the fragment's refreshHandler even when it skipped the
 * fetch.
 */
package app.livematch;

public final class PeriodicRefresher
        implements Runnable {
    public final PollerHolder pollerHolder;

    public PeriodicRefresher(PollerHolder pollerHolder) {
        this.pollerHolder = pollerHolder;
    }

    @Override
    public void run() {
        if (this.pollerHolder.fragment.activity != null) {
            new Thread(new ScorecardFetcher(this.pollerHolder.fragment)).start();
        }
        this.pollerHolder.fragment.refreshHandler.postDelayed(this, 3000L);
    }
}
