/*
 * Closes the progress dialog when a match-detail request returns a non-successful HTTP status,
 * reaching a MainNewActivity through the callback's task chain.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterNullBody implements Runnable {
    public final MatchDetailCallback callback;

    public RemoveProgressAfterNullBody(MatchDetailCallback callback) {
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
