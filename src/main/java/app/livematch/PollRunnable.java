package app.livematch;

import android.util.Log;

// Starts a score fetch on a background thread and reschedules itself every 500 ms.
public final class PollRunnable implements Runnable {
    public final LiveScorePoller.PollHandler handler;

    public PollRunnable(LiveScorePoller.PollHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Log.d("--live-----", "run: ");
        LiveScorePoller poller = this.handler.poller;
        // Each tick starts a new thread, so a fetch taking over 500 ms overlaps the next one.
        new Thread(new ScoreFetchTask(poller)).start();
        this.handler.poller.handler.postDelayed(this, 500);
    }
}
