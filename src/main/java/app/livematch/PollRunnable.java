package app.livematch;

import android.util.Log;

// Starts a score fetch on a background thread and reschedules itself every 500 ms.
public final class PollRunnable implements Runnable {
    public final LiveScoreFragment handler;

    public PollRunnable(LiveScoreFragment handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Log.d("--live-----", "run: ");
        LiveScoreFragment poller = this.handler;
        // Each tick starts a new thread, so a fetch taking over 500 ms overlaps the next one.
        new Thread(new LiveMatchFetchTask(poller)).start();
        this.handler._handler.postDelayed(this, 500);
    }
}
