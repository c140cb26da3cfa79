/*
 * Polls live commentary: each run starts a background thread running a CommentaryFetcher for the
 * holder's fragment, then posts itself back onto that fragment's handler 3000 ms later, so once
 * posted it repeats every three seconds.
 */
package app.livematch;

import android.util.Log;

import java.util.Objects;

public final class CommentaryPoller implements Runnable {
    public final CommentaryFragment.CommentaryHolder owner;

    @Override // java.lang.Runnable
    public final void run() {
        CommentaryFragment commentaryFragment = owner.fragment;
        int i = CommentaryFragment.FIRST_INDEX;
        Objects.requireNonNull(commentaryFragment);
        Log.d("--commentary--", "getDataFromAPI: ");
        new Thread(new CommentaryFetcher(commentaryFragment)).start();
        // reschedule the next refresh
        owner.fragment.handler.postDelayed(this, 3000L);
    }

    public CommentaryPoller(CommentaryFragment.CommentaryHolder holder) {
        owner = holder;
    }
}
