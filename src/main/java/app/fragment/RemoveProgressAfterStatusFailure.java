/*
 * Closes the progress dialog when a match-detail reply has a false status, so the match is neither
 * updated nor added; the activity is cast to MainNewActivity.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterStatusFailure implements Runnable {
    public final MatchDetailCallback callback;

    public RemoveProgressAfterStatusFailure(MatchDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                callback.task
                        .listCallback
                        .refresher
                        .fragment
                        .activity).removeProgressDialog();
    }
}
