/*
 * Closes the progress dialog after a match-detail reply has been merged into matchList; it is
 * posted after any row update, so it runs behind that update on the UI thread.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterUpdate implements Runnable {
    public final MatchDetailCallback callback;

    public RemoveProgressAfterUpdate(MatchDetailCallback callback) {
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
