package app.livematch;

/**
 * What PeriodicRefresher polls for: the score card tab whose liveStatus observer posted it.
 */
public final class PollerHolder {
    /**
     * Final, so one holder always polls for the same tab.
     */
    public final ScorecardFragment fragment;

    public PollerHolder(ScorecardFragment fragment) {
        this.fragment = fragment;
    }
}
