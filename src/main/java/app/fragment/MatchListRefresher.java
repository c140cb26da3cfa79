/*
 * A Runnable that requests the live-match list with the shared API token and passes the reply to a
 * new MatchListCallback tied to this refresher's fragment.
 */
package app.fragment;

import app.api.ApiClient;

public final class MatchListRefresher implements Runnable {
    public final LiveMatchFragment fragment;

    public MatchListRefresher(LiveMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ApiClient.getInstance().getMyApi()
                .getLiveMatchList(ApiClient.token)
                .enqueue(new MatchListCallback(this));
    }
}
